/*
 * Reports every pair of elements as equal, so the viewer applies no ordering of its own.
 */
package com.calveria.ab.common21.ui.treeitems;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

public class NullViewSorter extends ViewerSorter {
	
	public int compare (Viewer viewer, Object e1, Object e2)
	{
	
		return 0;
		
	}

}
