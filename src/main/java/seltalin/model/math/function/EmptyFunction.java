/*
 * Stands for the variable x itself: it returns its argument, has no sub functions, and Cut and
 * Remove Node put a new one where a node was.
 */
package seltalin.model.math.function;

/** Implementation of the variable x itself, the leaf of every function tree.
 */

public final class EmptyFunction extends Function {
	
	private static final long serialVersionUID = 3689067256324813105L;
	
	public EmptyFunction() {
	}
	
	public double evaluate(double x) {
		return x;
	}
	
	public boolean isDifferentiable() {
		return true;
	}
	
	/**
	 * Constant 1 is the value that BinaryFunction.isMultiplicativeIdentity recognises.
	 */
	public Function getDerivative() {
		return new Constant(1);
	}
	
	public Object clone() {
		return new EmptyFunction();
	}
	
	public String toString() {
		return "x";
	}
	
	public Function getSubFunction(int index) {
		throw new RuntimeException("Empty functions have no sub functions");
	}
	
	public void setSubFunction(Function f, int index) {
		throw new RuntimeException("Empty functions have no sub functions");
	}
	
	public int getSubFunctionCount() {
		return 0;
	}
	
}
