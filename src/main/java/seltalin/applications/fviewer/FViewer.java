/*
 * Builds and runs a Swing window for viewing and editing functions: a JFunction plot on the right,
 * and on the left a combo box of stored function entries, tabs of grid and function settings, and
 * a JTree of the function being edited. The frame listens to its own text fields and buttons,
 * parses the grid boxes and pushes them into the plot. It also observes the plot, so the domain
 * and range boxes are rewritten whenever the plot reports a change. A vertical tool bar holds one
 * draggable label per known function type. Dragging a label hands a fresh clone to
 * FunctionTransferHandler, which places it in the tree at the selected node. Menu, popup, button
 * and key entries all come from Actions factories bound to this frame.
 */
package seltalin.applications.fviewer;

import seltalin.gui.JFunction;
import seltalin.gui.PopupListener;
import seltalin.gui.Utility;
import seltalin.model.math.function.Absolute;
import seltalin.model.math.function.ArcCosine;
import seltalin.model.math.function.ArcSine;
import seltalin.model.math.function.ArcTangent;
import seltalin.model.math.function.Ceiling;
import seltalin.model.math.function.Constant;
import seltalin.model.math.function.Cosine;
import seltalin.model.math.function.Difference;
import seltalin.model.math.function.Exponential;
import seltalin.model.math.function.Floor;
import seltalin.model.math.function.Function;
import seltalin.model.math.function.FunctionTreeModel;
import seltalin.model.math.function.Logarithm;
import seltalin.model.math.function.Power;
import seltalin.model.math.function.Product;
import seltalin.model.math.function.Quotient;
import seltalin.model.math.function.Sine;
import seltalin.model.math.function.SquareRoot;
import seltalin.model.math.function.Sum;
import seltalin.model.math.function.Tangent;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.Observable;
import java.util.Observer;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.TransferHandler;
import javax.swing.border.BevelBorder;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class FViewer extends JFrame implements ActionListener, Observer
{
   private static final long serialVersionUID = 4120853243950870832L;
   /**
    * Minimum frame size; the constructor keeps the larger of these and the frame's current size.
    */
   private static final int DEFAULT_WIDTH = 800;
   private static final int DEFAULT_HEIGHT = 600;
   
   /**
    * These strings are also the button labels, so they become the buttons' default action commands
    * that actionPerformed compares against.
    */
   private static final String FUNCTION_COLOR_CMD = "F Color...";
   private static final String COMBO_TO_TREE_CMD = "Load F into Tree";
   
   /**
    * Settings restored by the load-into-tree command when the combo box has no selection.
    */
   private static final int DEFAULT_STEPS = 100;
   private static final Color DEFAULT_COLOR = Color.red;
   private static final boolean DEFAULT_VISIBILITY = true;

   
   /**
    * Read once when the class loads and used only to centre the frame.
    */
   private static final Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
   
   /**
    * Shared prototype for the tree's starting root. It is always cloned before use, so the shared
    * instance itself is never placed in a tree.
    */
   private static final Function DEFAULT_FUNCTION = new Power();
   
   /**
    * Prototype instances, one per tool bar label in this order. A drag clones the prototype, so
    * these objects never enter a tree themselves.
    */
   protected static final Function[] knownFunctionTypes =
   { 
      new Absolute(),
      new ArcCosine(),
      new ArcSine(),
      new ArcTangent(),
      new Ceiling(),
      new Constant(),
      new Cosine(),
      new Difference(),
      new Exponential(),
      new Floor(),
      new Logarithm(),
      new Power(),
      new Product(),
      new Quotient(),
      new Sine(),
      new SquareRoot(),
      new Sum(),
      new Tangent(),
   };
   
   protected JToolBar functionToolBar;
   
   /**
    * Backing model for the combo box. actionPerformed casts the selected item to
    * JFunction.FunctionData, so every entry must be of that type.
    */
   protected DefaultComboBoxModel functionList = new DefaultComboBoxModel();
   /**
    * Created in getBottomLeftPanel, so both stay null until the constructor reaches getLeftPanel.
    */
   protected FunctionTreeModel treeModel;
   protected JTree treeDisplay;
   
   // ----------------------------- Grid Management Components -------------------------------

   protected JFunction panel = new JFunction();

   // Domain bounds properties
   protected JTextField domainMinBox = new JTextField(Double.toString(panel.getDomainMin()), 5);
   protected JTextField domainMaxBox = new JTextField(Double.toString(panel.getDomainMax()), 5);
  
   // Range bounds properties
   protected JTextField rangeMinBox = new JTextField(Double.toString(panel.getRangeMin()), 5);
   protected JTextField rangeMaxBox = new JTextField(Double.toString(panel.getRangeMax()), 5);

   // Grid line properties
   protected JTextField minGridBox = new JTextField(Integer.toString(panel.getMinGridLines()), 5);
   protected JTextField maxGridBox = new JTextField(Integer.toString(panel.getMaxGridLines()), 5);
   protected JTextField multiplierBox = new JTextField( Double.toString(panel.getGridMultiplier()), 5);

   // ----------------------------- Function Wizard Components -------------------------------

   protected JCheckBox visibleBox = new JCheckBox("Show Function", DEFAULT_VISIBILITY);
   protected JTextField stepBox = new JTextField(Integer.toString(DEFAULT_STEPS), 5);
   /**
    * The button's background holds the currently chosen function colour.
    */
   protected JButton colorButton = new JButton(FUNCTION_COLOR_CMD);


   protected FViewer()
   {
      super("Function Viewer");
      setDefaultCloseOperation(EXIT_ON_CLOSE);
      
      // Registers for change notices from the plot. update then rewrites the bound boxes.
      panel.addObserver(this);
      
      Container contentPane = getContentPane();
      contentPane.setLayout(new BorderLayout());
      
      // menu bar
      setJMenuBar(createJMenuBar());
      
      // tool bar
      functionToolBar = createFunctionToolBar();
      
      // left panel and main function panel
      JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, getLeftPanel(), panel);
      split.setOneTouchExpandable(true);
      contentPane.add(split, BorderLayout.CENTER);
      contentPane.add(functionToolBar, BorderLayout.WEST);
      
      // display      
      setSize(Math.max(DEFAULT_WIDTH, getWidth()), Math.max(DEFAULT_HEIGHT, getHeight()));
      // Centres the frame. For example, a 1920 by 1080 screen and an 800 by 600 frame give (960 -
      // 400, 540 - 300) = (560, 240).
      setLocation((int)(screenSize.getWidth() / 2 - getWidth() / 2), (int)(screenSize.getHeight() / 2 - getHeight() / 2));
      setVisible(true);
   }
   
   protected JMenuBar createJMenuBar()
   {
      JMenuBar menuBar = new JMenuBar();
      
      // file menu
      JMenu file = new JMenu("File");
      file.setMnemonic(KeyEvent.VK_F);
      
      file.add(new JMenuItem(Actions.getLoadFunctionInstance(this)));
      file.add(new JMenuItem(Actions.getSaveFunctionInstance(this)));
      file.addSeparator();
      file.add(new JMenuItem(Actions.getExitInstance(this)));
      
      menuBar.add(file);
      
      // edit menu
      JMenu edit = new JMenu("Edit");
      edit.setMnemonic(KeyEvent.VK_E);
      
      edit.add(new JMenuItem(Actions.getCutNodeInstance(this)));
      edit.add(new JMenuItem(Actions.getCopyNodeInstance(this)));
      edit.add(new JMenuItem(Actions.getPasteNodeInstance(this)));
      edit.addSeparator();
      edit.add(new JMenuItem(Actions.getRemoveNodeInstance(this)));
     
      menuBar.add(edit);
      
      // node menu
      JMenu node = new JMenu("Node");
      node.setMnemonic(KeyEvent.VK_N);
      
      node.add(new JMenuItem(Actions.getGetDerivativeInstance(this)));
      node.add(new JMenuItem(Actions.getEditNodeInstance(this)));
      
      menuBar.add(node);
      
      return menuBar;
   }
   
   /**
    * Adds one FunctionSource label per entry of knownFunctionTypes, keeping the array's order.
    */
   protected JToolBar createFunctionToolBar()
   {   
      JToolBar toolBar = new JToolBar(JToolBar.VERTICAL);
      
      for (int i = 0; i < knownFunctionTypes.length; i++)
      {
         toolBar.add(new FunctionSource(knownFunctionTypes[i]));
      }
            
      return toolBar;
   }
   
   protected JComponent getBottomLeftPanel()
   {
      JPanel panel = new JPanel(new BorderLayout());
      
      // The clone keeps the shared default function out of the editable tree.
      treeModel = new FunctionTreeModel((Function)(DEFAULT_FUNCTION.clone()));
      treeDisplay = new JTree(treeModel);
      treeDisplay.setShowsRootHandles(true);
      treeDisplay.setTransferHandler(new FunctionTransferHandler());
      // A double click runs the edit action; single clicks return early and are left to the tree's
      // own selection handling.
      treeDisplay.addMouseListener(new MouseAdapter() {
         public void mouseClicked(MouseEvent event)
         {
            if (event.getClickCount() != 2)
               return;
            
            // The edit action is called directly with a null event, so it cannot rely on event
            // details.
            Actions.getEditNodeInstance(FViewer.this).actionPerformed(null);
         }
      });
      
      // Single selection matches importData, which reads only one selected path as its target.
      treeDisplay.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
      
      // add in cut, copy, paste operations as key shortcuts as well
      Action copyNode = Actions.getCopyNodeInstance(FViewer.this);
      Action cutNode = Actions.getCutNodeInstance(FViewer.this);     
      Action pasteNode = Actions.getPasteNodeInstance(FViewer.this);
      
      // Each keystroke is bound to the action's "Name" value in the input map, and that same key
      // is bound to the action in the action map. Entries in the tree's own maps are looked up
      // before the look-and-feel defaults for the same keystrokes.
      treeDisplay.getInputMap().put(KeyStroke.getKeyStroke("ctrl C"), copyNode.getValue("Name"));
      treeDisplay.getActionMap().put(copyNode.getValue("Name"), copyNode);
      
      treeDisplay.getInputMap().put(KeyStroke.getKeyStroke("ctrl X"), cutNode.getValue("Name"));
      treeDisplay.getActionMap().put(cutNode.getValue("Name"), cutNode);
   
      treeDisplay.getInputMap().put(KeyStroke.getKeyStroke("ctrl V"), pasteNode.getValue("Name"));
      treeDisplay.getActionMap().put(pasteNode.getValue("Name"), pasteNode);
      
      panel.add(new JScrollPane(treeDisplay), BorderLayout.CENTER);
      
      // add tree popup menu
      JPopupMenu popup = new JPopupMenu();
      
      popup.add(new JMenuItem(Actions.getEditNodeInstance(this)));
      popup.add(new JMenuItem(Actions.getRemoveNodeInstance(this)));
      popup.addSeparator();
      popup.add(new JMenuItem(Actions.getCutNodeInstance(this)));
      popup.add(new JMenuItem(Actions.getCopyNodeInstance(this)));
      popup.add(new JMenuItem(Actions.getPasteNodeInstance(this)));
      
      // Added as a second mouse listener, alongside the double-click handler above.
      treeDisplay.addMouseListener(new PopupListener(popup));
      
      // add buttons for new function, node editing, node deletion, and derivatives
      JPanel buttons = new JPanel(new GridLayout(2,2));
      buttons.add(new JButton(Actions.getAddFunctionInstance(this)));
      buttons.add(new JButton(Actions.getEditNodeInstance(this)));
      buttons.add(new JButton(Actions.getRemoveNodeInstance(this)));
      buttons.add(new JButton(Actions.getGetDerivativeInstance(this)));
      
      panel.add(buttons, BorderLayout.SOUTH);
      
      return panel;
   }
   
   protected JComponent getLeftPanel()
   {
      JPanel panel = new JPanel(new BorderLayout());
      
      JTabbedPane tabbedPane = new JTabbedPane();
      
      // combo box for choosing a function and for loading an existing equation
      panel.add(new JComboBox(functionList), BorderLayout.NORTH);
      
      // tabbed pane section
      
      // add grid properties tab: domain, range, and grid line properties
      JPanel gridProps = new JPanel(new GridLayout(0, 2, 2, 2));

      gridProps.add(Utility.addLabelLeft("Domain Min: ", domainMinBox));
      // Pressing Enter in any grid box reaches the final branch of actionPerformed, which re-reads
      // all seven boxes, not just this one.
      domainMinBox.addActionListener(this);
      
      gridProps.add(Utility.addLabelLeft("Range Min: ", rangeMinBox));
      rangeMinBox.addActionListener(this);
      
      gridProps.add(Utility.addLabelLeft("Domain Max: ", domainMaxBox));
      domainMaxBox.addActionListener(this);
      
      gridProps.add(Utility.addLabelLeft("Range Max: ", rangeMaxBox));
      rangeMaxBox.addActionListener(this);
      
      gridProps.add(Utility.addLabelLeft("Min. Dist: ", minGridBox));
      minGridBox.addActionListener(this);
      
      gridProps.add(Utility.addLabelLeft("Max Dist: ", maxGridBox));
      maxGridBox.addActionListener(this);
      
      gridProps.add(Utility.addLabelLeft("Multiplier: ", multiplierBox));
      multiplierBox.addActionListener(this);
      
      tabbedPane.addTab("Grid Properties", gridProps);
      
      JPanel functionProps = new JPanel(new GridLayout(0, 2, 2, 2));
      
      functionProps.add(visibleBox);    
      functionProps.add(Utility.addLabelLeft("F Step Ct: ", stepBox));   
      
      colorButton.setBackground(DEFAULT_COLOR);
      colorButton.addActionListener(this);
      functionProps.add(colorButton);
      
      // The button label doubles as its action command, matching COMBO_TO_TREE_CMD in
      // actionPerformed.
      JButton loadComboToTree = new JButton(COMBO_TO_TREE_CMD);
      loadComboToTree.addActionListener(this);
      functionProps.add(loadComboToTree);
      
            
      functionProps.add(new JButton(Actions.getRemoveFunctionInstance(this)));
      functionProps.add(new JButton(Actions.getUpdateFunctionInstance(this)));
      
      tabbedPane.addTab("Function Properties", functionProps);

      
      panel.add(tabbedPane, BorderLayout.CENTER);

      // The settings panel sits at NORTH to keep its preferred height, and the empty CENTER panel
      // takes up any extra height.
      JPanel top = new JPanel(new BorderLayout());
      top.add(panel, BorderLayout.NORTH);
      top.add(new JPanel(), BorderLayout.CENTER);
      
      // The settings are in the upper part of the split, and the tree with its buttons is in the
      // lower part.
      JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, top, getBottomLeftPanel());
      
      
      split.setOneTouchExpandable(true);
      return split;
   }
   
   /**
    * Chooses a branch by action command. Load-into-tree copies a combo entry into the editors, the
    * colour command opens a chooser, and any other command, including Enter in a text field,
    * re-applies every grid box. A null command does nothing beyond the repaint.
    */
   public void actionPerformed(ActionEvent evt)
   {
      String command = evt.getActionCommand();

      try
      {
         if (command != null)
         {
            if (command.equals(COMBO_TO_TREE_CMD))
            {
               // Returns null when the combo box is empty or has no selection, which leads to the
               // default branch.
               JFunction.FunctionData fData = (JFunction.FunctionData)functionList.getSelectedItem();
               
               if (fData != null)
               {
                  stepBox.setText(Integer.toString(fData.steps));
                  visibleBox.setSelected(fData.visible);
                  colorButton.setBackground(fData.color);
                  
                  // A clone goes into the tree, so tree edits do not change the stored entry's
                  // function until it is updated.
                  treeModel.setRoot((Function)(fData.f.clone()));                  
               }
               else
               {
                  stepBox.setText(Integer.toString(DEFAULT_STEPS));
                  visibleBox.setSelected(true);
                  colorButton.setBackground(DEFAULT_COLOR);
                  treeModel.setRoot((Function)DEFAULT_FUNCTION.clone());
               }
            }
            else if (command.equals(FUNCTION_COLOR_CMD))
            {
               // Returns null when the dialog is cancelled, which keeps the current colour.
               Color c = JColorChooser.showDialog(this, "Choose F's color", colorButton.getBackground());
               
               if (c != null)
                  colorButton.setBackground(c);
            }
            else
            {
               // Values are applied one after another. If a box fails to parse, the values before
               // it are already set and those after it are skipped.
               panel.setDomainMin(Double.parseDouble(domainMinBox.getText()));
               panel.setDomainMax(Double.parseDouble(domainMaxBox.getText()));
               
               panel.setRangeMin(Double.parseDouble(rangeMinBox.getText()));
               panel.setRangeMax(Double.parseDouble(rangeMaxBox.getText()));
               
               panel.setMinGridLines(Integer.parseInt(minGridBox.getText()));
               panel.setMaxGridLines(Integer.parseInt(maxGridBox.getText()));
               
               panel.setGridMultiplier(Double.parseDouble(multiplierBox.getText()));
            }
         }
      
      }
      catch (Exception x)
      {
         // A parse failure such as Double.parseDouble("abc") throws NumberFormatException, and its
         // message is shown in a dialog.
         JOptionPane.showMessageDialog(this, x.getMessage());
      }
     
      // Runs on every path, including after an error or a null command.
      repaint();
      
   }
   
   /**
    * The parameter shadows the field, so this.panel is needed. Only domain and range boxes are
    * refreshed; the grid-line and multiplier boxes keep whatever text they had.
    */
   public void update(Observable panel, Object argument)
   {      
      domainMinBox.setText(Double.toString(this.panel.getDomainMin()));
      domainMaxBox.setText(Double.toString(this.panel.getDomainMax()));
      rangeMinBox.setText(Double.toString(this.panel.getRangeMin()));
      rangeMaxBox.setText(Double.toString(this.panel.getRangeMax()));
   }

   public static final void main(String[] args)
   {
      new FViewer();

   }
   
   /**
    * A tool bar label that acts as a drag source for one function type. Its text is the
    * prototype's toString.
    */
   private static class FunctionSource extends JLabel
   {
      private static final long serialVersionUID = 3258129159011315761L;
      protected Function type;
      
      protected FunctionSource(Function type)
      {
         super(type.toString(), JLabel.CENTER);
         this.type = type;
         
         setTransferHandler(new FunctionTransferHandler());
         setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
         addMouseListener(new MouseAdapter()
         {
            public void mousePressed(MouseEvent event)
            {
               // Each press starts a COPY drag. The handler then calls createTransferable with
               // this label.
               getTransferHandler().exportAsDrag(FunctionSource.this, event, TransferHandler.COPY);
            }
         });
      }
      
      protected Function getNewFunction()
      {
         // Each drag gets a new clone, so several drops of the same type never share one instance.
         return (Function)type.clone();
      }
   };

  
   /**
    * Moves functions from tool bar labels into the tree. Each label and the tree get their own
    * instance. Only FunctionSource can export, and only a JTree can import.
    */
   private static class FunctionTransferHandler extends TransferHandler
   {
      private static final long serialVersionUID = 3257289149407966001L;
      DataFlavor localFunctionFlavor;
      DataFlavor serialFunctionFlavor;
      /**
       * MIME type for a JVM-local object reference, naming Function as its representation class.
       */
      String localFunctionType = "application/x-java-jvm-local-objectref;class=seltalin.model.math.function.Function";
      /**
       * Remembers the last label exported from this handler.
       */
      FunctionSource source = null;

      protected FunctionTransferHandler()
      {
         try
         {
            localFunctionFlavor = new DataFlavor(localFunctionType);
         }

         catch (ClassNotFoundException e)
         {
            // If construction fails, localFunctionFlavor stays null, and hasLocalFunctionFlavor
            // then reports false.
            System.out.println("ArrayListTransferHandler: unable to create data flavor");
         }

         // Second flavor with Function as its representation class; importData falls back to it
         // when the local flavor is absent.
         serialFunctionFlavor = new DataFlavor(Function.class, "Function");
      }

      public boolean importData(JComponent c, Transferable t)
      {
         JTree tree = null;
         Function function = null;

         // Rejects non-tree targets and transfers that offer neither function flavor.
         if (!canImport(c, t.getTransferDataFlavors()))
            return false;

         try
         {
            // The cast holds because canImport has just accepted only JTree components.
            tree = (JTree)c;
            // The local flavor is preferred when both are offered.
            if (hasLocalFunctionFlavor(t.getTransferDataFlavors()))
               function = (Function)t.getTransferData(localFunctionFlavor);
            else if (hasSerialFunctionFlavor(t.getTransferDataFlavors()))
               function = (Function)t.getTransferData(serialFunctionFlavor);    
            else
               return false;
            
         }
         catch (UnsupportedFlavorException ufe)
         {
            System.out.println("importData: unsupported data flavor");
            return false;
         }

         catch (IOException ieo)
         {
            System.out.println("importData: I/O exception");
            return false;
         }

         
         if (tree.getModel() instanceof FunctionTreeModel)
         {
            FunctionTreeModel model = (FunctionTreeModel)tree.getModel();
            // The target is the tree's current selection, not the point where the drag is
            // released. With nothing selected, the drop is refused.
            TreePath path = tree.getSelectionPath();
            
            if (path == null) 
               return false;
            
            Function f = (Function)path.getLastPathComponent();
            
            // Dropping on the root replaces the whole function with the dropped one.
            if (f == model.getRoot())
               model.setRoot(function);
            else
            {
               // Otherwise the dropped function goes to the selected node's parent, at the
               // selected node's index. For example, selecting a parent's second child gives index
               // 1.
               Function parent = model.getParent(f);
               model.insert(parent, function, model.getIndexOfChild(parent, f));            
            }
         }
         else
         {
            return false;
         }

         return true;
      }

      /**
       * Compares each offered flavor with equals. Both checks return false at once if their flavor
       * was never created.
       */
      private boolean hasLocalFunctionFlavor(DataFlavor[] flavors)
      {
         if (localFunctionFlavor == null)
            return false;

         for (int i = 0; i < flavors.length; i++)
         {
            if (flavors[i].equals(localFunctionFlavor))
               return true;
         }

         return false;
      }

      private boolean hasSerialFunctionFlavor(DataFlavor[] flavors)
      {
         if (serialFunctionFlavor == null)
            return false;

         for (int i = 0; i < flavors.length; i++)
         {
            if (flavors[i].equals(serialFunctionFlavor))
               return true;
         }

         return false;
      }

      /**
       * Accepts only a JTree target that is offered at least one of the two function flavors.
       */
      public boolean canImport(JComponent c, DataFlavor[] flavors)
      {
         if (!(c instanceof JTree)) { return false; }
         if (hasLocalFunctionFlavor(flavors)) { return true; }
         if (hasSerialFunctionFlavor(flavors)) { return true; }
         return false;
      }

      protected Transferable createTransferable(JComponent c)
      {
         // Other components, including the tree itself, get null, so nothing is exported from
         // them.
         if (c instanceof FunctionSource)
         {
            source = (FunctionSource)c;
            Function function = source.getNewFunction();

            return new FunctionTransferable(function);
         }

         return null;
      }

      /**
       * Copy is the only action offered, matching exportAsDrag in FunctionSource.
       */
      public int getSourceActions(JComponent c)
      {
         return COPY;
      }
      
      /**
       * Wraps one function and returns that same object for either supported flavor.
       */
      private class FunctionTransferable implements Transferable
      {
         Function data;

         protected FunctionTransferable(Function data)
         {
            this.data = data;
         }

         /**
          * Throws for any flavor other than the two function flavors, as callers of Transferable
          * expect.
          */
         public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException
         {
            if (!isDataFlavorSupported(flavor))
               throw new UnsupportedFlavorException(flavor);

            return data;
         }

         /**
          * Lists the local flavor first, in the same order importData tries them.
          */
         public DataFlavor[] getTransferDataFlavors()
         {
            return new DataFlavor[]
            { localFunctionFlavor, serialFunctionFlavor };
         }

         public boolean isDataFlavorSupported(DataFlavor flavor)
         {
            if (localFunctionFlavor.equals(flavor)) { return true; }
            if (serialFunctionFlavor.equals(flavor)) { return true; }

            return false;
         }

      };

   };
}
