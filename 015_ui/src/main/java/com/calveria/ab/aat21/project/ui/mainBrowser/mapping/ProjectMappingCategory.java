/*
 * Project-level mapping node that keeps its tree content current. On the first request for
 * children under an IProject, it finds the project's editing domain for its AUTOSAR release and
 * registers the delegating item provider with that domain's resource-set listener for refreshes.
 * dispose removes that registration again.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.mapping;

import com.calveria.ab.treeviewer.AutosarResourceSetListener;
import com.calveria.commons.treeviewer.Tree;

import org.artop.aal.workspace.preferences.AutosarPreferenceUtil;
import org.artop.ecl.emf.util.WorkspaceEditingDomainUtil;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.TreePath;

@Tree(
	extendedClasses = IProject.class,
	onlyDelegatings = { ProjectDelegatingItemProvider.class }
)
public class ProjectMappingCategory extends AUTOSARMappingCategory {
	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.mapping.ProjectMappingCategory";
	// Remains null until the first doGetChildren call on a project, and doubles as the flag that
	// registration was done.
	protected AutosarResourceSetListener listener = null;

	@Override
	public Object[] doGetChildren(TreePath parentPath) {
		// Registers at most once per instance, and only when the wrapped object is a project.
		if (listener == null && getWrapped() instanceof IProject) {
			IProject project = (IProject) getWrapped();
			TransactionalEditingDomain editingDomain = WorkspaceEditingDomainUtil
					.getEditingDomain(project, AutosarPreferenceUtil.getAutosarRelease(project));
			listener = AutosarResourceSetListener.getInstance(editingDomain);
			listener.addContentProviderToRefresh(getDelegatingItemProvider());
		}
		return super.doGetChildren(parentPath);
	}
	@Override
	public void dispose() {
		// Skips unregistering when children were never requested, since nothing was registered
		// then.
		if (listener != null) {
			listener.removeContentProviderToRefresh(getDelegatingItemProvider());
		}
		super.dispose();
	}
}
