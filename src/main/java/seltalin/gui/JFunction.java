/*
 * Plots each visible FunctionData as a polyline over a light grid and dark axes. The four bounds
 * map world coordinates to pixels through toX and toY, with y flipped so that rangeMin sits at the
 * bottom edge. A mouse drag shifts all four bounds by the drag measured in world units, then tells
 * observers through an Observable whose notifyObservers marks itself changed first. Curves are
 * kept in a Vector and drawn in the order they were added.
 */
package seltalin.gui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Line2D;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.swing.JPanel;

import seltalin.model.math.function.Function;

// Plots functions on a grid; dragging the mouse pans the view and tells the observers.
public class JFunction extends JPanel {
	private static final long serialVersionUID = 3544386709831939634L;
	
	protected double domainMin=-10;
	protected double domainMax=10;
	protected double rangeMin=-10;
	protected double rangeMax=10;
	protected int minGridLines=25;
	protected int maxGridLines=100;
	protected double gridMultiplier=2;
	protected Vector functions=new Vector();
	/**
	 * java.util.Observable sends nothing unless its changed flag is set, so this override sets the
	 * flag before every notification.
	 */
	protected Observable observable=new Observable() {
		public void notifyObservers() {
			setChanged();
			super.notifyObservers();
		}
	};
	
	public JFunction() {
		super();
		setBackground(Color.white);
		MouseAdapter panner=new MouseAdapter() {
			protected int lastX, lastY;
			public void mousePressed(MouseEvent event) {
				lastX=event.getX();
				lastY=event.getY();
			}
			public void mouseDragged(MouseEvent event) {
				// Pixel movement times units per pixel: with width 400 and a domain of -10 to 10
				// that is 0.05 per pixel, so a 10-pixel drag to the right gives dx 0.5 and both
				// domain bounds drop by 0.5, moving the plot with the mouse.
				double dx=(event.getX()-lastX)*(domainMax-domainMin)/getWidth();
				double dy=(event.getY()-lastY)*(rangeMax-rangeMin)/getHeight();
				domainMin-=dx;
				domainMax-=dx;
				// Screen y grows downward, so a downward drag raises the range bounds.
				rangeMin+=dy;
				rangeMax+=dy;
				// Stores the current point as the start of the next step, so each drag event moves
				// the view by its own increment only.
				mousePressed(event);
				observable.notifyObservers();
				repaint();
			}
		};
		addMouseListener(panner);
		addMouseMotionListener(panner);
	}
	
	public double getDomainMin() {
		return domainMin;
	}
	
	public void setDomainMin(double domainMin) {
		this.domainMin=domainMin;
	}
	
	public double getDomainMax() {
		return domainMax;
	}
	
	public void setDomainMax(double domainMax) {
		this.domainMax=domainMax;
	}
	
	public double getRangeMin() {
		return rangeMin;
	}
	
	public void setRangeMin(double rangeMin) {
		this.rangeMin=rangeMin;
	}
	
	public double getRangeMax() {
		return rangeMax;
	}
	
	public void setRangeMax(double rangeMax) {
		this.rangeMax=rangeMax;
	}
	
	public int getMinGridLines() {
		return minGridLines;
	}
	
	public void setMinGridLines(int minGridLines) {
		this.minGridLines=minGridLines;
	}
	
	public int getMaxGridLines() {
		return maxGridLines;
	}
	
	public void setMaxGridLines(int maxGridLines) {
		this.maxGridLines=maxGridLines;
	}
	
	public double getGridMultiplier() {
		return gridMultiplier;
	}
	
	public void setGridMultiplier(double gridMultiplier) {
		this.gridMultiplier=gridMultiplier;
	}
	
	public void addObserver(Observer observer) {
		observable.addObserver(observer);
	}
	
	public void addFunction(FunctionData data) {
		functions.add(data);
		repaint();
	}
	
	public void removeFunction(FunctionData data) {
		functions.remove(data);
		repaint();
	}
	
	// The power of the multiplier that puts neighbouring grid lines at least minGridLines
	// pixels apart, and so at most maxGridLines where one can; 0 where there is none.
	protected double getGridSpacing(double length, int pixels) {
		double unitsPerPixel=length/pixels;
		if (minGridLines<=0 || gridMultiplier<=1 || !(unitsPerPixel>0) || Double.isInfinite(unitsPerPixel))
			return 0;
		// Trace with length 20, 400 pixels, minGridLines 25 and multiplier 2: 0.05 units per
		// pixel, 25 pixels are 1.25 units, log2 of 1.25 rounds up to 1, so the spacing is 2, which
		// is 40 pixels.
		double exponent=Math.ceil(Math.log(minGridLines*unitsPerPixel)/Math.log(gridMultiplier));
		double spacing=Math.pow(gridMultiplier, exponent);
		// Covers a ceil that lands one power short through rounding in the logarithms.
		if (spacing/unitsPerPixel<minGridLines)
			spacing*=gridMultiplier;
		return spacing>0 && !Double.isInfinite(spacing) ? spacing : 0;
	}
	
	protected double toX(double x) {
		return (x-domainMin)*getWidth()/(domainMax-domainMin);
	}
	
	protected double toY(double y) {
		return getHeight()-(y-rangeMin)*getHeight()/(rangeMax-rangeMin);
	}
	
	protected void paintComponent(Graphics graphics) {
		super.paintComponent(graphics);
		Graphics2D g=(Graphics2D)graphics;
		int width=getWidth();
		int height=getHeight();
		g.setColor(Color.lightGray);
		double spacing=getGridSpacing(domainMax-domainMin, width);
		// The first multiple of spacing at or above domainMin; the test spacing>0 ends the loop at
		// once when the spacing is 0, and i<=width caps the number of lines.
		double first=Math.ceil(domainMin/spacing)*spacing;
		for (int i=0; spacing>0 && i<=width && first+i*spacing<=domainMax; i++)
			g.draw(new Line2D.Double(toX(first+i*spacing), 0, toX(first+i*spacing), height));
		spacing=getGridSpacing(rangeMax-rangeMin, height);
		first=Math.ceil(rangeMin/spacing)*spacing;
		for (int i=0; spacing>0 && i<=height && first+i*spacing<=rangeMax; i++)
			g.draw(new Line2D.Double(0, toY(first+i*spacing), width, toY(first+i*spacing)));
		g.setColor(Color.darkGray);
		// Axes are drawn at world 0 whether or not 0 lies inside the bounds; outside the bounds
		// they fall off the panel.
		g.draw(new Line2D.Double(toX(0), 0, toX(0), height));
		g.draw(new Line2D.Double(0, toY(0), width, toY(0)));
		for (int i=0; i<functions.size(); i++) {
			FunctionData data=(FunctionData)functions.get(i);
			if (!data.visible)
				continue;
			g.setColor(data.color);
			double lastX=Double.NaN, lastY=Double.NaN;
			for (int step=0; step<=data.steps; step++) {
				// Takes steps+1 evenly spaced samples across the whole visible domain, both ends
				// included.
				double x=domainMin+step*(domainMax-domainMin)/data.steps;
				double y=data.f.evaluate(x);
				// An infinite or NaN value becomes NaN, so neither the segment into that sample
				// nor the one out of it is drawn and the curve shows a gap.
				if (!Double.isFinite(y))
					y=Double.NaN;
				else if (!Double.isNaN(lastY))
					g.draw(new Line2D.Double(toX(lastX), toY(lastY), toX(x), toY(y)));
				lastX=x;
				lastY=y;
			}
		}
	}
	
	/**
	 * Mutable record of one plotted curve; Actions fills its public fields in place, and the panel
	 * reads them on each paint.
	 */
	public static class FunctionData {
		public Function f;
		public int steps;
		public boolean visible;
		public Color color;
		
		public FunctionData(Function f, int steps, boolean visible, Color color) {
			this.f=f;
			this.steps=steps;
			this.visible=visible;
			this.color=color;
		}
		
		public String toString() {
			return f.toString();
		}
	}
}
