/*
 * Evaluates acos of its sub function and differentiates it as the negation of the matching arcsine
 * derivative.
 */
package seltalin.model.math.function;

/** Implementation of acos(x), for any function x.
 */

public final class ArcCosine extends UnaryFunction {
	
	private static final long serialVersionUID = 3721589047579733420L;

	public ArcCosine() {
	}
	
	public ArcCosine(Function f) {
		super(f);
	}
	
	public double evaluate(double x) {
		return Math.acos(f.evaluate(x));
	}
	
	public boolean isDifferentiable() {
		return f == null || f.isDifferentiable();
	}
	
	/**
	 * Uses d/dx acos(f) = −d/dx asin(f); the ArcSine's derivative clones f itself, so no copy is
	 * made here.
	 */
	public Function getDerivative() {
		return Product.createProduct(new Constant(-1), new ArcSine(f).getDerivative());
	}
	
	public Object clone() {
		if (f == null) return new ArcCosine();
		return new ArcCosine((Function) f.clone());
	}
	
	public String toString() {
		return f == null ? "acos(x)" : "acos(" + f + ")";
	}
	
}
