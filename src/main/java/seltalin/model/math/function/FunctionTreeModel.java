/*
 * Mirrors a tree of Function objects for a Swing tree view, keeping two hashtables in step:
 * childTable maps each reachable function to a Vector of its sub-functions in index order, and
 * parentTable maps each function back to one parent. setRoot and insert read the live functions
 * through getSubFunction and setSubFunction, update both tables, then notify listeners.
 * getPathToRoot walks parentTable upward to build event paths. Every fire method calls listeners
 * from last added to first and shares one lazily built event among them.
 */
package seltalin.model.math.function;

import java.util.Hashtable;
import java.util.Vector;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/** Directed acyclic graph implementation of TreeModel.  A function is a child of any 
 *  function that has it as a member variable, and the root is given in the constructor.
 */

public class FunctionTreeModel implements TreeModel {
	
	/**
	 * Created by addTreeModelListener or removeTreeModelListener; while it is null every fire
	 * method returns before building an event.
	 */
	protected Vector listeners;
	
	protected Function root;

	/**
	 * Each key holds one parent, so a function reached from two parents keeps whichever parent
	 * rebuildSubtree or insert put last.
	 */
	protected Hashtable parentTable = new Hashtable();
	
	/**
	 * Functions not reachable from root have no entry, which the getters report as null or -1.
	 */
	protected Hashtable childTable = new Hashtable();
	
	public FunctionTreeModel() {
		this(null);
	}
	
	public FunctionTreeModel(Function root) {
		setRoot(root);
	}
	
	/**
	 * The old root's entries are cleared first because clearSubtree starts from the current root;
	 * with a null new root nodeStructureChanged fires nothing.
	 */
	public void setRoot(Function f) {
		if (root != null) {
			clearSubtree(root);
		}
		root = f;
		if (root != null) {
			rebuildSubtree(root);
		}
		nodeStructureChanged(root);
	}
	
	public Object getRoot() {
		return root;
	}
	
	public Object getChild(Object parent, int index) {
		Vector children = (Vector) childTable.get(parent);
		if (children == null) return null;
		if (index < 0 || index >= children.size()) return null;
		return children.get(index);
	}
	
	/**
	 * Returns -1, not 0, for a function with no entry, so isLeaf is false for functions outside
	 * the model.
	 */
	public int getChildCount(Object parent) {
		Vector children = (Vector) childTable.get(parent);
		if (children == null) return -1;
		return children.size();
	}
	
	public boolean isLeaf(Object o) {
		return getChildCount(o) == 0;
	}
	
	public int getIndexOfChild(Object parent, Object child) {
		Vector children = (Vector) childTable.get(parent);
		if (children == null) return -1;
		return children.indexOf(child);
	}
	
	public Function getParent(Function child) {
		return (Function) parentTable.get(child);
	}
	
	public Function[] getPathToRoot(Function f) {
		return getPathToRoot(f, 0);
	}
	
	/**
	 * Counts depth on the way up and fills slots on the way back. For root R, child A and
	 * grandchild B, the recursion reaches R at depth 3, allocates 3 slots and stores R at 0, A at
	 * 1 and B at 2. A parent chain that ends in null fills from the topmost ancestor found.
	 */
	protected Function[] getPathToRoot(Function f, int depth) {
		Function[] path;
		if (f == null) {
			if (depth == 0) {
				return null;
			} else {
				path = new Function[depth];
			}
		} else {
			depth++;
			if (f == root) {
				path = new Function[depth];
			} else {
				path = getPathToRoot(getParent(f), depth);
			}
			path[path.length - depth] = f;
		}
		return path;
	}
	
	public void valueForPathChanged(TreePath path, Object newValue) {
		
	}
	
	/**
	 * parent must already be in childTable. setSubFunction runs before the tables change, so if it
	 * throws the tables stay unchanged. An index below the child count replaces that child and
	 * clears its subtree entries; any other index appends.
	 */
	public void insert(Function parent, Function child, int index) {
		Vector children = (Vector) childTable.get(parent);
		parent.setSubFunction(child, index);
		if (index < children.size()) {
			clearSubtree((Function) children.get(index));
			children.setElementAt(child, index);
		} else {
			children.add(child);
		}
		parentTable.put(child, parent);
		rebuildSubtree(child);
		nodeStructureChanged(parent);
		// Reports the grandparent as changed; nodeChanged then climbs to the root so every
		// ancestor's text is refreshed.
		nodeChanged(getParent(parent));
	}
	
	/**
	 * Passing the current child count makes insert take the append branch.
	 */
	public void insert(Function parent, Function child) {
		insert(parent, child, ((Vector) childTable.get(parent)).size());
	}
	
	protected void nodesWereInserted(Function parent, int[] indices) {
		if (listeners == null || parent == null) return;
		if (indices == null || indices.length <= 0) return;
		int count = indices.length;
		Object[] children = new Object[count];
		for (int i = 0; i < count; i++) {
			children[i] = getChild(parent, indices[i]);
		}
		fireTreeNodesInserted(this, getPathToRoot(parent), indices, children);
	}
	
	protected void nodesWereRemoved(Function parent, int[] indices, Object[] removedChildren) {
		if (parent == null || indices == null) return;
		fireTreeNodesRemoved(this, getPathToRoot(parent), indices, removedChildren);
	}
	
	/**
	 * A function that has no parent and is not the root fires nothing.
	 */
	public void nodeChanged(Function f) {
		if (listeners == null || f == null) return;
		Function parent = getParent(f);
		if (parent != null) {
			int index = getIndexOfChild(parent, f);
			if (index != -1) {
				nodesChanged(parent, new int[]{index});
			}
			// the text of every function that holds f changes with it
			nodeChanged(parent);
		} else if (f == root) {
			nodesChanged(f, null);
		}
	}
	
	/**
	 * A null index array reports a change only when f is the root; an empty array fires nothing.
	 */
	protected void nodesChanged(Function f, int[] childIndices) {
		if (f == null) return;
		if (childIndices != null) {
			int count = childIndices.length;
			if (count > 0) {
				Object[] children = new Object[count];
				for (int i = 0; i < count; i++) {
					children[i] = getChild(f, childIndices[i]);
				}
				fireTreeNodesChanged(this, getPathToRoot(f), childIndices, children);
			}
		} else if (f == getRoot()) {
			fireTreeNodesChanged(this, getPathToRoot(f), null, null);
		}
	}
	
	protected void nodeStructureChanged(Function f) {
		if (f == null) return;
		fireTreeStructureChanged(this, getPathToRoot(f), null, null);
	}
	
	/**
	 * Removes entries depth-first; root must have a childTable entry.
	 */
	protected void clearSubtree(Function root) {
		Vector children = (Vector) childTable.get(root);
		for (int i = 0; i < children.size(); i++) {
			clearSubtree((Function) children.get(i));
		}
		childTable.remove(root);
		parentTable.remove(root);
	}
	
	/**
	 * Recursion stops at functions whose getSubFunctionCount is 0, so the function graph must be
	 * acyclic.
	 */
	protected void rebuildSubtree(Function root) {
		Vector children = new Vector();
		childTable.put(root, children);
		for (int i = 0; i < root.getSubFunctionCount(); i++) {
			children.add(root.getSubFunction(i));
			parentTable.put(root.getSubFunction(i), root);
			rebuildSubtree(root.getSubFunction(i));
		}
	}
	
	protected void fireTreeNodesChanged(Object source, Object[] path, int[] childIndices, Object[] children) {
		if (listeners == null) return;
		TreeModelEvent e = null;
		for (int i = listeners.size() - 1; i >= 0; i--) {
			if (e == null) {
				e = new TreeModelEvent(source, path, childIndices, children);
			}
			((TreeModelListener) listeners.get(i)).treeNodesChanged(e);
		}
	}
	
	protected void fireTreeNodesInserted(Object source, Object[] path, int[] childIndices, Object[] children) {
		if (listeners == null) return;
		TreeModelEvent e = null;
		for (int i = listeners.size() - 1; i >= 0; i--) {
			if (e == null) {
				e = new TreeModelEvent(source, path, childIndices, children);
			}
			((TreeModelListener) listeners.get(i)).treeNodesInserted(e);
		}
	}
	
	protected void fireTreeNodesRemoved(Object source, Object[] path, int[] childIndices, Object[] children) {
		if (listeners == null) return;
		TreeModelEvent e = null;
		for (int i = listeners.size() - 1; i >= 0; i--) {
			if (e == null) {
				e = new TreeModelEvent(source, path, childIndices, children);
			}
			((TreeModelListener) listeners.get(i)).treeNodesRemoved(e);
		}
	}
	
	protected void fireTreeStructureChanged(Object source, Object[] path, int[] childIndices, Object[] children) {
		if (listeners == null) return;
		TreeModelEvent e = null;
		for (int i = listeners.size() - 1; i >= 0; i--) {
			if (e == null) {
				e = new TreeModelEvent(source, path, childIndices, children);
			}
			((TreeModelListener) listeners.get(i)).treeStructureChanged(e);
		}
	}
	
	public void addTreeModelListener(TreeModelListener l) {
		if (listeners == null) {
			listeners = new Vector();
		}
		listeners.add(l);
	}
	
	public void removeTreeModelListener(TreeModelListener l) {
		if (listeners == null) {
			listeners = new Vector();
		}
		listeners.remove(l);
	}
	
}
