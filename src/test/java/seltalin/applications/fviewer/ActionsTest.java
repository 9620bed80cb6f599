/*
 * Drives Actions on a real FViewer built on the event thread, running each test's steps inside
 * invokeAndWait. Dialogs those steps open are answered by a Swing Timer started in answer(), which
 * also records each dialog's message, so errors shown by ViewerAction can be asserted afterwards.
 * A modal dialog runs its own event loop, so the timer still fires while an action waits on it.
 * plotted checks the drawn panel for a colour, and find searches a window for a component.
 */
package seltalin.applications.fviewer;

import static org.junit.jupiter.api.Assertions.*;

import seltalin.gui.JFunction;
import seltalin.model.math.function.Constant;
import seltalin.model.math.function.Floor;
import seltalin.model.math.function.Function;
import seltalin.model.math.function.Sine;
import seltalin.model.math.function.Sum;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.datatransfer.Clipboard;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.TransferHandler;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ActionsTest
{
   /**
    * A fresh viewer is built before and disposed after every test.
    */
   private FViewer viewer;
   private Sum sum;

   @BeforeEach
   void open() throws Exception
   {
      SwingUtilities.invokeAndWait(() -> viewer = new FViewer());
      // sin(x) + 2.0, built off the event thread; it enters the tree only when a test sets it as
      // root.
      sum = new Sum(new Sine(), new Constant(2));
   }

   @AfterEach
   void close() throws Exception
   {
      SwingUtilities.invokeAndWait(() -> viewer.dispose());
   }

   private void onEdt(Runnable r) throws Exception
   {
      SwingUtilities.invokeAndWait(r);
   }

   private void select(Function f)
   {
      // The path comes from the model, so the selected node is exactly the object passed in.
      viewer.treeDisplay.setSelectionPath(new TreePath(viewer.treeModel.getPathToRoot(f)));
   }

   private Function root()
   {
      return (Function)viewer.treeModel.getRoot();
   }

   // answers the dialogs shown from now on, in turn: a file chooser takes a File, an
   // option pane its input text or null; gives the messages of the option panes
   private static List<Object> answer(Object... answers)
   {
      List<Object> messages = new ArrayList<>();
      // Polls every 50 ms and answers at most one dialog per tick.
      Timer timer = new Timer(50, null);
      timer.addActionListener(e ->
      {
         for (Window w : Window.getWindows())
         {
            // Skips frames and dialogs not yet shown.
            if (!(w instanceof JDialog) || !w.isShowing())
               continue;
            // Answers are used in order, indexed by how many dialogs have been answered so far.
            Object answer = answers[messages.size()];
            JFileChooser chooser = find(w, JFileChooser.class);
            if (chooser != null)
            {
               // The chooser itself is recorded, so indexes in the returned list still match the
               // order of dialogs.
               messages.add(chooser);
               chooser.setSelectedFile((File)answer);
               chooser.approveSelection();
            }
            else
            {
               JOptionPane pane = find(w, JOptionPane.class);
               messages.add(pane.getMessage());
               // A null answer is meant for message dialogs, which take no input.
               if (answer != null)
                  pane.setInputValue(answer);
               pane.setValue(JOptionPane.OK_OPTION);
            }
            // After the last answer the timer stops, so any further dialog would stay open.
            if (messages.size() == answers.length)
               timer.stop();
            return;
         }
      });
      timer.start();
      return messages;
   }

   private static <T> T find(Component c, Class<T> type)
   {
      // Depth-first search for the first component of the type, or null.
      if (type.isInstance(c))
         return type.cast(c);
      if (c instanceof Container)
         for (Component child : ((Container)c).getComponents())
            if (find(child, type) != null)
               return find(child, type);
      return null;
   }

   private boolean plotted(Color color)
   {
      // Paints the panel into an image and reports whether any pixel exactly matches the colour,
      // i.e. a curve of that colour was drawn.
      BufferedImage image = new BufferedImage(viewer.panel.getWidth(), viewer.panel.getHeight(), BufferedImage.TYPE_INT_RGB);
      viewer.panel.paint(image.getGraphics());
      for (int x = 0; x < image.getWidth(); x++)
         for (int y = 0; y < image.getHeight(); y++)
            if (image.getRGB(x, y) == color.getRGB())
               return true;
      return false;
   }

   @Test
   void dragTypeOntoSelectedNode() throws Exception
   {
      onEdt(() ->
      {
         select(root().getSubFunction(0));
         for (Component c : viewer.functionToolBar.getComponents())
         {
            // Only the toolbar label reading "sin(x)" is dragged.
            if (!((JLabel)c).getText().equals("sin(x)"))
               continue;
            Clipboard clipboard = new Clipboard("drag");
            ((JLabel)c).getTransferHandler().exportToClipboard((JLabel)c, clipboard, TransferHandler.COPY);
            // Exports to a private clipboard and imports the contents into the tree, as a drop
            // would, without touching the system clipboard.
            assertTrue(viewer.treeDisplay.getTransferHandler().importData(viewer.treeDisplay, clipboard.getContents(null)));
         }
         // The text shows the selected sub function of the starting root replaced by sin(x).
         assertEquals("(sin(x))^1.0", root().toString());
      });
   }

   @Test
   void removeCutCopyAndPaste() throws Exception
   {
      onEdt(() ->
      {
         viewer.treeModel.setRoot(sum);
         select(sum.getSubFunction(1));
         // Removing 2.0 puts x in its place.
         Actions.getRemoveNodeInstance(viewer).actionPerformed(null);
         assertEquals("(sin(x) + x)", sum.toString());

         select(sum.getSubFunction(0));
         // Cut keeps sin(x) and leaves x behind; pasting onto the second slot gives (x + sin(x)).
         Actions.getCutNodeInstance(viewer).actionPerformed(null);
         assertEquals("(x + x)", sum.toString());
         select(sum.getSubFunction(1));
         Actions.getPasteNodeInstance(viewer).actionPerformed(null);
         assertEquals("(x + sin(x))", sum.toString());

         select(sum.getSubFunction(1));
         // The copy action is reached by its name in the tree's action map.
         viewer.treeDisplay.getActionMap().get("Copy Node").actionPerformed(null);
         select(sum.getSubFunction(0));
         Actions.getPasteNodeInstance(viewer).actionPerformed(null);
         select(sum.getSubFunction(1));
         Actions.getPasteNodeInstance(viewer).actionPerformed(null);
         assertEquals("(sin(x) + sin(x))", sum.toString());
         // Each paste inserts its own clone, and the tree's parent links stay correct.
         assertNotSame(sum.getSubFunction(0), sum.getSubFunction(1));
         assertSame(sum, viewer.treeModel.getParent(sum.getSubFunction(1)));
      });
   }

   @Test
   void derivative() throws Exception
   {
      // One dialog is expected: the error message, dismissed with null.
      List<Object> messages = answer((Object)null);
      onEdt(() ->
      {
         // With no selection, the whole starting function is differentiated.
         Actions.getGetDerivativeInstance(viewer).actionPerformed(null);
         assertEquals("1.0", root().toString());

         viewer.treeModel.setRoot(new Floor());
         select(root());
         Actions.getGetDerivativeInstance(viewer).actionPerformed(null);
         // Floor is not differentiable, so the tree keeps floor(x).
         assertEquals("floor(x)", root().toString());
      });
      assertEquals(List.of("floor(x) is not differentiable"), messages);
   }

   @Test
   void editConstant() throws Exception
   {
      // "3.5" is accepted, "three" fails to parse, and null dismisses the resulting error message.
      List<Object> messages = answer("3.5", "three", null);
      onEdt(() ->
      {
         viewer.treeModel.setRoot(sum);
         select(sum.getSubFunction(1));
         Actions.getEditNodeInstance(viewer).actionPerformed(null);
         assertEquals("(sin(x) + 3.5)", sum.toString());
         Actions.getEditNodeInstance(viewer).actionPerformed(null);
         // The failed edit leaves the value at 3.5.
         assertEquals("(sin(x) + 3.5)", sum.toString());
      });
      assertEquals(List.of("Value:", "Value:", "For input string: \"three\""), messages);
   }

   @Test
   void addUpdateLoadAndRemoveFunction() throws Exception
   {
      // The only dialog expected is the error from the step count "many".
      List<Object> messages = answer((Object)null);
      onEdt(() ->
      {
         Actions.getAddFunctionInstance(viewer).actionPerformed(null);
         JFunction.FunctionData fData = (JFunction.FunctionData)viewer.functionList.getSelectedItem();
         // The first entry copies the starting tree, which gives 2.0 at 2.
         assertEquals(2.0, fData.f.evaluate(2));
         assertTrue(plotted(Color.red));

         viewer.treeModel.setRoot(new Constant(3));
         viewer.stepBox.setText("50");
         viewer.colorButton.setBackground(Color.blue);
         Actions.getUpdateFunctionInstance(viewer).actionPerformed(null);
         // Update re-copies the tree root and reads the step count and colour anew.
         assertEquals(3.0, fData.f.evaluate(2));
         assertEquals(50, fData.steps);
         assertTrue(plotted(Color.blue));

         viewer.treeModel.setRoot(new Sine());
         viewer.actionPerformed(new ActionEvent(this, 0, "Load F into Tree"));
         assertEquals("3.0", root().toString());
         // Loading back into the tree uses a copy, not the plotted object.
         assertNotSame(fData.f, root());

         Actions.getRemoveFunctionInstance(viewer).actionPerformed(null);
         assertEquals(0, viewer.functionList.getSize());
         // Once removed, the blue curve is no longer drawn.
         assertFalse(plotted(Color.blue));

         viewer.stepBox.setText("many");
         Actions.getAddFunctionInstance(viewer).actionPerformed(null);
         // The bad step count aborts Add Function before anything is added.
         assertEquals(0, viewer.functionList.getSize());
      });
      assertEquals(List.of("For input string: \"many\""), messages);
   }

   @Test
   void domainBoundsApplyOnEnter() throws Exception
   {
      List<Object> messages = answer((Object)null);
      onEdt(() ->
      {
         viewer.domainMinBox.setText("-5");
         // Pressing Enter in the field applies the bound to the panel.
         viewer.domainMinBox.postActionEvent();
         assertEquals(-5, viewer.panel.getDomainMin());
         viewer.rangeMaxBox.setText("high");
         // Unparseable text is reported through a message dialog.
         viewer.rangeMaxBox.postActionEvent();
      });
      assertEquals(List.of("For input string: \"high\""), messages);
   }

   @Test
   void saveThenLoad(@TempDir File folder) throws Exception
   {
      File file = new File(folder, "sum.function");
      File list = new File(folder, "list.function");
      try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(list)))
      {
         // A list holding a function, whose list class is outside the load filter.
         out.writeObject(new ArrayList<>(List.of(sum)));
      }
      // Dialogs in order: the save chooser, two load choosers and the error message.
      List<Object> messages = answer(file, file, list, null);
      onEdt(() ->
      {
         viewer.treeModel.setRoot(sum);
         Actions.getSaveFunctionInstance(viewer).actionPerformed(null);
         viewer.treeModel.setRoot(new Constant());
         Actions.getLoadFunctionInstance(viewer).actionPerformed(null);
         assertEquals("(sin(x) + 2.0)", root().toString());
         assertEquals(2.0, root().evaluate(0));

         // a file of other classes is refused before they are built
         Actions.getLoadFunctionInstance(viewer).actionPerformed(null);
         assertEquals("(sin(x) + 2.0)", root().toString());
      });
      // The fourth recorded message is the rejection of the list file.
      assertEquals(list + " holds no function: filter status: REJECTED", messages.get(3));
   }
}
