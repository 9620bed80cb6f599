/*
 * Evaluates asin of its sub function and builds its derivative as a new function tree by the chain
 * rule.
 */
package seltalin.model.math.function;

/** Implementation of asin(x), for any function x.
 */

public final class ArcSine extends UnaryFunction {
	
	private static final long serialVersionUID = 3838003916622177697L;

	public ArcSine() {
	}
	
	public ArcSine(Function f) {
		super(f);
	}
	
	public double evaluate(double x) {
		return Math.asin(f.evaluate(x));
	}
	
	public boolean isDifferentiable() {
		return f == null || f.isDifferentiable();
	}
	
	public Function getDerivative() {
		// Builds f'/(1 − f²)^0.5 from a clone of f, so the derivative shares no node with this
		// function and editing a Constant in one leaves the other unchanged.
		Function root = new Power(0.5, Difference.createDifference(
			new Constant(1),
			new Power(2, (Function) f.clone())));
		return Quotient.createQuotient(f.getDerivative(), root);
	}
	
	public Object clone() {
		if (f == null) return new ArcSine();
		return new ArcSine((Function) f.clone());
	}
	
	public String toString() {
		return f == null ? "asin(x)" : "asin(" + f + ")";
	}
	
}
