package com.calveria.ab.common30.ui.treeitems;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

/**
 * Null sorter of elements in the main Treeview<br>
 */
public class NullViewSorter extends ViewerSorter {

	@Override
	public int compare(Viewer viewer, Object e1, Object e2) {
		// Every pair compares equal, so elements keep the order the content provider supplies.
		return 0;
	}

	
	
}
