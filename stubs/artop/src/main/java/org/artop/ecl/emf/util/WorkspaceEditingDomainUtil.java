/*
 * Stand-in for Artop's (not served) org.artop.ecl.emf.util.WorkspaceEditingDomainUtil: finds the
 * transactional editing domain of a model element, resource, URI, workspace file or project.
 */
package org.artop.ecl.emf.util;

import java.util.List;

import org.artop.ecl.emf.metamodel.IMetaModelDescriptor;
import org.artop.ecl.emf.metamodel.MetaModelDescriptorRegistry;
import org.artop.ecl.emf.workspace.domain.WorkspaceEditingDomainManager;
import org.artop.ecl.emf.workspace.domain.mapping.IWorkspaceEditingDomainMapping;
import org.artop.ecl.platform.util.ExtendedPlatform;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;

public class WorkspaceEditingDomainUtil {

	/** The editing domain of the container's project and the metamodel (created when needed). */
	public static TransactionalEditingDomain getEditingDomain(IContainer container, IMetaModelDescriptor mmDescriptor) {
		return getMapping().getEditingDomain(container, mmDescriptor);
	}

	/**
	 * The editing domain of an EObject, Resource, ResourceSet, URI, workspace file or container (the
	 * first domain of the project, else that of the metamodel of its first model file); null if none.
	 */
	public static TransactionalEditingDomain getEditingDomain(Object object) {
		if (object instanceof TransactionalEditingDomain) {
			return (TransactionalEditingDomain) object;
		}
		if (object instanceof EObject || object instanceof Resource || object instanceof ResourceSet) {
			TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(object);
			if (domain != null || object instanceof ResourceSet) {
				return domain;
			}
			Resource resource = object instanceof EObject ? ((EObject) object).eResource() : (Resource) object;
			return resource == null ? null : getEditingDomain(resource.getURI());
		}
		if (object instanceof URI) {
			URI uri = ((URI) object).trimFragment();
			for (TransactionalEditingDomain domain : getMapping().getEditingDomains()) {
				if (domain.getResourceSet().getResource(uri, false) != null) {
					return domain;
				}
			}
			IFile file = EcorePlatformUtil.getFile(uri);
			return file == null ? null : getMapping().getEditingDomain(file);
		}
		if (object instanceof IFile) {
			return getMapping().getEditingDomain((IFile) object);
		}
		if (object instanceof IContainer) {
			IContainer container = (IContainer) object;
			if (container.getProject() == null) {
				return null;
			}
			List<TransactionalEditingDomain> domains = getMapping().getEditingDomains(container.getProject());
			if (!domains.isEmpty()) {
				return domains.get(0);
			}
			for (IFile file : ExtendedPlatform.getAllFiles(container.getProject(), true)) {
				IMetaModelDescriptor descriptor = MetaModelDescriptorRegistry.INSTANCE.getDescriptor(file);
				if (descriptor != null) {
					return getEditingDomain(container, descriptor);
				}
			}
		}
		return null;
	}

	/** The resource set of the editing domain of the file, or null. */
	public static ResourceSet getResourceSet(IResource resource) {
		TransactionalEditingDomain domain = getEditingDomain(resource);
		return domain == null ? null : domain.getResourceSet();
	}

	private static IWorkspaceEditingDomainMapping getMapping() {
		return WorkspaceEditingDomainManager.INSTANCE.getEditingDomainMapping();
	}

	private WorkspaceEditingDomainUtil() {
	}
}
