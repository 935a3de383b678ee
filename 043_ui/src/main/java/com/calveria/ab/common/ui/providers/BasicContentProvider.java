/*
 * Supplies a JFace tree viewer with BasicTreeViewerData nodes by asking each node for its
 * children, its parent and whether it has children. The viewer input is handled like any other
 * parent node, and each array of children it returns is sorted by node text. Elements that are not
 * BasicTreeViewerData get no children, no parent and no expand arrow.
 */
package com.calveria.ab.common.ui.providers;

import com.calveria.ab.common.ui.treeviewer.data.BasicTreeViewerData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Basic tree view Content Provider class
 *
 */
public class BasicContentProvider implements ITreeContentProvider {

    /**
     * Create a new instanceof BasicContentProvider
     */
    public BasicContentProvider() {
        super();
    }

    /**
     * @see IContentProvider#dispose()
     */
    public void dispose() {
    }

    /**
     * @see ITreeContentProvider#getChildren(Object)
     */
    public Object[] getChildren(Object parentElement) {
        // Any other parent object gives an empty list, which the sort leaves as is.
        List<Object> children = new ArrayList<Object>();
        if (parentElement instanceof BasicTreeViewerData) {
            for (BasicTreeViewerData child : ((BasicTreeViewerData) parentElement).getChildren()) {
                children.add(child);
            }
        }
        // Only BasicTreeViewerData children are added, so the casts in compare hold. The
        // comparison uses String.compareTo, so it is case-sensitive: "Zeta" sorts before "alpha".
        Collections.sort(children, new Comparator<Object>() {
            @Override
            public int compare(Object o1, Object o2) {
                BasicTreeViewerData data1 = (BasicTreeViewerData) o1;
                BasicTreeViewerData data2 = (BasicTreeViewerData) o2;
                return data1.getText().compareTo(data2.getText());
            }
        });
        return children.toArray(new Object[0]);
    }

    /**
     * @see ITreeContentProvider#getElements(Object)
     */
    public Object[] getElements(Object inputElement) {
        // The input acts as an invisible root, so its sorted children become the top-level items.
        return getChildren(inputElement);
    }

    /**
     * @see ITreeContentProvider#getParent(Object)
     */
    public Object getParent(Object element) {
        if (element instanceof BasicTreeViewerData) {
            return ((BasicTreeViewerData) element).getParent();
        }
        return null;
    }

    /**
     * @see ITreeContentProvider#hasChildren(Object)
     */
    public boolean hasChildren(Object element) {
        if (element instanceof BasicTreeViewerData) {
            return ((BasicTreeViewerData) element).hasChildren();
        }
        return false;
    }

    /**
     * @see IContentProvider#inputChanged(Viewer, Object, Object)
     */
    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {

    }
}
