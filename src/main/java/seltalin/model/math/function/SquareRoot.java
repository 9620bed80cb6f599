/*
 * Represents the square root of its source function. Math.sqrt returns NaN for negative values.
 */
package seltalin.model.math.function;

/** Implementation of sqrt(x), for any function x.
 */

public final class SquareRoot extends UnaryFunction {
	
	private static final long serialVersionUID = 3545231453362140983L;
	
	public SquareRoot() {
	}
	
	public SquareRoot(Function f) {
		super(f);
	}
	
	public double evaluate(double x) {
		return Math.sqrt(f.evaluate(x));
	}
	
	public boolean isDifferentiable() {
		return f == null || f.isDifferentiable();
	}
	
	/**
	 * Builds f' / (2*sqrt(f)), putting a clone of f inside the new square root.
	 */
	public Function getDerivative() {
		Function denominator = Product.createProduct(
			new Constant(2), 
			new SquareRoot((Function) f.clone()));
		return Quotient.createQuotient(f.getDerivative(), denominator);
	}
	
	public Object clone() {
		if (f == null) return new SquareRoot();
		return new SquareRoot((Function) f.clone());
	}
	
	public String toString() {
		return f == null ? "sqrt(x)" : "sqrt(" + f + ")";
	}
	
}
