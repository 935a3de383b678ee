/*
 * Stand-in for Artop's (not served) org.artop.ecl.emf.model.IModelDescriptor: one model, that is the
 * files of one metamodel in one project, held in one editing domain.
 */
package org.artop.ecl.emf.model;

import java.util.List;

import org.artop.ecl.emf.metamodel.IMetaModelDescriptor;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

public interface IModelDescriptor {

	IProject getProject();

	IMetaModelDescriptor getMetaModelDescriptor();

	TransactionalEditingDomain getEditingDomain();

	/** The loaded resources of the model. */
	List<Resource> getLoadedResources();
}
