/*
 * Stand-in for Artop's (not served) org.artop.ecl.emf.workspace.domain.mapping.IWorkspaceEditingDomainMapping:
 * which transactional editing domain holds the models of a workspace container or file.
 */
package org.artop.ecl.emf.workspace.domain.mapping;

import java.util.List;

import org.artop.ecl.emf.metamodel.IMetaModelDescriptor;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.transaction.ResourceSetListener;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

public interface IWorkspaceEditingDomainMapping {

	/**
	 * The editing domain of the models of the container's project and this metamodel, created on the
	 * first request; null for no project, an inaccessible one or no descriptor.
	 */
	TransactionalEditingDomain getEditingDomain(IContainer container, IMetaModelDescriptor mmDescriptor);

	/**
	 * The editing domain that holds the file, else that of its project and metamodel; null for a file
	 * that is no model file (see ModelLoadManager.MODEL_FILE_EXTENSIONS) of a known metamodel.
	 */
	TransactionalEditingDomain getEditingDomain(IFile file);

	/** The editing domains created so far for the project. */
	List<TransactionalEditingDomain> getEditingDomains(IProject project);

	/** All editing domains created so far. */
	List<TransactionalEditingDomain> getEditingDomains();

	/** Disposes the editing domains of a project that is closed or deleted. */
	void disposeEditingDomains(IProject project);

	/** Adds a listener to every editing domain, those created later too. */
	void addGlobalResourceSetListener(ResourceSetListener listener);

	void removeGlobalResourceSetListener(ResourceSetListener listener);
}
