package seltalin.model.math.function;

import java.io.Serializable;

/** Abstract base class for functions of one variable.  A function may be built from
 *  sub functions, which are its children in a FunctionTreeModel.
 */

public abstract class Function implements Serializable, Cloneable {
	
	public abstract double evaluate(double x);
	
	/**
	 * False unless a subclass overrides it. Then getDerivative throws, and its message names the
	 * function, for example "floor(x) is not differentiable".
	 */
	public boolean isDifferentiable() {
		return false;
	}
	
	public Function getDerivative() {
		throw new RuntimeException(this + " is not differentiable");
	}
	
	/**
	 * Object.clone is shallow and would share the sub functions. The subclasses shown override it
	 * to build deep copies.
	 */
	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new RuntimeException(e);
		}
	}
	
	public abstract Function getSubFunction(int index);
	
	public abstract void setSubFunction(Function f, int index);
	
	public abstract int getSubFunctionCount();
	
}
