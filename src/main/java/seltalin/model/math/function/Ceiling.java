package seltalin.model.math.function;

/** Implementation of ceil(x), for any function x.
 *  It jumps at every integer, so it is not differentiable.
 */

public final class Ceiling extends UnaryFunction {
	
	private static final long serialVersionUID = 3934605484861741000L;

	public Ceiling() {
	}
	
	public Ceiling(Function f) {
		super(f);
	}
	
	/**
	 * Rounds up, toward positive infinity. There is no isDifferentiable override, so getDerivative
	 * throws.
	 */
	public double evaluate(double x) {
		return Math.ceil(f.evaluate(x));
	}
	
	/**
	 * The clone gets a copy of the sub function, not the same node.
	 */
	public Object clone() {
		if (f == null) return new Ceiling();
		return new Ceiling((Function) f.clone());
	}
	
	public String toString() {
		return f == null ? "ceil(x)" : "ceil(" + f + ")";
	}
	
}
