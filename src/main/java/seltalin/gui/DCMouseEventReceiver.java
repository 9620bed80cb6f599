package seltalin.gui;

import java.awt.event.MouseListener;

// Receives the mouse events of a component; a JNode is handed to addMouseListener as one.
public interface DCMouseEventReceiver extends MouseListener {
}
