/*
 * Reuses the ECU parameter definition category under a project node. On the first child request it
 * registers the delegating item provider with the AutosarResourceSetListener of the project's
 * editing domain, chosen by the project's AUTOSAR release, and removes it again on dispose.
 */
package com.calveria.ab.gce30.project.ui.epd;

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
@Tree(parents=ProjectDelegateItemProvider.ID, priority=200)
public class ProjectEcuParameterDefinitionsCategory extends ARPackageECUParameterDefinitionsCategory {

	public static final String ID = "com.calveria.ab.gce30.project.ui.epd.ProjectEcuParameterDefinitionsCategory";

	/**
	 * Null until the first child request on a project. Once set, it marks registration as done, so
	 * registration happens at most once per instance.
	 */
	protected AutosarResourceSetListener listener = null;

	@Override
	public Object[] doGetChildren(TreePath parentPath) {
		if (listener == null && getWrapped() instanceof IProject) {
			IProject project = (IProject) getWrapped();
			TransactionalEditingDomain editingDomain = WorkspaceEditingDomainUtil.getEditingDomain(project,
					AutosarPreferenceUtil.getAutosarRelease(project));
			listener = AutosarResourceSetListener.getInstance(editingDomain);
			listener.addContentProviderToRefresh(getDelegatingItemProvider());
		}
		return super.doGetChildren(parentPath);
	}

	@Override
	public void dispose() {
		// Unregisters only when registration happened, so a node that never wrapped a project
		// disposes without touching any listener.
		if (listener != null) {
			listener.removeContentProviderToRefresh(getDelegatingItemProvider());
		}

		super.dispose();
	}

}
