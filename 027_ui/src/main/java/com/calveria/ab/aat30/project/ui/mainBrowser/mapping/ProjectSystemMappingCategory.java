/*
 * Tree category wrapping a project that keeps its delegating item provider registered with the
 * project's resource-set listener, so the provider is refreshed on model changes. Registration
 * happens lazily on the first child request and is undone in dispose.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.mapping;

import com.calveria.ab.treeviewer.AutosarResourceSetListener;
import com.calveria.commons.treeviewer.Tree;

import org.artop.aal.workspace.preferences.AutosarPreferenceUtil;
import org.artop.ecl.emf.util.WorkspaceEditingDomainUtil;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.TreePath;

/**
 * This class manages the application delegating root tree view element
 * 
 * 
 */
@Tree(extendedClasses=IProject.class,
		onlyDelegatings = {ProjectDelegatingItemProvider.class})
public class ProjectSystemMappingCategory extends AUTOSARSystemMappingCategory
{
	public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.mapping.ProjectSystemMappingCategory";
	
	// Stays null until the first doGetChildren call on a category whose wrapped object is a
	// project. It is non-null afterwards, so registration happens once per category instance.
	protected AutosarResourceSetListener listener = null; 
		
	@Override
	public Object[] doGetChildren(TreePath path)
	{
		// Init listener
		if (listener == null && getWrapped() instanceof IProject)
		{
			IProject project = (IProject)getWrapped();
			// The listener is obtained for the same editing domain that the mapping actions
			// resolve for this project and release.
			TransactionalEditingDomain editingDomain = WorkspaceEditingDomainUtil.getEditingDomain(project, AutosarPreferenceUtil.getAutosarRelease(project));
			listener = AutosarResourceSetListener.getInstance(editingDomain);
			listener.addContentProviderToRefresh(getDelegatingItemProvider());
		}
			
		return super.doGetChildren(path);
	}
	
	
	// Removes the registration only if one was made. A category whose wrapped object was never a
	// project, or whose children were never requested, has nothing to remove.
	@Override
	public void dispose()
	{
		if (listener != null)
			listener.removeContentProviderToRefresh(getDelegatingItemProvider());
		super.dispose();
	}

}
// end class ProjectSystemMappingCategory
