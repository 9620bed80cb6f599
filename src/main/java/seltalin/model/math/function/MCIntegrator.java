package seltalin.model.math.function;

/** Simple Monte Carlo algorithm for approximating 1D integrals.  
 *  Error ~ 1/sqrt(n) for sufficiently smooth functions.
 */

public class MCIntegrator implements Integrator {
	
	/**
	 * Number of random samples; since error goes as 1/sqrt(n), four times the samples halves it.
	 */
	protected int n = 5000;
	
	public MCIntegrator() {
	}
	
	public double integrate(Function f, double a, double b) {
		double sum = 0;
		for (int i = 0; i < n; i++) {
			// Uniform in [a, b); each term is f times the interval width, then averaged over n.
			double x = Math.random() * (b - a) + a;
			sum += f.evaluate(x) * (b - a);
		}
		return sum / n;
	}
	
}
