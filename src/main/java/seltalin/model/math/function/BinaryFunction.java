package seltalin.model.math.function;

/** Abstract base class for functions of two arguments, such as f(x) + g(x).
 *  Binary functions have two source functions, f1 and f2, whose values are used 
 *  to compute the function value at a given point.
 */

public abstract class BinaryFunction extends Function {
	
	protected Function f1, f2;
	
	/**
	 * An exact comparison with 0, which -0.0 also passes. The create factories use it to drop a
	 * term.
	 */
	protected static boolean isAdditiveIdentity(Function f) {
		return f instanceof Constant && ((Constant) f).getValue() == 0;
	}
	
	protected static boolean isMultiplicativeIdentity(Function f) {
		return f instanceof Constant && ((Constant) f).getValue() == 1;
	}
	
	/**
	 * By default both children are x.
	 */
	public BinaryFunction() {
		this(new EmptyFunction(), new EmptyFunction());
	}
	
	public BinaryFunction(Function f1, Function f2) {
		this.f1 = f1;
		this.f2 = f2;
	}
	
	/**
	 * Index 0 is f1 and index 1 is f2; any other index throws.
	 */
	public Function getSubFunction(int i) {
		if (i == 0) return f1;
		if (i == 1) return f2;
		throw new RuntimeException("Invalid index (" + i + ") for binary function");
	}
	
	public void setSubFunction(Function f, int i) {
		// A null child is refused, so a binary node always has two children.
		if (f == null) throw new RuntimeException("Cannot set a binary subfunction to null");
		if (i == 0) {
			this.f1 = f;
			return;
		}
		if (i == 1) {
			this.f2 = f;
			return;
		}
		throw new RuntimeException("Invalid index (" + i + ") for binary function");
	}
	
	public int getSubFunctionCount() {
		return 2;
	}
	
}
