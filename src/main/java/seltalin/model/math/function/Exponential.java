/*
 * Evaluates e raised to its sub function and builds the chain-rule derivative exp(f)·f' as a new
 * tree.
 */
package seltalin.model.math.function;

/** Implementation of e^x, for any function x.
 */

public final class Exponential extends UnaryFunction {
	
	private static final long serialVersionUID = 3333656824052407429L;

	public Exponential() {
	}
	
	public Exponential(Function f) {
		super(f);
	}
	
	public double evaluate(double x) {
		return Math.exp(f.evaluate(x));
	}
	
	public boolean isDifferentiable() {
		return f == null || f.isDifferentiable();
	}
	
	public Function getDerivative() {
		// The new Exponential wraps a clone of f, so the derivative shares no node with this
		// function.
		return Product.createProduct(
			new Exponential((Function) f.clone()),
			f.getDerivative());
	}
	
	public Object clone() {
		if (f == null) return new Exponential();
		return new Exponential((Function) f.clone());
	}
	
	public String toString() {
		return f == null ? "exp(x)" : "exp(" + f + ")";
	}
	
}
