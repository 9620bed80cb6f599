package seltalin.model.math.function;

/** Implementation of floor(x), for any function x.
 *  It jumps at every integer, so it is not differentiable.
 */

public final class Floor extends UnaryFunction {
	
	private static final long serialVersionUID = 3497548318358757235L;

	public Floor() {
	}
	
	public Floor(Function f) {
		super(f);
	}
	
	/**
	 * Rounds down, toward negative infinity. There is no isDifferentiable override, so
	 * getDerivative throws.
	 */
	public double evaluate(double x) {
		return Math.floor(f.evaluate(x));
	}
	
	/**
	 * The clone gets a copy of the sub function, not the same node.
	 */
	public Object clone() {
		if (f == null) return new Floor();
		return new Floor((Function) f.clone());
	}
	
	public String toString() {
		return f == null ? "floor(x)" : "floor(" + f + ")";
	}
	
}
