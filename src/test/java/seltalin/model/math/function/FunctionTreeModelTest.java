/*
 * Checks the Swing TreeModel over function expression trees: child lookup, leaves, paths to the
 * root, parent search, insertion at a given or the next index, and the events sent to listeners.
 * The Terms class, a function of any number of sub-functions, shows that insert without an index
 * appends at the current child count.
 */
package seltalin.model.math.function;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

import org.junit.jupiter.api.Test;

class FunctionTreeModelTest {
	
	@Test
	void childrenInsertAndPath() {
		Sine sine = new Sine();
		Sum root = new Sum(sine, new Constant(2));
		FunctionTreeModel model = new FunctionTreeModel(root);
		// Sum has two children; the sine's own argument, an EmptyFunction, has none and is a leaf.
		assertEquals(2, model.getChildCount(root));
		assertSame(sine, model.getChild(root, 0));
		assertEquals(1, model.getIndexOfChild(root, root.getSubFunction(1)));
		Function x = sine.getSubFunction(0);
		assertTrue(model.isLeaf(x));
		// The path runs from the root down to the node itself.
		assertArrayEquals(new Function[] {root, sine, x}, model.getPathToRoot(x));
		
		Constant five = new Constant(5);
		// Inserting at index 0 replaces the sine with 5, so the root gives 5+2=7 at any x.
		model.insert(root, five, 0);
		assertEquals(7, root.evaluate(0));
		assertSame(five, model.getChild(root, 0));
		assertSame(root, model.getParent(five));
		// Nodes no longer under the root get -1 as child count and null as parent.
		assertEquals(-1, model.getChildCount(sine));
		assertNull(model.getParent(x));
	}
	
	// a function of any number of terms: their sum
	static class Terms extends Function {
		List<Function> terms = new ArrayList<>();
		public double evaluate(double x) {
			return terms.stream().mapToDouble(f -> f.evaluate(x)).sum();
		}
		public Function getSubFunction(int index) {
			return terms.get(index);
		}
		public void setSubFunction(Function f, int index) {
			// An index equal to the size appends, any smaller one replaces.
			if (index == terms.size()) terms.add(f); else terms.set(index, f);
		}
		public int getSubFunctionCount() {
			return terms.size();
		}
	}
	
	@Test
	void insertAppendsWhereTheFunctionTakesIt() {
		Terms terms = new Terms();
		FunctionTreeModel model = new FunctionTreeModel(terms);
		Sum sum = new Sum(new Sine(), new Constant(2));
		// Each append takes the next index, 0 then 1; the sum gives sin(0)+2=2, plus 3 makes 5.
		model.insert(terms, sum);
		model.insert(terms, new Constant(3));
		assertEquals(5, terms.evaluate(0));
		assertEquals(2, model.getChildCount(terms));
		assertSame(sum, model.getChild(terms, 0));
		assertSame(terms, model.getParent(sum));
		assertEquals(2, model.getChildCount(sum));
		
		// The sum already has two children, so appending asks for index 2, which it refuses,
		// leaving the count at 2.
		RuntimeException e = assertThrows(RuntimeException.class, () -> model.insert(sum, new Constant(4)));
		assertEquals("Invalid index (2) for binary function", e.getMessage());
		assertEquals(2, model.getChildCount(sum));
	}
	
	@Test
	void listenersHearSetRootAndInsert() {
		FunctionTreeModel model = new FunctionTreeModel(new Sine());
		List<String> events = new ArrayList<>();
		// Records the kind of each event and the text of the last node on its path.
		model.addTreeModelListener(new TreeModelListener() {
			public void treeNodesChanged(TreeModelEvent e) {
				events.add("changed " + e.getTreePath().getLastPathComponent());
			}
			public void treeNodesInserted(TreeModelEvent e) {}
			public void treeNodesRemoved(TreeModelEvent e) {}
			public void treeStructureChanged(TreeModelEvent e) {
				events.add("structure " + e.getTreePath().getLastPathComponent());
			}
		});
		Sine sine = new Sine();
		Product product = new Product(sine, new EmptyFunction());
		model.setRoot(product);
		assertSame(product, model.getRoot());
		assertEquals(2, model.getChildCount(product));
		// Inserting into the sine must report a structure change for the sine first, then a change
		// for the root.
		model.insert(sine, new Constant(3), 0);
		// the root's text holds the inserted constant too
		assertEquals(List.of("structure (sin(x) * x)", "structure sin(3.0)", "changed (sin(3.0) * x)"), events);
	}
	
}
