/*
 * Evaluates cos of its sub function and builds the chain-rule derivative −sin(f)·f' as a new tree.
 */
package seltalin.model.math.function;

/** Implementation of cos(x), for any function x.
 */

public final class Cosine extends UnaryFunction {
	
	private static final long serialVersionUID = 3169621854166872405L;

	public Cosine() {
	}
	
	public Cosine(Function f) {
		super(f);
	}
	
	public double evaluate(double x) {
		return Math.cos(f.evaluate(x));
	}
	
	public boolean isDifferentiable() {
		return f == null || f.isDifferentiable();
	}
	
	public Function getDerivative() {
		// The Sine wraps a clone of f, so the derivative shares no node with this function.
		return Product.createProduct(
			Product.createProduct(new Constant(-1), new Sine((Function) f.clone())),
			f.getDerivative());
	}
	
	public Object clone() {
		if (f == null) return new Cosine();
		return new Cosine((Function) f.clone());
	}
	
	public String toString() {
		return f == null ? "cos(x)" : "cos(" + f + ")";
	}
	
}
