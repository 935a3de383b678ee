/*
 * Stand-in for Artop's (not served) org.artop.ecl.emf.workspace.internal.loading.ModelLoaderManager:
 * gives the model loader of a file: the one that loads it into the editing domain of its project and
 * metamodel.
 */
package org.artop.ecl.emf.workspace.internal.loading;

import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.artop.ecl.emf.util.IXMLMarker;
import org.artop.ecl.emf.workspace.domain.WorkspaceEditingDomainManager;
import org.artop.ecl.emf.workspace.loading.IModelLoader;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

public class ModelLoaderManager {

	public static final ModelLoaderManager INSTANCE = new ModelLoaderManager();

	private final IModelLoader workspaceModelLoader = new IModelLoader() {
		public EObject loadResource(IFile file) throws CoreException {
			TransactionalEditingDomain domain = WorkspaceEditingDomainManager.INSTANCE.getEditingDomainMapping()
					.getEditingDomain(file);
			if (domain == null) {
				throw new CoreException(new Status(IStatus.ERROR, "org.artop.ecl.emf", //$NON-NLS-1$
						"No metamodel known for " + file.getFullPath())); //$NON-NLS-1$
			}
			Resource resource = EcorePlatformUtil.loadResource(domain, file);
			if (resource == null) {
				IMarker[] markers = file.findMarkers(IXMLMarker.XML_PROBLEM, false, IResource.DEPTH_ZERO);
				String message = markers.length > 0 ? markers[0].getAttribute(IMarker.MESSAGE, "") : ""; //$NON-NLS-1$ //$NON-NLS-2$
				throw new CoreException(new Status(IStatus.ERROR, "org.artop.ecl.emf", //$NON-NLS-1$
						"Cannot load " + file.getFullPath() + ": " + message)); //$NON-NLS-1$ //$NON-NLS-2$
			}
			return resource.getContents().isEmpty() ? null : resource.getContents().get(0);
		}
	};

	private ModelLoaderManager() {
	}

	public IModelLoader getModelLoader(IFile file) {
		return workspaceModelLoader;
	}
}
