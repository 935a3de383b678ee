package com.calveria.ab.common.ui.filters;

import com.calveria.emf.extras.treeviewer.ContextItemProvider;
import com.calveria.emf.extras.treeviewer.TreeEditorPlugin;
import com.calveria.emf.extras.treeviewer.decoration.Cache;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.resources.IMarker;
import org.eclipse.emf.edit.provider.WrapperItemProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * This filter filters out non erroneous elements: it makes only context items visible that carry a problem themselves or,
 * for categories, recursively in their children. Elements that are not context items always pass through this filter.
 */
public class NonErroneousAutosarObjectsFilter extends ViewerFilter {

    public boolean select(Viewer viewer, Object parentElement, Object element) {
        // Make only elements that recursively carry a problem in their
        // hierarchy or in their children visible
        if (element instanceof ContextItemProvider) {
            ContextItemProvider ip = (ContextItemProvider) element;
            // Only a non-zero severity keeps the element; 0 means no problem and hides it.
            int severity = getSeverity(ip);
            if (severity != 0) {
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Returns the item's highest severity. A plain item reads it from the problem tree path cache;
     * a category takes the maximum over its context-item children, recursing through nested
     * categories.
     */
    private int getSeverity(ContextItemProvider contextItemProvider) {
        int severity = 0;
        Object parent = contextItemProvider.getParent(null);
        boolean isCategory = false;
        if (parent instanceof WrapperItemProvider) {
            WrapperItemProvider parentContextItemProvider = (WrapperItemProvider) parent;
            // Identity comparison: a category is recognised by its parent wrapper holding the very
            // same value object.
            if (parentContextItemProvider.getValue() == contextItemProvider.getValue()) {
                isCategory = true;
            }
        }        
        if (isCategory == true) {
            // This element is a category wrapping the same value as its parent.
            // Its severity is computed recursively from its children
            Collection<?> children = contextItemProvider.getChildren(contextItemProvider.getValue());
            // Non-context children are skipped, and an empty list yields 0. Children 1, 0, 2 give
            // 2, and the loop stops at the first error.
            for (Iterator<?> iterator = children.iterator(); iterator.hasNext();) {
                Object child = iterator.next();
                if (child instanceof ContextItemProvider) {
                    int childSeverity = getSeverity((ContextItemProvider) child);
                    if (childSeverity > severity) {
                        severity = childSeverity;
                        // highest value allowed
                        if (severity == IMarker.SEVERITY_ERROR) {
                            break;
                        }
                    }
                }
            }
        } else {
            Cache problemTreePathCache = TreeEditorPlugin.getProblemTreePathCache();
            severity = problemTreePathCache.getSeverity(contextItemProvider);           
        }        
        return severity;
    }
}
