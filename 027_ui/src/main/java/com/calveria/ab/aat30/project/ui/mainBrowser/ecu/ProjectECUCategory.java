/*
 * Tree category under an IProject that lists the project's ECU architecture resources through its
 * superclass, and keeps them current by hooking the delegating item provider into the AUTOSAR
 * resource set listener of the project's editing domain. The hookup happens lazily on the first
 * child request and is undone in dispose.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.ecu;

import com.calveria.ab.treeviewer.AutosarResourceSetListener;
import com.calveria.commons.treeviewer.Tree;

import org.artop.aal.workspace.preferences.AutosarPreferenceUtil;
import org.artop.ecl.emf.util.WorkspaceEditingDomainUtil;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.TreePath;

/**
 * Category containing the Architecture Resources (ECU, MCU, ...)
 * 
 */
@Tree(extendedClasses = IProject.class
		, onlyDelegatings = ProjectDelegatingItemProvider.class)
public class ProjectECUCategory extends AUTOSARECUCategory {
	public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.ecu.ProjectECUCategory";

	/**
	 * Set on the first doGetChildren call for a project and stays null if the wrapped element was
	 * never an IProject, which is the case dispose checks before unregistering.
	 */
	protected AutosarResourceSetListener listener = null;

	@Override
	public Object[] doGetChildren(TreePath elementPath) {

		// registers the content provider once so the tree is refreshed on resource set changes
		if (listener == null
				&& getWrapped() instanceof IProject) {
			final IProject project = (IProject) getWrapped();
			// The editing domain is looked up for the project together with its configured AUTOSAR
			// release, so the listener obtained below is the one for that domain.
			final TransactionalEditingDomain editingDomain = WorkspaceEditingDomainUtil
					.getEditingDomain(project,
							AutosarPreferenceUtil.getAutosarRelease(project));
			listener = AutosarResourceSetListener.getInstance(editingDomain);
			listener.addContentProviderToRefresh(getDelegatingItemProvider());

		}

		return super.doGetChildren(elementPath);
	}

	@Override
	public void dispose() {
		if (listener != null) {
			listener.removeContentProviderToRefresh(getDelegatingItemProvider());
		}
		super.dispose();
	}
	
}
