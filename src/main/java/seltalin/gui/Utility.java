/*
 * Returns a new panel with a text label at the left and the component filling the rest.
 */
package seltalin.gui;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class Utility {
	public static JPanel addLabelLeft(String text, JComponent c) {
		JPanel returnValue=new JPanel(new BorderLayout());
		returnValue.add(new JLabel(text), BorderLayout.WEST);
		returnValue.add(c, BorderLayout.CENTER);
		return returnValue;
	}
}
