/*
 * Contract for finding the transactional editing domain of a workspace resource and for listing a
 * project's EMF resources for a given metamodel descriptor.
 */
package com.calveria.ab.compatibility;

import java.util.List;

import org.artop.ecl.emf.metamodel.IMetaModelDescriptor;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

public interface IEditingDomainWorkspaceMapping {
	
	TransactionalEditingDomain getEditingDomain(IResource resource);
	
	List<Resource> getResources(IProject project, IMetaModelDescriptor mmDescriptor);

}
