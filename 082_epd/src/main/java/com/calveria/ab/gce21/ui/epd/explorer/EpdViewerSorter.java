package com.calveria.ab.gce21.ui.epd.explorer;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

/**
 * Used where model order must be shown unchanged; compare never reorders elements.
 */
public class EpdViewerSorter extends ViewerSorter {

    /**
     * @see org.eclipse.jface.viewers.ViewerComparator#compare(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
     */
    @Override
    public int compare(Viewer viewer, Object e1, Object e2) {
        // All elements are equal, so the original order is kept
        return 0;
    }
}
