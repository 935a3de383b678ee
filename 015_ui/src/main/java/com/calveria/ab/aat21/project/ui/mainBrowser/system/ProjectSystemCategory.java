/*
 * Shows the system category for an IProject and keeps its children in step with model changes. On
 * the first child request it fetches the project's editing domain for the project's AUTOSAR
 * release and registers the delegating item provider with that domain's resource set listener,
 * which it later removes on dispose.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.system;

import com.calveria.ab.treeviewer.AutosarResourceSetListener;
import com.calveria.commons.treeviewer.Tree;

import org.artop.aal.workspace.preferences.AutosarPreferenceUtil;
import org.artop.ecl.emf.util.WorkspaceEditingDomainUtil;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.TreePath;

@Tree(extendedClasses = { IProject.class }, onlyDelegatings = { ProjectDelegatingItemProvider.class })
public class ProjectSystemCategory extends AUTOSARSystemCategory {

	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.system.ProjectSystemCategory";

	// Stays null until doGetChildren registers with a listener; dispose reads it to decide whether
	// to unregister.
	protected AutosarResourceSetListener listener = null;

	@Override
	public Object[] doGetChildren(TreePath parentPath) {

		// Registration happens once: later calls find the listener set and skip this block. If the
		// wrapped object is not an IProject, the listener stays null and nothing is registered.
		if (listener == null) {
			if (getWrapped() instanceof IProject) {
				IProject project = (IProject) getWrapped();
				TransactionalEditingDomain editingDomain = WorkspaceEditingDomainUtil
						.getEditingDomain(project,
								AutosarPreferenceUtil.getAutosarRelease(project));
				listener = AutosarResourceSetListener.getInstance(editingDomain);
				listener.addContentProviderToRefresh(getDelegatingItemProvider());
			}
		}
		
		return super.doGetChildren(parentPath);
	}

	@Override
	public void dispose() {
		// Unregisters only when registration happened, so disposing a node that was never expanded
		// skips the listener.
		if (listener != null)
			listener.removeContentProviderToRefresh(getDelegatingItemProvider());
		super.dispose();
	}
}
