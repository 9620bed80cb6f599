/*
 * Builds the viewer's Actions, each an anonymous ViewerAction whose perform works on state held by
 * the FViewer passed in. That state is the function tree (treeModel, plus the selection and kept
 * node on treeDisplay), the plotted entries (panel and functionList) and the Function Properties
 * fields. ViewerAction.actionPerformed runs perform, turns any exception into a message dialog and
 * then repaints, so perform can simply throw. Node edits find their target with getSelectedNode
 * and swap it with replaceNode. Plotted entries receive a clone of the tree root through
 * setFunctionData, so later tree edits reach a curve only through Update Function.
 */
package seltalin.applications.fviewer;

import seltalin.gui.JFunction;
import seltalin.model.math.function.Constant;
import seltalin.model.math.function.EmptyFunction;
import seltalin.model.math.function.Function;
import seltalin.model.math.function.FunctionTreeModel;
import seltalin.model.math.function.Power;

import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.tree.TreePath;

/**
 * Has no state of its own; each factory returns a new action bound to one viewer, and the node
 * kept by Copy and Cut is shared through the tree's client property.
 */
public class Actions
{
   // client property of the viewer's tree that holds the node kept by copy and cut
   private static final String KEPT_NODE = "keptNode";

   // the classes that a saved function may hold; Load Function... reads no others
   private static final String FUNCTION_CLASSES = "seltalin.model.math.function.*;java.util.Vector;java.lang.Double;java.lang.Number;java.lang.Object;!*";

   public static Action getLoadFunctionInstance(final FViewer viewer)
   {
      return new ViewerAction(viewer, "Load Function...")
      {
         private static final long serialVersionUID = 3689911634187512630L;

         protected void perform() throws Exception
         {
            JFileChooser chooser = new JFileChooser();

            // Cancelling the dialog leaves the tree as it was and shows no message.
            if (chooser.showOpenDialog(viewer) != JFileChooser.APPROVE_OPTION)
               return;

            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(chooser.getSelectedFile())))
            {
               // The filter must be set before readObject; a class outside FUNCTION_CLASSES makes
               // the read fail with an InvalidClassException, an IOException whose message ends in
               // "filter status: REJECTED", before any object of that class is built.
               in.setObjectInputFilter(ObjectInputFilter.Config.createFilter(FUNCTION_CLASSES));
               // An allowed object that is not a Function, such as a bare Double, fails this cast
               // and is reported through the same catch.
               viewer.treeModel.setRoot((Function)in.readObject());
            }
            catch (IOException | ClassNotFoundException | ClassCastException x)
            {
               throw new Exception(chooser.getSelectedFile() + " holds no function: " + x.getMessage());
            }
         }
      };
   }

   public static Action getSaveFunctionInstance(final FViewer viewer)
   {
      return new ViewerAction(viewer, "Save Function...")
      {
         private static final long serialVersionUID = 3257566217630417720L;

         protected void perform() throws Exception
         {
            JFileChooser chooser = new JFileChooser();

            if (chooser.showSaveDialog(viewer) != JFileChooser.APPROVE_OPTION)
               return;

            // The stream is closed even when writeObject fails; an IOException is not caught here
            // and reaches the user through ViewerAction.
            try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(chooser.getSelectedFile())))
            {
               out.writeObject(viewer.treeModel.getRoot());
            }
         }
      };
   }

   public static Action getExitInstance(final FViewer viewer)
   {
      return new ViewerAction(viewer, "Exit")
      {
         private static final long serialVersionUID = 3618981284235147569L;

         protected void perform()
         {
            // Posts WINDOW_CLOSING rather than disposing, so the frame reacts as it does to its
            // own close button, through whatever close operation and listeners it has.
            viewer.dispatchEvent(new WindowEvent(viewer, WindowEvent.WINDOW_CLOSING));
         }
      };
   }

   public static Action getCopyNodeInstance(final FViewer viewer)
   {
      return new ViewerAction(viewer, "Copy Node")
      {
         private static final long serialVersionUID = 3978709388316162866L;

         protected void perform()
         {
            Function node = getSelectedNode(viewer);

            // Stores a clone, so later edits to the selected node, such as Edit Node on a
            // Constant, do not change what a paste puts back; with nothing selected nothing is
            // kept.
            if (node != null)
               viewer.treeDisplay.putClientProperty(KEPT_NODE, node.clone());
         }
      };
   }

   public static Action getCutNodeInstance(final FViewer viewer)
   {
      return new ViewerAction(viewer, "Cut Node")
      {
         private static final long serialVersionUID = 3256719580843454258L;

         protected void perform()
         {
            Function node = getSelectedNode(viewer);

            if (node == null)
               return;

            // Clones before the node leaves the tree; the node is then replaced by x
            // (EmptyFunction) instead of being deleted, so its parent keeps all its sub functions.
            viewer.treeDisplay.putClientProperty(KEPT_NODE, node.clone());
            replaceNode(viewer, node, new EmptyFunction());
         }
      };
   }

   public static Action getPasteNodeInstance(final FViewer viewer)
   {
      return new ViewerAction(viewer, "Paste Node")
      {
         private static final long serialVersionUID = 3834309536437400881L;

         protected void perform()
         {
            Function node = getSelectedNode(viewer);
            // The kept node stays stored after a paste, so it can be pasted any number of times.
            Function kept = (Function)viewer.treeDisplay.getClientProperty(KEPT_NODE);

            // Clones again on each paste, so two pastes put two distinct objects in the tree and
            // editing one leaves the other as it is.
            if (node != null && kept != null)
               replaceNode(viewer, node, (Function)kept.clone());
         }
      };
   }

   public static Action getRemoveNodeInstance(final FViewer viewer)
   {
      return new ViewerAction(viewer, "Remove Node")
      {
         private static final long serialVersionUID = 3906649591493212980L;

         protected void perform()
         {
            Function node = getSelectedNode(viewer);

            if (node != null)
               replaceNode(viewer, node, new EmptyFunction());
         }
      };
   }

   public static Action getGetDerivativeInstance(final FViewer viewer)
   {
      return new ViewerAction(viewer, "Get Derivative")
      {
         private static final long serialVersionUID = 3546925797925270833L;

         protected void perform()
         {
            Function node = getSelectedNode(viewer);

            // With nothing selected, the whole function is differentiated.
            if (node == null)
               node = (Function)viewer.treeModel.getRoot();

            // getDerivative of a function that is not differentiable throws, for example "floor(x)
            // is not differentiable"; the message is shown and the tree stays unchanged.
            replaceNode(viewer, node, node.getDerivative());
         }
      };
   }

   public static Action getEditNodeInstance(final FViewer viewer)
   {
      return new ViewerAction(viewer, "Edit Node")
      {
         private static final long serialVersionUID = 3257850982592385336L;

         protected void perform()
         {
            Function node = getSelectedNode(viewer);
            String text;

            // Only Constant values and Power exponents can be edited; any other node, or no
            // selection, returns at once without a dialog or tree update.
            if (node instanceof Constant)
            {
               text = JOptionPane.showInputDialog(viewer, "Value:", Double.toString(((Constant)node).getValue()));

               // A null text means the dialog was cancelled; unparseable text makes parseDouble
               // throw a NumberFormatException, such as For input string: "three", before anything
               // changes.
               if (text != null)
                  ((Constant)node).setValue(Double.parseDouble(text));
            }
            else if (node instanceof Power)
            {
               text = JOptionPane.showInputDialog(viewer, "Exponent:", Double.toString(((Power)node).getPower()));

               if (text != null)
                  ((Power)node).setPower(Double.parseDouble(text));
            }
            else
               return;

            // The value was changed inside the existing node, so the model must be told that the
            // node changed for the tree to redraw its label.
            viewer.treeModel.nodeChanged(node);
         }
      };
   }

   public static Action getAddFunctionInstance(final FViewer viewer)
   {
      return new ViewerAction(viewer, "Add Function")
      {
         private static final long serialVersionUID = 3833460726475469619L;

         protected void perform()
         {
            JFunction.FunctionData fData = new JFunction.FunctionData(null, 0, false, null);

            // Runs before the entry is added, so a step count that does not parse throws here and
            // no half-filled entry reaches the panel or the list.
            setFunctionData(viewer, fData);
            viewer.panel.addFunction(fData);
            viewer.functionList.addElement(fData);
            viewer.functionList.setSelectedItem(fData);
         }
      };
   }

   public static Action getUpdateFunctionInstance(final FViewer viewer)
   {
      return new ViewerAction(viewer, "Update Function")
      {
         private static final long serialVersionUID = 3258408426408851506L;

         protected void perform()
         {
            JFunction.FunctionData fData = (JFunction.FunctionData)viewer.functionList.getSelectedItem();

            if (fData != null)
               setFunctionData(viewer, fData);
         }
      };
   }

   public static Action getRemoveFunctionInstance(final FViewer viewer)
   {
      return new ViewerAction(viewer, "Remove Function")
      {
         private static final long serialVersionUID = 3689069560205407538L;

         protected void perform()
         {
            JFunction.FunctionData fData = (JFunction.FunctionData)viewer.functionList.getSelectedItem();

            if (fData == null)
               return;

            // The panel and the list each hold the entry and both must drop it, or the curve would
            // still be drawn though no longer listed.
            viewer.panel.removeFunction(fData);
            viewer.functionList.removeElement(fData);
         }
      };
   }

   protected static Function getSelectedNode(FViewer viewer)
   {
      // getSelectionPath gives the first selected path, so with several nodes selected only that
      // one is used; null means no selection.
      TreePath path = viewer.treeDisplay.getSelectionPath();

      return path == null ? null : (Function)path.getLastPathComponent();
   }

   // puts a function in place of a node of the tree, as a drop on the tree does
   protected static void replaceNode(FViewer viewer, Function node, Function function)
   {
      FunctionTreeModel model = viewer.treeModel;

      // Compares identity: the root has no parent, so it is replaced by making the function the
      // new root.
      if (node == model.getRoot())
         model.setRoot(function);
      else
      {
         Function parent = model.getParent(node);
         // The node's index under its parent names the slot that the function takes.
         model.insert(parent, function, model.getIndexOfChild(parent, node));
      }
   }

   // gives the function data the tree's function and the Function Properties tab's values
   protected static void setFunctionData(FViewer viewer, JFunction.FunctionData fData)
   {
      // Parsed before any field is set, so a bad step count throws a NumberFormatException and
      // leaves fData as it was.
      int steps = Integer.parseInt(viewer.stepBox.getText());

      // Clones the root so the plotted curve is independent of the tree; later tree edits show on
      // the plot only after Update Function.
      fData.f = (Function)((Function)viewer.treeModel.getRoot()).clone();
      fData.steps = steps;
      fData.visible = viewer.visibleBox.isSelected();
      fData.color = viewer.colorButton.getBackground();
   }

   // an action of a viewer, whose error reaches the user as a message
   private static abstract class ViewerAction extends AbstractAction
   {
      private static final long serialVersionUID = 3761405300745465137L;
      protected FViewer viewer;

      protected ViewerAction(FViewer viewer, String name)
      {
         super(name);
         this.viewer = viewer;
      }

      /**
       * The event is never read, so callers such as the tests may pass null.
       */
      public void actionPerformed(ActionEvent evt)
      {
         try
         {
            perform();
         }
         catch (Exception x)
         {
            // Checked file errors and runtime errors such as NumberFormatException or a
            // non-differentiable function all end here; only the exception's message is shown.
            JOptionPane.showMessageDialog(viewer, x.getMessage());
         }

         // Repaints after success and failure alike, so the tree and the plot show the model's
         // current state.
         viewer.repaint();
      }

      protected abstract void perform() throws Exception;
   }
}
