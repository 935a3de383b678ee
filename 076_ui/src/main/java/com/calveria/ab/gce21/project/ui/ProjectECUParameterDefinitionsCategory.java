/*
 * Project-level ECU parameter definitions category under the project delegate provider. It reuses
 * the package-level category's children. It first registers the delegating provider for refresh
 * with the resource-set listener of the project's editing domain, chosen by the project's AUTOSAR
 * release preference. dispose unregisters it.
 */
package com.calveria.ab.gce21.project.ui;

import com.calveria.ab.treeviewer.AutosarResourceSetListener;
import com.calveria.commons.treeviewer.Tree;

import org.artop.aal.workspace.preferences.AutosarPreferenceUtil;
import org.artop.ecl.emf.util.WorkspaceEditingDomainUtil;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.TreePath;

@Tree(parents="com.calveria.ab.gce21.project.ui.epd.ProjectDelegateItemProvider")
public class ProjectECUParameterDefinitionsCategory extends ARPackageECUParameterDefinitionsCategory {
	
	public static final String ID = "com.calveria.ab.gce21.project.ui.ProjectECUParameterDefinitionsCategory"; //$NON-NLS-1$

	protected AutosarResourceSetListener listener = null;
	
	/**
	 * Registers the refresh listener for the wrapped project once, then
	 * delegates to the parent category.
	 */
	@Override
	public Object[] doGetChildren( TreePath parent ) {
		// Registration happens once per instance, and only when the wrapped object is an IProject.
		// Otherwise children are still returned, but no refresh listener is attached.
		if( listener==null && getWrapped() instanceof IProject ) {
			IProject project = (IProject) getWrapped();
			TransactionalEditingDomain editingDomain = WorkspaceEditingDomainUtil.getEditingDomain(
					project, AutosarPreferenceUtil.getAutosarRelease(project));
			listener = AutosarResourceSetListener.getInstance(editingDomain);
			listener.addContentProviderToRefresh( getDelegatingItemProvider() );
		}
		return super.doGetChildren(parent);		
	}
	
	@Override
	public void dispose() {
		// Unregisters only if registration happened in doGetChildren.
		if( listener != null ) {
			listener.removeContentProviderToRefresh(getDelegatingItemProvider());
		}
		super.dispose();
	}
}
