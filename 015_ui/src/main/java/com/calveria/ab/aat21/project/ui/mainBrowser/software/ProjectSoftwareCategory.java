/*
 * Attaches the software category to project nodes in the tree. On the first request for its
 * children, it registers the tree's delegating item provider with the resource set listener of the
 * project's editing domain. Dispose removes that registration again.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import com.calveria.ab.treeviewer.AutosarResourceSetListener;
import com.calveria.commons.treeviewer.Tree;

import org.artop.aal.workspace.preferences.AutosarPreferenceUtil;
import org.artop.ecl.emf.util.WorkspaceEditingDomainUtil;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.TreePath;

@Tree(extendedClasses = IProject.class, onlyDelegatings = ProjectDelegatingItemProvider.class)
public class ProjectSoftwareCategory extends AUTOSARSoftwareCategory {

	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.ProjectSoftwareCategory";

	/**
	 * Stays null until the first children request on an IProject wrapper. A non-null value tells
	 * dispose that there is a registration to undo.
	 */
	protected AutosarResourceSetListener listener = null;

	@Override
	public Object[] doGetChildren(TreePath parentPath) {

		// The null check makes the registration happen once, so later calls do not add the
		// provider again. A wrapper that is not an IProject skips the registration entirely.
		if (listener == null && getWrapped() instanceof IProject) {

			IProject project = (IProject) getWrapped();
			// The editing domain is looked up from the project together with its configured
			// AUTOSAR release, and the listener instance is then fetched for that domain.
			TransactionalEditingDomain domain = WorkspaceEditingDomainUtil.getEditingDomain(project, AutosarPreferenceUtil.getAutosarRelease(project));
			listener = AutosarResourceSetListener.getInstance(domain);
			listener.addContentProviderToRefresh(getDelegatingItemProvider());
		}

		return super.doGetChildren(parentPath);
	}

	@Override
	public void dispose() {
		// Removes the provider only when a listener was obtained, so disposing before any children
		// request skips this step.
		if (listener != null)
			listener.removeContentProviderToRefresh(getDelegatingItemProvider());
		super.dispose();
	}

}
