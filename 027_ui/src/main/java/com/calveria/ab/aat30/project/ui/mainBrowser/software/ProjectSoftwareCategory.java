/*
 * Wraps a project as the root software category and ties tree refreshes to model changes. On the
 * first child request for a wrapped IProject, it looks up the project's editing domain for the
 * project's AUTOSAR release and gets the AutosarResourceSetListener for that domain. It then
 * registers this category's delegating item provider with that listener, and dispose unregisters
 * the provider before the superclass cleanup runs.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import com.calveria.ab.treeviewer.AutosarResourceSetListener;
import com.calveria.commons.treeviewer.Tree;

import org.artop.aal.workspace.preferences.AutosarPreferenceUtil;
import org.artop.ecl.emf.util.WorkspaceEditingDomainUtil;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.TreePath;

@Tree(extendedClasses = IProject.class, onlyDelegatings = ProjectDelegatingItemProvider.class)
public class ProjectSoftwareCategory extends AUTOSARSoftwareCategory {

	/** identifier. */
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.ProjectSoftwareCategory"; //$NON-NLS-1$
	
	/** AutosarResourceSetListener.  */
	protected AutosarResourceSetListener listener = null;
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Object[] doGetChildren(TreePath parentPath) {
		// Registration runs only once per instance, because the listener stays set afterwards. If
		// the wrapped object is not an IProject, nothing is registered and this check repeats on
		// every call.
		if ((this.listener == null) && (getWrapped()instanceof IProject)) {
			final IProject project = (IProject) getWrapped();
			TransactionalEditingDomain domain = WorkspaceEditingDomainUtil.getEditingDomain(project,AutosarPreferenceUtil.getAutosarRelease(project));
			this.listener = AutosarResourceSetListener.getInstance(domain);
			this.listener.addContentProviderToRefresh(getDelegatingItemProvider());
		}
		return super.doGetChildren(parentPath);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void dispose() {
		// A category disposed before any child request never registered a provider, so there is
		// nothing to remove.
		if (this.listener != null) {
			this.listener.removeContentProviderToRefresh(getDelegatingItemProvider());
		}
		super.dispose();
	}
	
}
