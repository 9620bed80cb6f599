/*
 * Raises its source function to a fixed exponent. The derivative is built as power * f^(power-1) *
 * f', using product shortcuts.
 */
package seltalin.model.math.function;

/** Implementation of f(x)^p, for any constant p and any function f.
 */

public final class Power extends UnaryFunction {
	
	private static final long serialVersionUID = 4051325647743956537L;
	
	protected double power = 1;
	
	public Power() {
	}
	
	public Power(double power) {
		this.power = power;
	}
	
	public Power(double power, Function f) {
		super(f);
		this.power = power;
	}
	
	public double getPower() {
		return power;
	}
	
	public void setPower(double power) {
		this.power = power;
	}
	
	public double evaluate(double x) {
		return Math.pow(f.evaluate(x), power);
	}
	
	public boolean isDifferentiable() {
		return f == null || f.isDifferentiable();
	}
	
	public Function getDerivative() {
		Function factor = null;
		// At power 1 the factor is Constant(1) instead of f^0. For power 3 the result is 3.0 *
		// (f)^2.0 * f'.
		if (power == 1)	{
			factor = new Constant(1);
		} else {
			factor = new Power(power - 1, (Function) f.clone());
		}
		return Product.createProduct(
			Product.createProduct(new Constant(power), factor),
			f.getDerivative());
	}
	
	public Object clone() {
		if (f == null) return new Power(power);
		return new Power(power, (Function) f.clone());
	}
	
	public String toString() {
		return f == null ? 
			"x^" + Double.toString(power) : 
			"(" + f + ")^" + Double.toString(power);
	}
	
}
