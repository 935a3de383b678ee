/*
 * Lazily created singleton that hands out one shared default IEditingDomainWorkspaceMapping, which
 * finds the transactional editing domain of a workspace file or project and lists a project's
 * resources for a metamodel descriptor. Both lazy getters are synchronized, so concurrent first
 * calls still create only one object each.
 */
package com.calveria.ab.compatibility;

import java.util.List;

import org.artop.aal.common.metamodel.AutosarReleaseDescriptor;
import org.artop.aal.workspace.preferences.AutosarPreferenceUtil;
import org.artop.ecl.emf.metamodel.IMetaModelDescriptor;
import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.artop.ecl.emf.util.WorkspaceEditingDomainUtil;
import org.artop.ecl.emf.workspace.domain.WorkspaceEditingDomainManager;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

public class EditingDomainWorkspaceMappingRegistry {
	private static EditingDomainWorkspaceMappingRegistry instance = null;

	/**
	 * Files use the workspace domain manager's per-file mapping, projects use the domain for the
	 * AUTOSAR release set in that project's preferences, and any other resource kind, such as a
	 * folder, gets null.
	 */
	private class DefaultEditingDomainWorkspaceMapping implements IEditingDomainWorkspaceMapping {
		public TransactionalEditingDomain getEditingDomain(IResource resource) {
			if (resource instanceof IFile) {
				return WorkspaceEditingDomainManager.INSTANCE.getEditingDomainMapping()
						.getEditingDomain((IFile)resource);
			} else if (resource instanceof IProject){
				IProject project = (IProject)resource;
				AutosarReleaseDescriptor autosarRelease = AutosarPreferenceUtil.getAutosarRelease(project);
				return WorkspaceEditingDomainUtil.getEditingDomain(project, autosarRelease);
			} else {
				return null;
			}
		}
		
		public List<Resource> getResources(IProject project, IMetaModelDescriptor mmDescriptor) {
			return EcorePlatformUtil.getResources(project, mmDescriptor);
		}
	}
	
	/**
	 * Created on the first getDefaultMapping call and reused afterwards; nothing resets it.
	 */
	private IEditingDomainWorkspaceMapping defaultMapping;
	
	private EditingDomainWorkspaceMappingRegistry() {	
	}
	
	public synchronized static EditingDomainWorkspaceMappingRegistry getInstance() {
		if (instance == null) {
			instance = new EditingDomainWorkspaceMappingRegistry();
		}
		return instance;
	}

	public synchronized IEditingDomainWorkspaceMapping getDefaultMapping() {
		if (defaultMapping == null) {
			defaultMapping = new DefaultEditingDomainWorkspaceMapping();
		}
		return defaultMapping;
	}
	
}
