package com.calveria.ab.gce21.project.ui.epc;

import com.calveria.ab.treeviewer.AutosarResourceSetListener;
import com.calveria.commons.treeviewer.Tree;

import org.artop.aal.workspace.preferences.AutosarPreferenceUtil;
import org.artop.ecl.emf.util.WorkspaceEditingDomainUtil;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.TreePath;

/**
 * The category will be present for a
 * Project
 */
@Tree(parents = { ProjectDelegateItemProvider.ID })
public class ProjectModuleConfigurationsCategory extends ARPackageModuleConfigurationsCategory {
	
	public static final String ID = "com.calveria.ab.gce21.project.ui.epc.ProjectModuleConfigurationsCategory";

	/**
	 * It is a Project listener - to trigger a refresh when model change
	 */
	protected AutosarResourceSetListener listener = null;

	
	@Override
	public Object[] doGetChildren(TreePath parentPath) {
		// Register the listener only once, and only for a project
		if (this.listener == null && getWrapped() instanceof IProject) {
			IProject project = (IProject)getWrapped();
			// The editing domain depends on the project's AUTOSAR release, so the listener is
			// bound to that domain.
			TransactionalEditingDomain editingDomain = WorkspaceEditingDomainUtil.getEditingDomain(project, AutosarPreferenceUtil.getAutosarRelease(project));
			this.listener = AutosarResourceSetListener.getInstance(editingDomain);
			// The delegating provider is refreshed on model changes, not this category.
			this.listener.addContentProviderToRefresh(this.getDelegatingItemProvider());
		}
		return super.doGetChildren(parentPath);
	}

	
	@Override
	public void dispose() {
		// The listener stays null if children were never requested or the wrapped object is not a
		// project. Unregistering stops refreshes of a disposed provider.
		if (listener != null) {
			listener.removeContentProviderToRefresh(this.getDelegatingItemProvider());
		}
		super.dispose();
	}

}
