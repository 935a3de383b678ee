/*
 * Shows module configurations as a category under the EPC project node and reuses the package
 * category's child computation. On its first expansion for a project, it registers its delegating
 * provider with the project's resource set listener so the tree refreshes on workspace changes.
 * dispose undoes that registration, so a category that was expanded is registered and then removed
 * exactly once.
 */
package com.calveria.ab.gce30.project.ui.epc;

import com.calveria.ab.treeviewer.AutosarResourceSetListener;
import com.calveria.commons.treeviewer.Tree;

import org.artop.aal.workspace.preferences.AutosarPreferenceUtil;
import org.artop.ecl.emf.util.WorkspaceEditingDomainUtil;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.TreePath;

/**
 * This class aims to refresh categories when a workspace notification occurs.
 * 
 */
@Tree(parents = ProjectDelegateItemProvider.ID, priority = 100)
public class ProjectModuleConfigurationsCategory extends ARPackageModuleConfigurationsCategory {

	public static final String ID = "com.calveria.ab.gce30.project.ui.epc.ProjectModuleConfigurationsCategory";

	/**
	 * Null until the first children request for an IProject; after that it holds the listener
	 * instance returned for that project's editing domain.
	 */
	protected AutosarResourceSetListener listener = null;

	@Override
	public Object[] doGetChildren(TreePath parentPath) {
		// Registers on the first children request only. After that, listener is non-null and the
		// block is skipped. Non-project wrapped objects never register.
		if (listener == null && getWrapped() instanceof IProject) {
			IProject project = (IProject) getWrapped();
			// The editing domain is looked up from the project together with the AUTOSAR release
			// configured for that project.
			TransactionalEditingDomain editingDomain = WorkspaceEditingDomainUtil.getEditingDomain(project,
					AutosarPreferenceUtil.getAutosarRelease(project));
			// The listener for the project's editing domain refreshes this category's delegating
			// provider on workspace changes.
			listener = AutosarResourceSetListener.getInstance(editingDomain);
			listener.addContentProviderToRefresh(getDelegatingItemProvider());
		}
		return super.doGetChildren(parentPath);
	}

	@Override
	public void dispose() {
		// Unregisters only if doGetChildren registered, and does so before the parent disposes.
		if (listener != null) {
			listener.removeContentProviderToRefresh(getDelegatingItemProvider());
		}

		super.dispose();
	}

}
