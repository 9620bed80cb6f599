package seltalin.model.math.function;

/** Abstract base class for functions of one argument, such as log(x) and sin(x).
 *  Unary functions have a source function, f, whose value is used to compute the
 *  function value at a given point.
 */

public abstract class UnaryFunction extends Function {
	
	protected Function f;
	
	/**
	 * The default source is an EmptyFunction, not null.
	 */
	public UnaryFunction() {
		this(new EmptyFunction());
	}
	
	public UnaryFunction(Function f) {
		this.f = f;
	}
	
	public Function getSubFunction(int i) {
		if (i == 0) return f;
		throw new RuntimeException("Invalid index (" + i + ") for unary function");
	}
	
	/**
	 * Rejects null and any index other than 0, the only sub function slot.
	 */
	public void setSubFunction(Function f, int i) {
		if (f == null) throw new RuntimeException("Cannot set a unary subfunction to null");
		if (i == 0) {
			this.f = f;
			return;
		}
		throw new RuntimeException("Invalid index (" + i + ") for unary function");
	}
	
	public int getSubFunctionCount() {
		return 1;
	}
	
}
