package com.calveria.ab.treeviewer;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

/**
  *****************************************************************************************
 * This class is used to prevent the sorting of the children items in the viewer
 *
 */
public class NullViewSorter extends ViewerSorter
{
   /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.ViewerSorter#compare(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
     */
   public int compare(Viewer viewer, Object e1, Object e2)
   {
      // Every pair compares equal. The sort is stable, so the content provider's order is kept.
      return 0;
   }

}
