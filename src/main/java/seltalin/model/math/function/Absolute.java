package seltalin.model.math.function;

/** Implementation of |x|, for any function x.
 *  It has a kink at 0, so it is not differentiable.
 */

public final class Absolute extends UnaryFunction {
	
	private static final long serialVersionUID = 3740836069145334019L;

	public Absolute() {
	}
	
	public Absolute(Function f) {
		super(f);
	}
	
	/**
	 * There is no isDifferentiable override, so the inherited false applies and getDerivative
	 * throws.
	 */
	public double evaluate(double x) {
		return Math.abs(f.evaluate(x));
	}
	
	/**
	 * Copies the sub function, so the clone shares no node with this tree.
	 */
	public Object clone() {
		if (f == null) return new Absolute();
		return new Absolute((Function) f.clone());
	}
	
	public String toString() {
		return f == null ? "abs(x)" : "abs(" + f + ")";
	}
	
}
