/*
 * Represents the tangent of its source function. Math.tan grows without bound near odd multiples
 * of pi/2.
 */
package seltalin.model.math.function;

/**Implementation of tan(x), for any function x.
 */

public final class Tangent extends UnaryFunction {
	
	private static final long serialVersionUID = 3257291322510423859L;

	public Tangent() {
	}
	
	public Tangent(Function f) {
		super(f);
	}
	
	public double evaluate(double x) {
		return Math.tan(f.evaluate(x));
	}
	
	public boolean isDifferentiable() {
		return f == null || f.isDifferentiable();
	}
	
	/**
	 * Builds f' / (cos(f)*cos(f)) with the Quotient constructor, so createQuotient's shortcuts are
	 * not applied.
	 */
	public Function getDerivative() {
		Function cosine = Product.createProduct(
			new Cosine((Function) f.clone()),
			new Cosine((Function) f.clone()));
		return new Quotient(f.getDerivative(), cosine);
	}
	
	public Object clone() {
		if (f == null) return new Tangent();
		return new Tangent((Function) f.clone());
	}
	
	public String toString() {
		return f == null ? "tan(x)" : "tan(" + f + ")";
	}
	
}
