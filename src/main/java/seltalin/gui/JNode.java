/*
 * Displays a value as a Swing label whose popup menu opens a properties dialog for editing the
 * node's attributes. The label text is taken once from the value's toString in the constructor, so
 * the value must not be null, and later setValue calls do not change the shown text. The press and
 * release handlers show the popup, and its menu item goes through actionPerformed to
 * showProperties. That method creates one PropertiesWindow per node on first use and reuses it.
 * The window reads and writes node properties through getter and setter methods found by
 * reflection.
 */
package seltalin.gui;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;

public class JNode extends JLabel implements ActionListener, DCMouseEventReceiver {
	private static final long serialVersionUID = 3760845645065499700L;
	/**
	 * Scratch arrays shared by all reflective calls; the single-element ones are refilled right
	 * before each use, so their contents only mean something at that call.
	 */
	protected static final Object[] EMPTY_PARAM_LIST=new Object[0];
	protected static final Object[] SINGLE_PARAM_LIST=new Object[1];
	protected static final Class[] EMPTY_PARAM_CLASS_LIST=new Class[0];
	protected static final Class[] SINGLE_PARAM_CLASS_LIST=new Class[1];
	/**
	 * Screen size is read once when the class loads and is used to center the properties window.
	 */
	protected static final Dimension SCREEN_SIZE=Toolkit.getDefaultToolkit().getScreenSize();
	
	protected static final String SHOW_PROPERTIES="Show Properties";
	
	protected Object value;
	protected JPopupMenu menu;
	protected PropertiesWindow propertiesWindow;
	/**
	 * Holds -1 until set; the properties dialog edits it through getRadius and setRadius.
	 */
	protected int radius=-1;
	
	public Object getValue() {
		return value;
	}
	
	public int getRadius() {
		return radius;
	}

	public void setValue(Object value){
		this.value=value;
	}
	
	public void setRadius(int radius) {
		this.radius=radius;
	}
	
	public JNode(Object value) {
		super();
		this.value=value;
		setText(this.value.toString());
		makePopupMenu();
	}
	
	
	/**
	 * The item's action command defaults to its text, which actionPerformed compares with
	 * SHOW_PROPERTIES.
	 */
	protected void makePopupMenu() {
		menu=new JPopupMenu();
		JMenuItem item=new JMenuItem(SHOW_PROPERTIES);
		item.addActionListener(this);
		menu.add(item);
	}
	
	public void actionPerformed(ActionEvent event) {
		String command=event.getActionCommand();
		if (command == null)
			return;
		if (command.equals(SHOW_PROPERTIES)) {
			showProperties();
		}
	}
	
	/**
	 * Created on first request and then kept, so later calls reopen the same window with refreshed
	 * values.
	 */
	public void showProperties() {
		if (propertiesWindow == null)
			propertiesWindow=new PropertiesWindow();
		propertiesWindow.setVisible(true);
	}
	
	public void mouseEntered(MouseEvent event) {}
	public void mouseExited(MouseEvent event) {}
	public void mouseClicked(MouseEvent event) {}
	/**
	 * Some platforms raise the popup trigger on press and others on release, so both handlers
	 * check isPopupTrigger.
	 */
	public void mousePressed(MouseEvent event) {
		if (event.isPopupTrigger() && menu!=null) {
			menu.show(event.getComponent(), event.getX(), event.getY());
		}
	}
	public void mouseReleased(MouseEvent event) {
		if (event.isPopupTrigger() && menu!=null) {
			menu.show(event.getComponent(), event.getX(), event.getY());
		}
	}
	
	public class PropertiesWindow extends JFrame implements ActionListener {
		private static final long serialVersionUID = 3832902169505379635L;
		protected static final String OK_BUTTON_TEXT="Ok";
		protected static final String CANCEL_BUTTON_TEXT="Cancel";
		public static final String INT_TYPE="int";
		public static final String STRING_TYPE="String";
		public static final String BOOL_TYPE="bool";
		public static final String DOUBLE_TYPE="double";
		/**
		 * Parallel arrays: index i of each (accessor, modifier, name, type, editor) describes the
		 * same property, so they must stay the same length.
		 */
		protected Method[] accessors;
		protected Method[] modifiers;
		protected String[] fieldNames;
		protected String[] fieldTypes;	
		protected JComponent[] fieldEntrys;
		/**
		 * Guards the one-time building of the content pane in setVisible.
		 */
		protected boolean neverShownBefore=true;
		
		public PropertiesWindow() {
			// getText resolves to the enclosing node's label text, which becomes the window title.
			super(getText());
		}
		
		// Registers the editable properties with their getter and setter found by reflection.
		protected void setupFields() {
			// Only the radius property is registered; getMethod on the runtime class finds the
			// public getRadius and setRadius inherited from JNode. On NoSuchMethodException the
			// slots stay null.
			accessors= new Method[1];
			modifiers=new Method[1];
			fieldNames=new String[1];
			fieldTypes=new String[1];
			try {
				accessors[0]=JNode.this.getClass().getMethod("getRadius", EMPTY_PARAM_CLASS_LIST);
				// setRadius takes a primitive int, so the lookup uses Integer.TYPE rather than
				// Integer.class.
				SINGLE_PARAM_CLASS_LIST[0]=Integer.TYPE;
				modifiers[0]=JNode.this.getClass().getMethod("setRadius", SINGLE_PARAM_CLASS_LIST);
				fieldNames[0]="Radius";
				fieldTypes[0]=INT_TYPE;
			} catch (NoSuchMethodException ex) {System.out.println(ex);}
		}
		
		protected JComponent makeCenterPanel() {
			// One row per property, with a name label on the left and an editor on the right; int,
			// String and double get text fields, and bool gets a check box.
			JPanel returnValue=new JPanel(new GridLayout(fieldNames.length,2));
			fieldEntrys=new JComponent[fieldNames.length];
			for (int i=0; i<fieldNames.length; i++) {
				returnValue.add(new JLabel(fieldNames[i]));
				if (fieldTypes[i].equals(INT_TYPE))
					fieldEntrys[i]=new JTextField();
				else if (fieldTypes[i].equals(STRING_TYPE))
					fieldEntrys[i]=new JTextField();
				else if (fieldTypes[i].equals(BOOL_TYPE))
					fieldEntrys[i]=new JCheckBox();
				else if (fieldTypes[i].equals(DOUBLE_TYPE))
					fieldEntrys[i]=new JTextField();
				returnValue.add(fieldEntrys[i]);
			}
			return returnValue;
		}
		
		protected JComponent makeBottomPanel() {
			JPanel returnValue=new JPanel(new BorderLayout());
			// An empty filler in CENTER pushes the button pair to the right edge; the 1x2 grid
			// gives both buttons equal width.
			returnValue.add(new JPanel(), BorderLayout.CENTER);
			JPanel right=new JPanel(new GridLayout(1,2));
			JButton okButton=new JButton(OK_BUTTON_TEXT);
			okButton.addActionListener(this);
			right.add(okButton);
			JButton cancelButton=new JButton(CANCEL_BUTTON_TEXT);
			cancelButton.addActionListener(this);
			right.add(cancelButton);
			returnValue.add(right, BorderLayout.EAST);
			return returnValue;
		}
		
		public void setVisible(boolean visible) {
			if (visible) {
				// The layout is built only on the first show; setupFields must run before
				// makeCenterPanel reads the arrays.
				if (neverShownBefore) {
					Container pane=getContentPane();
					pane.setLayout(new BorderLayout());
					setupFields();
					pane.add(makeCenterPanel(), BorderLayout.CENTER);
					pane.add(makeBottomPanel(), BorderLayout.SOUTH);
					pack();
					// Centers the window: a 1920x1080 screen and a 300x100 window give (960-150,
					// 540-50) = (810, 490).
					setLocation((int)(SCREEN_SIZE.getWidth()/2.0-this.getWidth()/2), (int)(SCREEN_SIZE.getHeight()/2.0-this.getHeight()/2));
					setResizable(false);
					neverShownBefore=false;
				}
				// Every show refreshes the title and reloads each editor from its accessor, so
				// text left behind after Cancel is replaced by the node's current value.
				setTitle(getText());
				for (int i=0; i<fieldNames.length; i++) {
					if (fieldTypes[i].equals(INT_TYPE)) {
						try {
							((JTextField)fieldEntrys[i]).setText(accessors[i].invoke(JNode.this, EMPTY_PARAM_LIST).toString());
						} catch (IllegalAccessException ex) {
							System.out.println(ex);
						} catch (InvocationTargetException ex) {
							System.out.println(ex);
						}
					}
					else if (fieldTypes[i].equals(STRING_TYPE)) {
						try {
							((JTextField)fieldEntrys[i]).setText(accessors[i].invoke(JNode.this, EMPTY_PARAM_LIST).toString());
						} catch (IllegalAccessException ex) {
							System.out.println(ex);
						} catch (InvocationTargetException ex) {
							System.out.println(ex);
						}
					}
					else if (fieldTypes[i].equals(BOOL_TYPE)) {
						try {
							// Reflection boxes a primitive boolean result, so the accessor's value
							// arrives as a Boolean.
							Boolean bool=(Boolean)accessors[i].invoke(JNode.this, EMPTY_PARAM_LIST);
							((JCheckBox)fieldEntrys[i]).setSelected(bool.booleanValue());
						} catch (IllegalAccessException ex) {
							System.out.println(ex);
						} catch (InvocationTargetException ex) {
							System.out.println(ex);
						}
					}
					else if (fieldTypes[i].equals(DOUBLE_TYPE)) {
						try {
							((JTextField)fieldEntrys[i]).setText(accessors[i].invoke(JNode.this, EMPTY_PARAM_LIST).toString());
						} catch (IllegalAccessException ex) {
							System.out.println(ex);
						} catch (InvocationTargetException ex) {
							System.out.println(ex);
						}
					}
				}
			}
			// Hiding skips the refresh above and only delegates to JFrame.
			super.setVisible(visible);
		}

		public void actionPerformed(ActionEvent event) {
			// A JButton's default action command is its label, so the command is compared with the
			// button texts.
			String command=event.getActionCommand();
			if (command==null)
				return;
			else if (command.equals(OK_BUTTON_TEXT)) {
				okButtonPressed();
			} else if (command.equals(CANCEL_BUTTON_TEXT)) {
				cancelButtonPressed();
			}
		}
		
		protected void cancelButtonPressed() {
			setVisible(false);
		}
		
		/**
		 * Passes each editor's content to its setter, then hides the window. Values are boxed into
		 * SINGLE_PARAM_LIST, and reflection unboxes them for primitive parameters.
		 */
		protected void okButtonPressed() {
			for(int i=0; i<fieldNames.length; i++) {
				if (fieldTypes[i].equals(INT_TYPE)) {
					try {
						// Text "12" becomes Integer 12 and calls setRadius(12). Unparsable text
						// such as "abc" is dropped here, so the radius stays unchanged while the
						// window still closes.
						SINGLE_PARAM_LIST[0]=new Integer(((JTextField)fieldEntrys[i]).getText());
						modifiers[i].invoke(JNode.this, SINGLE_PARAM_LIST);
					} catch (IllegalAccessException ex) {
						System.out.println(ex);
					} catch (InvocationTargetException ex) {
						System.out.println(ex);
					} catch (NumberFormatException ex) {
					}
				}
				else if (fieldTypes[i].equals(BOOL_TYPE)) {
					try {
						if (((JCheckBox)fieldEntrys[i]).isSelected())
							SINGLE_PARAM_LIST[0]=Boolean.TRUE;
						else
							SINGLE_PARAM_LIST[0]=Boolean.FALSE;
						modifiers[i].invoke(JNode.this, SINGLE_PARAM_LIST);
					} catch (IllegalAccessException ex) {
						System.out.println(ex);
					} catch (InvocationTargetException ex) {
						System.out.println(ex);
					}
				}
				else if (fieldTypes[i].equals(STRING_TYPE)) {
					try {
						SINGLE_PARAM_LIST[0]=((JTextField)fieldEntrys[i]).getText();
						modifiers[i].invoke(JNode.this, SINGLE_PARAM_LIST);
					} catch (IllegalAccessException ex) {
						System.out.println(ex);
					} catch (InvocationTargetException ex) {
						System.out.println(ex);
					}
				}
				else if (fieldTypes[i].equals(DOUBLE_TYPE)) {
					try {
						SINGLE_PARAM_LIST[0]=new Double(((JTextField)fieldEntrys[i]).getText());
						modifiers[i].invoke(JNode.this, SINGLE_PARAM_LIST);
					} catch (IllegalAccessException ex) {
						System.out.println(ex);
					} catch (InvocationTargetException ex) {
						System.out.println(ex);
					}
				}
			}
			// Closes the window even when a setter failed, because each failure is only printed.
			setVisible(false);
		}
		
		
	}
}
