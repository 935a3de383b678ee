/*
 * Supplies the project-level system category node for an IProject in the browser tree, and keeps
 * its delegating item provider registered with the resource set listener of the project's editing
 * domain. Registration happens lazily, on the first request for children, and dispose undoes it.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import com.calveria.ab.treeviewer.AutosarResourceSetListener;
import com.calveria.commons.treeviewer.Tree;

import org.artop.aal.workspace.preferences.AutosarPreferenceUtil;
import org.artop.ecl.emf.util.WorkspaceEditingDomainUtil;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.TreePath;

@Tree(extendedClasses = { IProject.class },
		onlyDelegatings = { ProjectDelegatingItemProvider.class }
)
public class ProjectSystemCategory extends AUTOSARSystemCategory {

	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.ProjectSystemCategory";
	
	// Stays null until doGetChildren first registers, and dispose uses it to tell whether there is
	// a registration to undo.
	protected AutosarResourceSetListener listener = null;
	
	@Override
	public Object[] doGetChildren(TreePath parentPath) {
		// Registers only once, because listener stays non-null afterwards; a wrapped object that
		// is not an IProject never registers.
		if ( listener == null && getWrapped() instanceof IProject )
		{
			IProject project = (IProject ) getWrapped();
			TransactionalEditingDomain ed = WorkspaceEditingDomainUtil
					.getEditingDomain( project,AutosarPreferenceUtil.getAutosarRelease(project));
			listener = AutosarResourceSetListener.getInstance( ed );
			listener.addContentProviderToRefresh(getDelegatingItemProvider());
			
		}
		return super.doGetChildren(parentPath);
	}
	
	@Override
	public void dispose() {
		if ( listener != null )
		{
			// If children were never requested, listener is still null and nothing is removed.
			listener.removeContentProviderToRefresh(getDelegatingItemProvider());
		}
		super.dispose();
	}
}
