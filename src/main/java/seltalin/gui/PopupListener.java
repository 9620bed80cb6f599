/*
 * Shows the menu at the mouse position whenever a press or release is the platform's popup
 * trigger, since platforms differ in which event triggers it.
 */
package seltalin.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

public class PopupListener extends MouseAdapter {
	protected JPopupMenu menu;
	
	public PopupListener(JPopupMenu menu) {
		this.menu=menu;
	}
	
	public void mousePressed(MouseEvent event) {
		showMenu(event);
	}
	
	public void mouseReleased(MouseEvent event) {
		showMenu(event);
	}
	
	protected void showMenu(MouseEvent event) {
		if (event.isPopupTrigger()) {
			menu.show(event.getComponent(), event.getX(), event.getY());
		}
	}
}
