/*
 * Checks the function plot panel by painting it into an off-screen image and reading pixel
 * colours, by dispatching synthetic mouse events to test panning and observer notice, and by
 * probing the grid spacing chosen for several axis lengths. A 200 by 200 panel showing -10..10 on
 * both axes gives 10 pixels per unit, which every expected coordinate relies on.
 */
package seltalin.gui;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import seltalin.model.math.function.Constant;

class JFunctionTest {
	
	/**
	 * Paints straight into a fresh RGB image of the panel's size, so no window is shown; the panel
	 * needs a non-zero size first.
	 */
	private static BufferedImage paint(JFunction panel) {
		BufferedImage image=new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_RGB);
		panel.paint(image.getGraphics());
		return image;
	}
	
	@Test
	void paintsAVisibleFunctionInItsColour() {
		JFunction panel=new JFunction();
		panel.setSize(200, 200);
		JFunction.FunctionData five=new JFunction.FunctionData(new Constant(5), 10, true, Color.red);
		panel.addFunction(five);
		// y = 5 of -10..10 lies a quarter down the panel
		assertEquals(Color.red.getRGB(), paint(panel).getRGB(100, 50));
		// Half a unit below the curve, five pixels, must stay white, so the drawn line is thin.
		assertEquals(Color.white.getRGB(), paint(panel).getRGB(101, 55));
		// Clearing the flag on the same FunctionData object, without re-adding it, must drop the
		// curve from the next paint.
		five.visible=false;
		assertNotEquals(Color.red.getRGB(), paint(panel).getRGB(100, 50));
	}
	
	@Test
	void dragPansAndNotifies() {
		JFunction panel=new JFunction();
		panel.setSize(200, 200);
		List<Object> notified=new ArrayList<>();
		panel.addObserver((observable, argument) -> notified.add(observable));
		panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, 100, 100, 1, false, MouseEvent.BUTTON1));
		// The drag moves 20 pixels right and 10 pixels up from the press point.
		panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_DRAGGED, 0, InputEvent.BUTTON1_DOWN_MASK, 120, 90, 1, false, MouseEvent.BUTTON1));
		// 10 pixels are one unit: the point under the mouse moves with it, 2 right and 1 up
		assertEquals(-12, panel.getDomainMin(), 1e-9);
		assertEquals(8, panel.getDomainMax(), 1e-9);
		assertEquals(-11, panel.getRangeMin(), 1e-9);
		assertEquals(9, panel.getRangeMax(), 1e-9);
		assertEquals(1, notified.size());
	}
	
	@Test
	void gridSpacingStaysBetweenMinAndMaxDist() {
		JFunction panel=new JFunction();
		for (double length : new double[] {0.003, 1, 20, 7000}) {
			// Turns the spacing in units back into pixels; for example 20 units over 400 pixels is
			// 20 pixels per unit.
			double pixels=panel.getGridSpacing(length, 400)*400/length;
			assertTrue(pixels>=25 && pixels<=100, length+": "+pixels);
		}
		panel.setSize(200, 200);
		panel.setGridMultiplier(1);
		// With multiplier 1, a 20-unit, 200-pixel axis gets spacing 0, and the panel must still
		// paint with it.
		assertEquals(0, panel.getGridSpacing(20, 200));
		paint(panel);
		panel.setGridMultiplier(2);
		panel.setMinGridLines(0);
		assertEquals(0, panel.getGridSpacing(20, 200));
	}
	
}
