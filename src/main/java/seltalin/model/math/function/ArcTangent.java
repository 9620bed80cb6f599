/*
 * Evaluates atan of its sub function and builds the chain-rule derivative f'/(1 + f²) as a new
 * tree.
 */
package seltalin.model.math.function;

/** Implementation of atan(x), for any function x.
 */

public final class ArcTangent extends UnaryFunction {
	
	private static final long serialVersionUID = 3145416590702420372L;

	public ArcTangent() {
	}
	
	public ArcTangent(Function f) {
		super(f);
	}
	
	public double evaluate(double x) {
		return Math.atan(f.evaluate(x));
	}
	
	public boolean isDifferentiable() {
		return f == null || f.isDifferentiable();
	}
	
	public Function getDerivative() {
		// The denominator squares a clone of f, so the derivative tree shares no node with the
		// function it came from.
		Function denominator = Sum.createSum(
			new Constant(1),
			new Power(2, (Function) f.clone()));
		return Quotient.createQuotient(f.getDerivative(), denominator);
	}
	
	public Object clone() {
		if (f == null) return new ArcTangent();
		return new ArcTangent((Function) f.clone());
	}
	
	public String toString() {
		return f == null ? "atan(x)" : "atan(" + f + ")";
	}
	
}
