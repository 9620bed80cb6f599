/*
 * Exercises three Swing pieces: a mouse listener that shows its popup menu only on a popup-trigger
 * event, a node's properties window that shows and sets its radius, and a table model that allows
 * edits only in listed columns. The first two tests show and drive their windows inside
 * SwingUtilities.invokeAndWait, on the event dispatch thread, and dispose them at the end.
 */
package seltalin.gui;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class GuiTest {
	
	@Test
	void popupListenerShowsItsMenuOnATrigger() throws Exception {
		JFrame frame=new JFrame();
		JPopupMenu menu=new JPopupMenu();
		menu.add("item");
		PopupListener listener=new PopupListener(menu);
		SwingUtilities.invokeAndWait(() -> {
			frame.setSize(200, 200);
			frame.setVisible(true);
			// The press carries popupTrigger false, so the menu must stay hidden; only the release
			// below, whose last argument is true, may show it.
			listener.mousePressed(new MouseEvent(frame.getContentPane(), MouseEvent.MOUSE_PRESSED, 0, 0, 10, 10, 1, false));
			assertFalse(menu.isVisible());
			listener.mouseReleased(new MouseEvent(frame.getContentPane(), MouseEvent.MOUSE_RELEASED, 0, 0, 10, 10, 1, true));
			assertTrue(menu.isVisible());
			menu.setVisible(false);
			frame.dispose();
		});
	}
	
	@Test
	void propertiesWindowShowsAndSetsTheRadius() throws Exception {
		JNode node=new JNodeFactory().produceJNode("node");
		node.setRadius(5);
		SwingUtilities.invokeAndWait(() -> {
			// The SHOW_PROPERTIES command fills the window from the current radius, so the first
			// field reads "5".
			node.actionPerformed(new ActionEvent(node, 0, JNode.SHOW_PROPERTIES));
			JNode.PropertiesWindow window=node.propertiesWindow;
			JTextField radius=(JTextField)window.fieldEntrys[0];
			assertEquals("5", radius.getText());
			radius.setText("7");
			window.actionPerformed(new ActionEvent(window, 0, "Ok"));
			assertEquals(7, node.getRadius());
			assertFalse(window.isVisible());
			// Reopens the window that Ok hid; the non-numeric "seven" must then be refused and the
			// radius kept at 7.
			node.showProperties();
			radius.setText("seven");
			window.actionPerformed(new ActionEvent(window, 0, "Ok"));
			assertEquals(7, node.getRadius());
			window.dispose();
		});
	}
	
	@Test
	void onlyListedColumnsAreEditable() {
		// Three columns and one row, with only column index 1 listed as editable.
		SemiEditableTableModel model=new SemiEditableTableModel(new Object[] {"a", "b", "c"}, 1, new int[] {1});
		assertTrue(model.isCellEditable(0, 1));
		assertFalse(model.isCellEditable(0, 0));
		// A model built from null still answers, with no editable cell.
		assertFalse(new SemiEditableTableModel(null).isCellEditable(0, 0));
	}
	
}
