package seltalin.model.math.function;

/** Interface for classes that approximate the value of definite integrals.
 */

public interface Integrator {
	
	/**
	 * Returns an approximation of the integral of f from a to b.
	 */
	public double integrate(Function f, double a, double b);
	
}
