/*
 * Represents the natural log of its source function. The derivative uses the chain rule, f'/f,
 * with a clone of f as the denominator. Math.log yields NaN for negative values and negative
 * infinity at zero.
 */
package seltalin.model.math.function;

/** Implementation of log(x), for any function x.
 */

public final class Logarithm extends UnaryFunction {
	
	private static final long serialVersionUID = 3618414908803659826L;

	public Logarithm() {
	}
	
	public Logarithm(Function f) {
		super(f);
	}
	
	public double evaluate(double x) {
		return Math.log(f.evaluate(x));
	}
	
	public boolean isDifferentiable() {
		return f == null || f.isDifferentiable();
	}
	
	public Function getDerivative() {
		return Quotient.createQuotient(f.getDerivative(), (Function) f.clone());
	}
	
	public Object clone() {
		if (f == null) return new Logarithm();
		return new Logarithm((Function) f.clone());
	}
	
	public String toString() {
		return f == null ? "log(x)" : "log(" + f + ")";
	}
	
}
