/*
 * Divides one function by another. createQuotient simplifies trivial operands, and getDerivative
 * applies the quotient rule.
 */
package seltalin.model.math.function;

/** Implementation of f(x) / g(x).
 */

public final class Quotient extends BinaryFunction {
	
	private static final long serialVersionUID = 3258126951381547060L;

	/**
	 * Only a zero numerator or an identity denominator is simplified; a zero denominator is kept.
	 */
	public static Function createQuotient(Function f1, Function f2) {
		if (isAdditiveIdentity(f1)) return new Constant(0);
		if (isMultiplicativeIdentity(f2)) return f1;
		return new Quotient(f1, f2);
	}
	
	public Quotient() {
	}
	
	public Quotient(Function f1, Function f2) {
		super(f1, f2);
	}
	
	public double evaluate(double x) {
		return f1.evaluate(x) / f2.evaluate(x);
	}
	
	public boolean isDifferentiable() {
		return f1.isDifferentiable() && f2.isDifferentiable();
	}
	
	/**
	 * Builds (f1'*f2 - f1*f2') / (f2*f2), giving each use of f2 its own clone.
	 */
	public Function getDerivative() {
		Function diff1 = f1.getDerivative();
		Function f1 = (Function) this.f1.clone();
		Function diff2 = f2.getDerivative();
		return createQuotient(
			Difference.createDifference(
				Product.createProduct(diff1, (Function) f2.clone()),
				Product.createProduct(f1, diff2)),
			Product.createProduct((Function) f2.clone(), (Function) f2.clone()));
	}
	
	public Object clone() {
		return new Quotient((Function) f1.clone(), (Function) f2.clone());
	}
	
	public String toString() {
		return "(" + f1 + " / " + f2 + ")"; 
	}
	
}
