/*
 * Multiplies two operand functions. createProduct simplifies trivial operands, and getDerivative
 * applies the product rule.
 */
package seltalin.model.math.function;

/** Implementation of f(x)g(x).
 */

public final class Product extends BinaryFunction {
	
	private static final long serialVersionUID = 3258135734639932210L;

	/**
	 * Returns Constant(0) if either operand passes isAdditiveIdentity; otherwise an identity
	 * operand is dropped and the other is returned as is.
	 */
	public static Function createProduct(Function f1, Function f2) {
		if (isAdditiveIdentity(f1) || isAdditiveIdentity(f2)) {
			return new Constant(0);
		}
		if (isMultiplicativeIdentity(f1)) return f2;
		if (isMultiplicativeIdentity(f2)) return f1;
		return new Product(f1, f2);
	}
	
	public Product() {
	}
	public Product(Function f1, Function f2) {
		super(f1, f2);
	}
	
	public double evaluate(double x) {
		return f1.evaluate(x) * f2.evaluate(x);
	}
	
	public boolean isDifferentiable() {
		return f1.isDifferentiable() && f2.isDifferentiable();
	}
	
	/**
	 * Builds f1*f2' + f1'*f2, cloning the operands so the result holds its own copies of them.
	 */
	public Function getDerivative() {
		Function f1 = (Function) this.f1.clone();
		Function diff2 = this.f2.getDerivative();
		Function diff1 = this.f1.getDerivative();
		Function f2 = (Function) this.f2.clone();
		return Sum.createSum(createProduct(f1, diff2), createProduct(diff1, f2));
	}
	
	public Object clone() {
		return new Product((Function) f1.clone(), (Function) f2.clone());
	}
	
	public String toString() {
		return "(" + f1 + " * " + f2 + ")"; 
	}
	
}
