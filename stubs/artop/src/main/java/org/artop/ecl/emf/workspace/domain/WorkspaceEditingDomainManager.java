/*
 * Stand-in for Artop's (not served) org.artop.ecl.emf.workspace.domain.WorkspaceEditingDomainManager:
 * holds the mapping from workspace projects to their transactional editing domains.
 */
package org.artop.ecl.emf.workspace.domain;

import org.artop.ecl.emf.workspace.domain.mapping.DefaultWorkspaceEditingDomainMapping;
import org.artop.ecl.emf.workspace.domain.mapping.IWorkspaceEditingDomainMapping;

public class WorkspaceEditingDomainManager {

	public static final WorkspaceEditingDomainManager INSTANCE = new WorkspaceEditingDomainManager();

	private final IWorkspaceEditingDomainMapping editingDomainMapping = new DefaultWorkspaceEditingDomainMapping();

	private WorkspaceEditingDomainManager() {
	}

	public IWorkspaceEditingDomainMapping getEditingDomainMapping() {
		return editingDomainMapping;
	}
}
