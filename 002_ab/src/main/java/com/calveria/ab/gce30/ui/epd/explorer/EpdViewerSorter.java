package com.calveria.ab.gce30.ui.epd.explorer;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

/**
 * Sets no order of its own; categories such as included modules sort their own children.
 */
public class EpdViewerSorter extends ViewerSorter {

    @Override
    public int compare(Viewer viewer, Object e1, Object e2) {
        // All elements compare equal, so the order given by the content provider is kept.
        return 0;
    }
}
