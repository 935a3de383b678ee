/*
 * Stand-in for EMF Workspace's org.eclipse.emf.workspace.util.WorkspaceSynchronizer (not served):
 * here only the lookup of the workspace file that holds a resource.
 */
package org.eclipse.emf.workspace.util;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

public final class WorkspaceSynchronizer {

	private WorkspaceSynchronizer() {
	}

	/**
	 * @return the workspace file of the resource's (normalized) platform:/resource or file URI, or
	 *         null if it has none or no workspace is open
	 */
	public static IFile getFile(Resource resource) {
		URI uri = resource.getURI();
		if (uri == null) {
			return null;
		}
		ResourceSet resourceSet = resource.getResourceSet();
		if (resourceSet != null) {
			uri = resourceSet.getURIConverter().normalize(uri);
		}
		IWorkspaceRoot root;
		try {
			root = ResourcesPlugin.getWorkspace().getRoot();
		} catch (IllegalStateException e) {
			return null; // no workspace: the resource has no workspace file
		}
		if (uri.isPlatformResource()) {
			return root.getFile(new Path(uri.toPlatformString(true)));
		}
		if (uri.isFile()) {
			return root.getFileForLocation(new Path(uri.toFileString()));
		}
		return null;
	}
}
