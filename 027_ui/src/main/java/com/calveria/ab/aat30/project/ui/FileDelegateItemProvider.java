/*
 * Supplies tree children for workspace files: a path that ends in an IFile, directly or inside a
 * wrapper, is resolved to the file's model root, and that root's top-level packages become the
 * children. The first call that finds an editing domain registers the delegating provider with
 * that domain's AutosarResourceSetListener, and dispose detaches it again, so the listener field
 * is the state that doGetChildren and dispose share. hasChildren answers true for plain files
 * without loading any model.
 */
package com.calveria.ab.aat30.project.ui;

import autosar3x.genericstructure.infrastructure.autosar.AUTOSAR;

import com.calveria.ab.treeviewer.AutosarDelegateItemProvider;
import com.calveria.ab.treeviewer.AutosarResourceSetListener;
import com.calveria.commons.treeviewer.IDelegatingItemProvider;
import com.calveria.commons.treeviewer.IWrapper;
import com.calveria.commons.treeviewer.Tree;

import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.artop.ecl.emf.util.WorkspaceEditingDomainUtil;
import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.TreePath;

/**
 * Tree provider for workspace files in the 3.x logical views; the children of a file are the
 * top-level packages of its AUTOSAR model root.
 */
@Tree(extendedClasses = {IFile.class}, onlyDelegatings = {
		com.calveria.ab.aat30.project.ui.mainBrowser.software.FileDelegatingItemProvider.class,
		com.calveria.ab.aat30.project.ui.mainBrowser.system.FileDelegatingItemProvider.class,
		com.calveria.ab.aat30.project.ui.mainBrowser.ecu.FileDelegatingItemProvider.class,
		com.calveria.ab.aat30.project.ui.mainBrowser.mapping.FileDelegatingItemProvider.class })
public class FileDelegateItemProvider extends AutosarDelegateItemProvider{

    // Public identifier string, equal to this class's fully qualified name.
    public static final String ID ="com.calveria.ab.aat30.project.ui.FileDelegateItemProvider";
    
    // Listener shared per editing domain. It is set at most once, on the first child request for a
    // file that has an editing domain.
    protected AutosarResourceSetListener listener=null;
    
    public FileDelegateItemProvider(IDelegatingItemProvider delegating_) {
	super(delegating_);
    }

    public FileDelegateItemProvider() {
	super(null);
    }


    
    // Accepts a path that ends in an IFile or in a wrapper around one. Any other path yields an
    // empty array.
    public Object[] doGetChildren(TreePath tp_) {
	Object result = tp_.getLastSegment();
	IFile file = null;
	if (tp_ != null && (result instanceof IWrapper)) {
	    IWrapper iwrapper = (IWrapper) result;
	    Object wrapped = iwrapper.getWrapped();
	    if (wrapped instanceof IFile) {
		file = (IFile)wrapped;
	    }
	}else if (tp_ != null && (result instanceof IFile)) {
	    file = (IFile)result;
	}
	
	if(file!=null){
	    // register once so the viewer is refreshed on resource set changes
	    if(listener==null){
		// The domain is looked up from this file only, so files from other domains later reuse
		// this first listener.
		TransactionalEditingDomain ted = WorkspaceEditingDomainUtil.getEditingDomain(file);		
		// Without an editing domain the listener stays null, so registration is tried again on the
		// next call.
		if(ted!=null){
		    listener = AutosarResourceSetListener.getInstance(ted);
		    // The provider registered here is the one dispose removes, so both sides must go
		    // through getDelegatingItemProvider.
		    listener.addContentProviderToRefresh(getDelegatingItemProvider());
		}
	    }
	// Reached for every resolved file, whether or not a listener was registered; the model lookup
	// does not depend on the editing domain step.
	EObject fileRoot = EcorePlatformUtil.getModelRoot(file);
	// A file whose model root is missing or is not AUTOSAR shows no children.
	if (fileRoot instanceof AUTOSAR) {
	    // toArray copies the list into a new array, so the tree receives a snapshot of the
	    // packages present at this call.
	    return ((AUTOSAR) fileRoot).getTopLevelPackages().toArray(new Object[0]);
	}

	}
	// Also the result for a path whose last segment is neither a file nor a wrapped file.
	return new Object[0];
    }

    @Override
    public boolean hasChildren(TreePath tp_) {
	boolean result = false;
	// Any IFile is reported as having children without loading its model, so an expanded file may
	// turn out empty.
	if (tp_ != null && tp_.getLastSegment() instanceof IFile) {
	    result = true;
	} else {
	    // Other segments, such as the packages returned above, take the superclass answer.
	    result = super.hasChildren(tp_);
	}
	return result;
    }
    
    @Override
    public void dispose() {
	// Only a registered listener is detached, so that the shared listener stops refreshing this
	// provider after disposal.
	if(listener!=null){
	    IDelegatingItemProvider ip = getDelegatingItemProvider();
	    if(ip!=null){
		listener.removeContentProviderToRefresh(ip);
	    }
	}
	// Superclass disposal runs last, after the listener no longer refers to this provider.
	super.dispose();
    }

}
