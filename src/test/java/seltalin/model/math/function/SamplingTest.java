/*
 * Checks the Monte Carlo integrator on x squared and sampled functions interpolated with the
 * linear and sinc kernels.
 */
package seltalin.model.math.function;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;

class SamplingTest {
	
	@Test
	void monteCarloIntegratesXSquared() {
		// The integral of x squared over 0..1 is 1/3; the 0.03 tolerance allows for random error.
		assertEquals(1.0 / 3, new MCIntegrator().integrate(new Power(2), 0, 1), 0.03);
	}
	
	@Test
	void linearKernelReproducesALine() {
		Function line = new Sum(new Product(new Constant(2), new EmptyFunction()), new Constant(1));
		// Samples of 2x+1 every 0.5, joined linearly, give 2*0.3+1=1.6 exactly.
		assertEquals(1.6, new SampledFunction(line, 0.5, SampledFunction.LINEAR).evaluate(0.3), 1e-12);
		SampledFunction sampled = new SampledFunction(
			new Vector<>(List.of(0.0, 1.0, 2.0)), new Vector<>(List.of(1.0, 3.0, 5.0)), 1);
		assertEquals(2.0, sampled.evaluate(0.5), 1e-12);
		// At 10 no sample lies within support 1, so evaluation throws.
		RuntimeException e = assertThrows(RuntimeException.class, () -> sampled.evaluate(10));
		assertEquals("Empty under support", e.getMessage());
	}
	
	@Test
	void sincKernelIsContinuousAtZero() {
		assertEquals(1, SampledFunction.SINC.getWeight(1e-9), 1e-9);
		// sin(pi/2)/(pi/2) is 2/pi, so the kernel is the normalized sinc.
		assertEquals(2 / Math.PI, SampledFunction.SINC.getWeight(0.5), 1e-12);
	}
	
}
