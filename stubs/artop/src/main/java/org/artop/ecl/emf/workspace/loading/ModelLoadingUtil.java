/*
 * Stand-in for Artop's (not served) org.artop.ecl.emf.workspace.loading.ModelLoadingUtil: loading,
 * reloading and unloading of a project's models and of single model files.
 */
package org.artop.ecl.emf.workspace.loading;

import org.artop.ecl.emf.metamodel.IMetaModelDescriptor;
import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.artop.ecl.emf.workspace.domain.WorkspaceEditingDomainManager;
import org.artop.ecl.platform.IExtendedPlatformConstants;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

public class ModelLoadingUtil {

	/** Loads the project's (and its referenced projects') model files of the metamodel. */
	public static void loadModel(IProject project, IMetaModelDescriptor mmDescriptor, boolean async) {
		ModelLoadManager.INSTANCE.loadModel(project, true, mmDescriptor, async, null);
	}

	/** Unloads the project's model files of the metamodel and loads them again from the files. */
	public static void reloadModel(IProject project, IMetaModelDescriptor mmDescriptor, boolean async) {
		TransactionalEditingDomain domain = WorkspaceEditingDomainManager.INSTANCE.getEditingDomainMapping()
				.getEditingDomain(project, mmDescriptor);
		if (domain != null) {
			for (Resource resource : EcorePlatformUtil.getFilteredResources(domain, project)) {
				unloadResource(domain, resource);
			}
		}
		loadModel(project, mmDescriptor, async);
	}

	/** Loads one model file into the editing domain of its project and metamodel. */
	public static void loadResource(final IFile file, boolean async) {
		if (!async) {
			EcorePlatformUtil.loadResource(WorkspaceEditingDomainManager.INSTANCE.getEditingDomainMapping()
					.getEditingDomain(file), file);
			return;
		}
		WorkspaceJob job = new WorkspaceJob("Loading " + file.getName()) { //$NON-NLS-1$
			@Override
			public IStatus runInWorkspace(IProgressMonitor monitor) {
				loadResource(file, false);
				return Status.OK_STATUS;
			}

			@Override
			public boolean belongsTo(Object family) {
				return IExtendedPlatformConstants.FAMILY_RESOURCE_LOADING.equals(family);
			}
		};
		job.setRule(file);
		job.schedule();
	}

	/** Unloads the model file from the editing domain that holds it, if any. */
	public static void unloadResource(IFile file) {
		for (TransactionalEditingDomain domain : WorkspaceEditingDomainManager.INSTANCE.getEditingDomainMapping()
				.getEditingDomains(file.getProject())) {
			Resource resource = domain.getResourceSet().getResource(EcorePlatformUtil.createURI(file.getFullPath()),
					false);
			if (resource != null) {
				unloadResource(domain, resource);
			}
		}
	}

	private static void unloadResource(TransactionalEditingDomain domain, final Resource resource) {
		try {
			domain.runExclusive(new Runnable() {
				public void run() {
					resource.unload();
					if (resource.getResourceSet() != null) {
						resource.getResourceSet().getResources().remove(resource);
					}
				}
			});
		} catch (InterruptedException ex) {
			Thread.currentThread().interrupt();
		}
	}

	private ModelLoadingUtil() {
	}
}
