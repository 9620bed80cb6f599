/*
 * A function of fixed value with no sub functions; its value can be changed in place, which Edit
 * Node does.
 */
package seltalin.model.math.function;

/** Implementation of a constant function c, for any number c.
 */

public final class Constant extends Function {
	
	private static final long serialVersionUID = 3906926798493938994L;
	
	/**
	 * new Constant() has the value 1.
	 */
	protected double value = 1;
	
	public Constant() {
	}
	
	public Constant(double value) {
		this.value = value;
	}
	
	public double getValue() {
		return value;
	}
	
	public void setValue(double value) {
		this.value = value;
	}
	
	public double evaluate(double x) {
		return value;
	}
	
	public boolean isDifferentiable() {
		return true;
	}
	
	/**
	 * Constant 0 is the additive identity that Difference.createDifference drops, so the
	 * derivative of (x - 2.0) comes out as 1.0 rather than (1.0 - 0.0).
	 */
	public Function getDerivative() {
		return new Constant(0);
	}
	
	public Object clone() {
		return new Constant(value);
	}
	
	public String toString() {
		return Double.toString(value);
	}
	
	public Function getSubFunction(int index) {
		throw new RuntimeException("Constants have no sub functions");
	}
	
	public void setSubFunction(Function f, int index) {
		throw new RuntimeException("Constants have no sub functions");
	}
	
	public int getSubFunctionCount() {
		return 0;
	}
	
}
