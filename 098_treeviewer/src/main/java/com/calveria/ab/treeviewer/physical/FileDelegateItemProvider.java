/*
 * Supplies the children of a workspace file node in the tree, which are the top-level packages of
 * the file's AUTOSAR model root. The file is taken from the last path segment, either directly or
 * from inside a wrapper. On the first file with an editing domain, the delegating provider is
 * registered with that domain's shared resource-set listener so the tree refreshes on model
 * changes. dispose removes that registration.
 */
package com.calveria.ab.treeviewer.physical;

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

@Tree(extendedClasses = { org.eclipse.core.resources.IFile.class }, onlyDelegatings = com.calveria.ab.treeviewer.physical.FileDelegatingItemProvider.class)
public class FileDelegateItemProvider extends AutosarDelegateItemProvider {

	public static final String ID = "com.calveria.ab.treeviewer.navigators.FileDelegateItemProvider";

	public FileDelegateItemProvider() {
		super(null);
	}

	public FileDelegateItemProvider(IDelegatingItemProvider delegatingItemProvider) {
		super(delegatingItemProvider);
	}

	protected AutosarResourceSetListener listener = null;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Object[] doGetChildren(final TreePath parentPath) {
		Object lastSegment =  null;
		IFile file = null;

		lastSegment =  parentPath.getLastSegment();
		// A wrapped file is unwrapped and a bare IFile segment is used as is; any other segment
		// leaves file null and yields an empty array.
		if (lastSegment instanceof IWrapper) {
			IWrapper wrapper = (IWrapper) lastSegment;
			Object wrapped = wrapper.getWrapped();
			if (wrapped instanceof IFile)
				file = (IFile) wrapped;
			} else if ((parentPath != null) && (lastSegment instanceof IFile)) {
				file = (IFile) lastSegment;
			}

		if (file != null) {
			// The listener is obtained and registered once per provider instance, from the first
			// file that has an editing domain; files without one are still expanded.
			if (listener == null) {
				TransactionalEditingDomain editingDomain = WorkspaceEditingDomainUtil.getEditingDomain(file);
				if (editingDomain != null) {
					listener = AutosarResourceSetListener.getInstance(editingDomain);
					listener.addContentProviderToRefresh(getDelegatingItemProvider());
				}
			}
			EObject modelRoot = EcorePlatformUtil.getModelRoot(file);
			// Only an AUTOSAR root yields children; any other root, or null, falls through to the
			// empty array.
			if (modelRoot instanceof gautosar.ggenericstructure.ginfrastructure.GAUTOSAR){
				gautosar.ggenericstructure.ginfrastructure.GAUTOSAR aUTOSAR = (gautosar.ggenericstructure.ginfrastructure.GAUTOSAR)modelRoot;
				return aUTOSAR.gGetArPackages().toArray(new Object[0]);
			}
		}
		return new Object[0];
	}

	/**
	 * {@inheritDoc}
	 * 
	 * We force hasChildren to true when the delegate object is a file.
	 */
	@Override
	public boolean hasChildren(TreePath path) {
		// Answers true for any file without loading its model, so an expand arrow appears even if
		// the file turns out to hold no packages.
		if ((path != null) && (path.getLastSegment() instanceof IFile)) {
			return true;
		}else{
			return super.hasChildren(path);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void dispose() {
		// There is nothing to remove if no file with an editing domain was ever expanded.
		if (listener != null) {
			IDelegatingItemProvider delegatingItemProvider = getDelegatingItemProvider();
			if (delegatingItemProvider != null) {
				listener.removeContentProviderToRefresh(delegatingItemProvider);
			}
		}
		super.dispose();
	}
	
}
