package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import com.calveria.ab.treeviewer.AutosarDelegatingItemProvider;
import com.calveria.ab.treeviewer.dynamic.IdentifiableCategoryDynamicDispatcher;
import com.calveria.commons.treeviewer.dynamic.CompositeDynamicDispatcher;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeViewer;

/**
 * Simple {@link ITreeContentProvider} and {@link ILabelProvider} for AUTOSAR model
 * resource files.
 *  
 */
public class FileDelegatingItemProvider extends AutosarDelegatingItemProvider implements ITreeContentProvider, ILabelProvider  {

	/**
	 * Builds the provider without a viewer by passing null.
	 */
	public FileDelegatingItemProvider() {
		this(null);
	}
	
    public FileDelegatingItemProvider(TreeViewer viewer) {
        super(viewer);
        // Not project based: only the IdentifiableCategoryDynamicDispatcher is used.
        setProjectBased(false);
        CompositeDynamicDispatcher composite = new CompositeDynamicDispatcher();
        composite.getComponents().add(new IdentifiableCategoryDynamicDispatcher());
        setDispatcher(composite);        
    } 
  
    /**
     * Resources files (e.g. IFile objects) don't have parents in our treeview.
     */
    @Override
	public TreePath[] getParents(Object element) {
    	// Files are roots here, so they get an empty array rather than the parent paths computed
    	// by the superclass.
    	if (element instanceof IFile) {
			return new TreePath[0];
		}
		return super.getParents(element);
	}
	
	public Object[] getChildren(Object parentElement) {
		return null;
	}

	public Object getParent(Object element) {
		return null;
	}

	public boolean hasChildren(Object element) {
		return false;
	}

	
}
