/*
 * Represents the sine of its source function. The derivative is cos(f) * f' from the chain rule,
 * with cos built on a clone of f and joined through createProduct.
 */
package seltalin.model.math.function;

/** Implementation of sin(x) for any function x.
 */

public final class Sine extends UnaryFunction {
	
	private static final long serialVersionUID = 3257846563014652217L;

	public Sine() {
	}
	
	public Sine(Function f) {
		super(f);
	}
	
	public double evaluate(double x) {
		return Math.sin(f.evaluate(x));
	}
	
	public boolean isDifferentiable() {
		return f == null || f.isDifferentiable();
	}
	
	public Function getDerivative() {
		return Product.createProduct(
			new Cosine((Function) f.clone()),
			f.getDerivative());
	}
	
	public Object clone() {
		if (f == null) return new Sine();
		return new Sine((Function) f.clone());
	}
	
	public String toString() {
		return f == null ? "sin(x)" : "sin(" + f + ")";
	}
	
}
