/*
 * Stand-in for Artop's (not served) default workspace editing domain mapping: one transactional
 * editing domain per project and metamodel (release). The domains are made by the factory
 * contributed at the extension point "org.artop.ecl.emf.editingDomainFactories"
 * (<factory class="..."/>, a TransactionalEditingDomain.Factory), else by the EMF Workspace one.
 */
package org.artop.ecl.emf.workspace.domain.mapping;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.artop.ecl.emf.metamodel.IMetaModelDescriptor;
import org.artop.ecl.emf.metamodel.MetaModelDescriptorRegistry;
import org.artop.ecl.emf.workspace.loading.ModelLoadManager;
import org.artop.ecl.platform.util.PlatformLogUtil;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.transaction.ResourceSetListener;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.workspace.WorkspaceEditingDomainFactory;

public class DefaultWorkspaceEditingDomainMapping implements IWorkspaceEditingDomainMapping {

	public static final String FACTORY_EXTENSION_POINT_ID = "org.artop.ecl.emf.editingDomainFactories"; //$NON-NLS-1$

	private final Map<IProject, Map<IMetaModelDescriptor, TransactionalEditingDomain>> domains = new HashMap<IProject, Map<IMetaModelDescriptor, TransactionalEditingDomain>>();

	private final List<ResourceSetListener> globalListeners = new CopyOnWriteArrayList<ResourceSetListener>();

	private TransactionalEditingDomain.Factory factory;

	public synchronized TransactionalEditingDomain getEditingDomain(IContainer container,
			IMetaModelDescriptor mmDescriptor) {
		if (container == null || mmDescriptor == null) {
			return null;
		}
		IProject project = container.getProject();
		if (project == null || !project.isAccessible()) {
			return null;
		}
		Map<IMetaModelDescriptor, TransactionalEditingDomain> projectDomains = domains.get(project);
		if (projectDomains == null) {
			projectDomains = new LinkedHashMap<IMetaModelDescriptor, TransactionalEditingDomain>();
			domains.put(project, projectDomains);
		}
		TransactionalEditingDomain domain = projectDomains.get(mmDescriptor);
		if (domain == null) {
			domain = getFactory().createEditingDomain();
			for (ResourceSetListener listener : globalListeners) {
				domain.addResourceSetListener(listener);
			}
			projectDomains.put(mmDescriptor, domain);
		}
		return domain;
	}

	public TransactionalEditingDomain getEditingDomain(IFile file) {
		if (file == null) {
			return null;
		}
		// a file already loaded stays in its domain, whatever it holds now
		URI uri = URI.createPlatformResourceURI(file.getFullPath().toString(), true);
		for (TransactionalEditingDomain domain : getEditingDomains(file.getProject())) {
			if (domain.getResourceSet().getResource(uri, false) != null) {
				return domain;
			}
		}
		if (!ModelLoadManager.MODEL_FILE_EXTENSIONS.contains(file.getFileExtension())) {
			return null;
		}
		return getEditingDomain(file.getProject(), MetaModelDescriptorRegistry.INSTANCE.getDescriptor(file));
	}

	public synchronized List<TransactionalEditingDomain> getEditingDomains(IProject project) {
		Map<IMetaModelDescriptor, TransactionalEditingDomain> projectDomains = domains.get(project);
		return projectDomains == null ? new ArrayList<TransactionalEditingDomain>()
				: new ArrayList<TransactionalEditingDomain>(projectDomains.values());
	}

	public synchronized List<TransactionalEditingDomain> getEditingDomains() {
		List<TransactionalEditingDomain> result = new ArrayList<TransactionalEditingDomain>();
		for (Map<IMetaModelDescriptor, TransactionalEditingDomain> projectDomains : domains.values()) {
			result.addAll(projectDomains.values());
		}
		return result;
	}

	public synchronized void disposeEditingDomains(IProject project) {
		Map<IMetaModelDescriptor, TransactionalEditingDomain> projectDomains = domains.remove(project);
		if (projectDomains != null) {
			for (TransactionalEditingDomain domain : projectDomains.values()) {
				domain.dispose();
			}
		}
	}

	public void addGlobalResourceSetListener(ResourceSetListener listener) {
		if (!globalListeners.contains(listener)) {
			globalListeners.add(listener);
			for (TransactionalEditingDomain domain : getEditingDomains()) {
				domain.addResourceSetListener(listener);
			}
		}
	}

	public void removeGlobalResourceSetListener(ResourceSetListener listener) {
		globalListeners.remove(listener);
		for (TransactionalEditingDomain domain : getEditingDomains()) {
			domain.removeResourceSetListener(listener);
		}
	}

	private TransactionalEditingDomain.Factory getFactory() {
		if (factory == null) {
			IExtensionRegistry registry = Platform.getExtensionRegistry();
			if (registry != null) {
				for (IConfigurationElement element : registry.getConfigurationElementsFor(FACTORY_EXTENSION_POINT_ID)) {
					try {
						factory = (TransactionalEditingDomain.Factory) element.createExecutableExtension("class"); //$NON-NLS-1$
						break;
					} catch (CoreException ex) {
						PlatformLogUtil.logAsError(null, ex);
					}
				}
			}
			if (factory == null) {
				factory = WorkspaceEditingDomainFactory.INSTANCE;
			}
		}
		return factory;
	}
}
