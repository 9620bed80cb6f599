/*
 * Subtracts the second sub function from the first; the derivative is the difference of the two
 * derivatives, built through createDifference.
 */
package seltalin.model.math.function;

/** Implementation of f(x) - g(x).
 */

public final class Difference extends BinaryFunction {
	
	private static final long serialVersionUID = 3617850996447836985L;
	
	/**
	 * Returns f1 itself when f2 is the constant 0, so no node is made; the derivative of (x - 2.0)
	 * is created from 1.0 and 0.0 and comes out as 1.0.
	 */
	public static Function createDifference(Function f1, Function f2) {
		if (isAdditiveIdentity(f2)) return f1;
		return new Difference(f1, f2);
	}
	
	public Difference() {
	}
	
	public Difference(Function f1, Function f2) {
		super(f1, f2);
	}
	
	public double evaluate(double x) {
		return f1.evaluate(x) - f2.evaluate(x);
	}
	
	public boolean isDifferentiable() {
		return f1.isDifferentiable() && f2.isDifferentiable();
	}
	
	public Function getDerivative() {
		return createDifference(f1.getDerivative(), f2.getDerivative());
	}
	
	public Object clone() {
		return new Difference((Function) f1.clone(), (Function) f2.clone());
	}
	
	public String toString() {
		return "(" + f1 + " - " + f2 + ")"; 
	}
	
}
