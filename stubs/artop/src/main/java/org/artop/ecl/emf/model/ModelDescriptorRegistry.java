/*
 * Stand-in for Artop's (not served) org.artop.ecl.emf.model.ModelDescriptorRegistry: the model of a
 * file or of a project and metamodel. Two look-ups of the same model give equal descriptors.
 */
package org.artop.ecl.emf.model;

import java.util.List;

import org.artop.ecl.emf.metamodel.IMetaModelDescriptor;
import org.artop.ecl.emf.metamodel.MetaModelDescriptorRegistry;
import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.artop.ecl.emf.util.WorkspaceEditingDomainUtil;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

public class ModelDescriptorRegistry {

	public static final ModelDescriptorRegistry INSTANCE = new ModelDescriptorRegistry();

	private ModelDescriptorRegistry() {
	}

	/** The model of the file, or null for a file of no known metamodel. */
	public IModelDescriptor getModel(IFile file) {
		if (file == null) {
			return null;
		}
		TransactionalEditingDomain domain = WorkspaceEditingDomainUtil.getEditingDomain(file);
		Resource resource = domain == null ? null : domain.getResourceSet().getResource(
				EcorePlatformUtil.createURI(file.getFullPath()), false);
		IMetaModelDescriptor descriptor = resource != null ? MetaModelDescriptorRegistry.INSTANCE
				.getDescriptor(resource) : MetaModelDescriptorRegistry.INSTANCE.getDescriptor(file);
		return getModel(file.getProject(), descriptor);
	}

	/** The model of the project and metamodel, or null if the project has no editing domain for it. */
	public IModelDescriptor getModel(IProject project, IMetaModelDescriptor mmDescriptor) {
		TransactionalEditingDomain domain = WorkspaceEditingDomainUtil.getEditingDomain(project, mmDescriptor);
		return domain == null ? null : new ModelDescriptor(project, mmDescriptor, domain);
	}

	private static class ModelDescriptor implements IModelDescriptor {

		private final IProject project;
		private final IMetaModelDescriptor mmDescriptor;
		private final TransactionalEditingDomain editingDomain;

		ModelDescriptor(IProject project, IMetaModelDescriptor mmDescriptor, TransactionalEditingDomain editingDomain) {
			this.project = project;
			this.mmDescriptor = mmDescriptor;
			this.editingDomain = editingDomain;
		}

		public IProject getProject() {
			return project;
		}

		public IMetaModelDescriptor getMetaModelDescriptor() {
			return mmDescriptor;
		}

		public TransactionalEditingDomain getEditingDomain() {
			return editingDomain;
		}

		public List<Resource> getLoadedResources() {
			return EcorePlatformUtil.getFilteredResources(editingDomain, project);
		}

		@Override
		public boolean equals(Object object) {
			return object instanceof ModelDescriptor && ((ModelDescriptor) object).project.equals(project)
					&& ((ModelDescriptor) object).editingDomain == editingDomain;
		}

		@Override
		public int hashCode() {
			return project.hashCode() * 31 + System.identityHashCode(editingDomain);
		}

		@Override
		public String toString() {
			return project.getName() + " " + mmDescriptor; //$NON-NLS-1$
		}
	}
}
