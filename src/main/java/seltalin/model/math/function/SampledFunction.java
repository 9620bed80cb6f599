/*
 * Evaluates by kernel convolution, either of a source function sampled at i*spacing or of stored
 * sample points when no function is given. It reports zero sub-functions, so tree traversal treats
 * it as a leaf. The kernel can be swapped at any time.
 */
package seltalin.model.math.function;

import java.util.Vector;

/**Function that approximates another function f by sampling it at increments of
 *size h and then convolving those samples with a kernel.
 */

public class SampledFunction extends Function {
	
	private static final long serialVersionUID = 3256722870754555959L;
	
	/**
	 * The half-open window keeps exactly one sample. At x=0.5 with spacing 1, samples 0 and 1 are
	 * visited with weights 1 and 0, so the result is f(0).
	 */
	public static final Kernel BOX = new Kernel() {
		public double getRadius() {
			return 0.5;
		}
		public double getWeight(double dx) {
			if (-0.5 <= dx && dx < 0.5) return 1;
			return 0;
		}
	};
	
	/**
	 * Linear interpolation. At x=0.25 with spacing 1, samples 0 and 1 get weights 0.75 and 0.25.
	 */
	public static final Kernel LINEAR = new Kernel() {
		public double getRadius() {
			return 1;
		}
		public double getWeight(double dx) {
			if (Math.abs(dx) >= 1) return 0;
			return 1 - Math.abs(dx);
		}
	};
	
	public static final Kernel QUADRATIC = new Kernel() {
		public double getRadius() {
			return 1.5;
		}
		public double getWeight(double dx) {
			if (Math.abs(dx) <= 0.5) return 0.75 - dx * dx;
			// Both pieces give 0.5 at |dx|=0.5 (0.75-0.25 and 0.125-0.75+1.125), so the kernel is
			// continuous.
			if (Math.abs(dx) <= 1.5) return 0.5 * dx * dx - 1.5 * Math.abs(dx) + 1.125;
			return 0;
		}
	};
	
	public static final Kernel GAUSS = new Kernel() {
		public double getRadius() {
			return 25;
		}
		public double getWeight(double dx) {
			// The normal density's constant factor cancels in convolve's division by total weight;
			// the radius truncates its tails.
			return Math.exp(-dx * dx / 2) / Math.sqrt(2 * Math.PI);
		}
	};
	
	public static final Kernel SINC = new Kernel() {
		public double getRadius() {
			return 25;
		}
		public double getWeight(double dx) {
			// Returns 1 at zero, avoiding 0/0. Weights can be negative beyond one spacing.
			if (dx == 0) return 1;
			return Math.sin(Math.PI * dx) / (Math.PI * dx);
		}
	};
	
	protected static final Kernel DEFAULT_KERNEL = LINEAR;
	
	//used if not constructed with f and only a set of samples
	protected Vector sampleLocations = new Vector();
	/**
	 * Holds the sample values, each paired by index with sampleLocations.
	 */
	protected Vector sampleValues = new Vector();
	
	//the optional function
	protected Function f;
	
	//spacing between sampled points
	protected double spacing;
	
	protected Kernel kernel;
	
	public SampledFunction(Function f, double spacing) {
		this(f, spacing, DEFAULT_KERNEL);
	}
	
	public SampledFunction(Vector sampleLocations, Vector sampleValues, double spacing) {
		this(sampleLocations, sampleValues, spacing, DEFAULT_KERNEL);
	}
	
	public SampledFunction(Function f, double spacing, Kernel kernel) {
		this.f = f;
		this.spacing = spacing;
		this.kernel = kernel;
	}
	
	public SampledFunction(Vector sampleLocations, Vector sampleValues, double spacing, Kernel kernel) {
		this.kernel = kernel;
		this.spacing = spacing;
		// Copies the entries into this object's own vectors. f stays null, which makes evaluate
		// use the sample lists.
		this.sampleLocations.addAll(sampleLocations);
		this.sampleValues.addAll(sampleValues);
	}
	
	public Kernel getKernel() {
		return kernel;
	}
	
	public void setKernel(Kernel kernel) {
		this.kernel = kernel;
	}
	
	public double evaluate(double x) {
		if (f == null) {
			return kernel.convolve(sampleLocations, sampleValues, x, spacing);
		}
		return kernel.convolve(f, x, spacing);
	}
	
	public Function getSubFunction(int index) {
		throw new RuntimeException("Sampled functions have no sub functions");
	}
	
	public void setSubFunction(Function f, int index) {
		throw new RuntimeException("Sampled functions have no sub functions");
	}
	
	/**
	 * A count of 0 means tree traversal never calls the throwing accessors above.
	 */
	public int getSubFunctionCount() {
		return 0;
	}
	
}
