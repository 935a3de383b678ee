package com.calveria.emf.extras.treeviewer;

import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.ui.part.EditorPart;

/**
 * Base of the editors that show a model through a tree of {@link ContextItemProvider}s.
 */
public abstract class AbstractTreeEditor extends EditorPart {

	/**
	 * @return the tree viewer of the editor.
	 */
	public abstract TreeViewer getViewer();
}
