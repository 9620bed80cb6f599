/*
 * Checks the expression types: each differentiable one's value against java.lang.Math and its
 * symbolic derivative against a numeric difference quotient, then the simplifying factories, the
 * types without a derivative, and cloning. EmptyFunction acts as x throughout, and a type built
 * without an argument, such as new Sine(), takes x, as the expected formulas show.
 */
package seltalin.model.math.function;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Map;
import java.util.function.DoubleUnaryOperator;

import org.junit.jupiter.api.Test;

class FunctionTest {
	
	// 0.3x keeps every argument inside the domains of log, sqrt, asin and acos
	private static Function inner() {
		return new Product(new Constant(0.3), new EmptyFunction());
	}
	
	@Test
	void valueAndDerivativeOfEachDifferentiableType() {
		// Each expression is paired with the same formula written with Math, so values must agree
		// to 1e-12.
		Map<Function, DoubleUnaryOperator> functions = Map.ofEntries(
			Map.entry(new Sine(inner()), x -> Math.sin(0.3 * x)),
			Map.entry(new Cosine(inner()), x -> Math.cos(0.3 * x)),
			Map.entry(new Tangent(inner()), x -> Math.tan(0.3 * x)),
			Map.entry(new Exponential(inner()), x -> Math.exp(0.3 * x)),
			Map.entry(new Logarithm(inner()), x -> Math.log(0.3 * x)),
			Map.entry(new SquareRoot(inner()), x -> Math.sqrt(0.3 * x)),
			Map.entry(new ArcSine(inner()), x -> Math.asin(0.3 * x)),
			Map.entry(new ArcCosine(inner()), x -> Math.acos(0.3 * x)),
			Map.entry(new ArcTangent(inner()), x -> Math.atan(0.3 * x)),
			Map.entry(new Power(3, inner()), x -> Math.pow(0.3 * x, 3)),
			Map.entry(new Sum(inner(), new Sine()), x -> 0.3 * x + Math.sin(x)),
			Map.entry(new Difference(inner(), new Cosine()), x -> 0.3 * x - Math.cos(x)),
			Map.entry(new Quotient(new Sine(), inner()), x -> Math.sin(x) / (0.3 * x)));
		// The central difference (f(x+h)-f(x-h))/2h errs by about h squared, near 1e-10, well
		// inside the 1e-6 tolerance.
		double h = 1e-5;
		for (Map.Entry<Function, DoubleUnaryOperator> entry : functions.entrySet()) {
			Function f = entry.getKey();
			assertTrue(f.isDifferentiable(), f.toString());
			Function derivative = f.getDerivative();
			// 0.3 times these gives 0.15 and 0.51, inside the domains of asin, acos, log and sqrt.
			for (double x : new double[] {0.5, 1.7}) {
				assertEquals(entry.getValue().applyAsDouble(x), f.evaluate(x), 1e-12, f.toString());
				double quotient = (f.evaluate(x + h) - f.evaluate(x - h)) / (2 * h);
				assertEquals(quotient, derivative.evaluate(x), 1e-6, f + "' = " + derivative);
			}
		}
	}
	
	@Test
	void factoriesDropIdentities() {
		Function x = new EmptyFunction();
		assertSame(x, Product.createProduct(x, new Constant(1)));
		assertSame(x, Sum.createSum(x, new Constant(0)));
		assertSame(x, Difference.createDifference(x, new Constant(0)));
		// A zero numerator collapses the quotient to a constant whose text is "0.0".
		assertEquals("0.0", Quotient.createQuotient(new Constant(0), x).toString());
	}
	
	@Test
	void kinksAndJumpsRefuseADerivative() {
		// One non-smooth term spoils the whole sum: isDifferentiable is false and getDerivative
		// throws with "not differentiable" in its message.
		for (Function f : new Function[] {new Absolute(), new Floor(), new Ceiling()}) {
			Function sum = new Sum(new Sine(), f);
			assertFalse(sum.isDifferentiable());
			RuntimeException e = assertThrows(RuntimeException.class, sum::getDerivative);
			assertTrue(e.getMessage().contains("not differentiable"), e.getMessage());
		}
		assertEquals(2, new Floor().evaluate(2.7));
		assertEquals(3, new Ceiling().evaluate(2.1));
		assertEquals(2.5, new Absolute().evaluate(-2.5));
	}
	
	@Test
	void cloneIsIndependent() {
		Constant two = new Constant(2);
		Sum original = new Sum(two, new EmptyFunction());
		Sum copy = (Sum) original.clone();
		((Constant) copy.getSubFunction(0)).setValue(5);
		copy.setSubFunction(new Constant(1), 1);
		assertEquals(3, original.evaluate(1));
		assertEquals(6, copy.evaluate(1));
		assertNotSame(original.getSubFunction(1), copy.getSubFunction(1));
	}
	
}
