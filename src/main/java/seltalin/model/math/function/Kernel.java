/*
 * Computes a normalized convolution: kernel-weighted samples are summed, then divided by the total
 * weight, so a kernel need not integrate to one. It either samples a function on the grid
 * i*spacing or uses given sample points, and throws when no sample has nonzero total weight.
 */
package seltalin.model.math.function;

import java.util.Vector;

/** Abstract class for kernels used to perform filtering/convolution.
 */

public abstract class Kernel {
	
	public double convolve(Function f, double x, double spacing) {
		double sum = 0;
		double weight = 0;
		boolean empty = true;
		// Sample indices lie within radius spacings of x, inclusive. For x=1.0, spacing 0.5 and
		// radius 1, x/spacing is 2, so samples 0.5, 1.0 and 1.5 are used.
		int lower = (int) Math.ceil(x / spacing - getRadius());
		int upper = (int) Math.floor(x / spacing + getRadius());
		for (int i = lower; i <= upper; i++) {
			double sample = i * spacing;
			double dx = sample - x;
			sum += getWeight(dx, spacing) * f.evaluate(sample);
			weight += getWeight(dx, spacing);
			empty = false;
		}
		if (empty || weight == 0) throw new RuntimeException("Empty under support");
		return sum / weight;
	}
	
	public double convolve(Vector domain, Vector range, double x, double spacing) {
		double sum = 0;
		double weight = 0;
		boolean empty = true;
		for (int i = 0; i < domain.size(); i++) {
			double dx = ((Double) domain.get(i)).doubleValue() - x;
			// Only points strictly inside spacing*radius count; domain and range are parallel
			// Vectors of Double.
			if (Math.abs(dx) < spacing * getRadius()) {
				sum += getWeight(dx, spacing) * ((Double) range.get(i)).doubleValue();
				weight += getWeight(dx, spacing);
				empty = false;
			}
		}
		if (empty || weight == 0) throw new RuntimeException("Empty under support");
		return sum / weight;
	}
	
	public double getWeight(double dx, double spacing) {
		// Scales distance into sample units; the division by spacing cancels in sum/weight.
		return getWeight(dx / spacing) / spacing;
	}
	
	public abstract double getWeight(double dx);
	
	public abstract double getRadius();
	
}
