/*
 * Stand-in for Artop's (not served) org.artop.ecl.emf.util.EcoreResourceUtil: resource helpers that
 * need no workspace: the model root of a URI in a resource set, platform resource URIs.
 */
package org.artop.ecl.emf.util;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.transaction.RunnableWithResult;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;

public class EcoreResourceUtil {

	/**
	 * The first root element of the resource of the URI in the resource set, loading the resource (in
	 * a read transaction of the set's editing domain, if it has one) when it is not loaded yet; null if
	 * it cannot be loaded or is empty.
	 */
	public static EObject getModelRoot(final ResourceSet resourceSet, final URI uri) {
		if (resourceSet == null || uri == null) {
			return null;
		}
		RunnableWithResult<EObject> load = new RunnableWithResult.Impl<EObject>() {
			public void run() {
				try {
					Resource resource = resourceSet.getResource(uri.trimFragment(), true);
					if (resource != null && !resource.getContents().isEmpty()) {
						setResult(resource.getContents().get(0));
					}
				} catch (RuntimeException ex) {
					// not loadable: no root
					Resource resource = resourceSet.getResource(uri.trimFragment(), false);
					if (resource != null && resource.getContents().isEmpty()) {
						resourceSet.getResources().remove(resource);
					}
				}
			}
		};
		TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(resourceSet);
		if (domain == null) {
			load.run();
			return load.getResult();
		}
		try {
			return TransactionUtil.runExclusive(domain, load);
		} catch (InterruptedException ex) {
			Thread.currentThread().interrupt();
			return null;
		}
	}

	/**
	 * The platform resource URI of a file URI that lies in the workspace; any other URI is returned
	 * as it is.
	 */
	public static URI convertToPlatformResourceURI(URI uri) {
		if (uri == null || uri.isPlatformResource() || !uri.isFile()) {
			return uri;
		}
		IFile file = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(new Path(uri.toFileString()));
		if (file == null) {
			return uri;
		}
		URI result = URI.createPlatformResourceURI(file.getFullPath().toString(), true);
		return uri.hasFragment() ? result.appendFragment(uri.fragment()) : result;
	}

	private EcoreResourceUtil() {
	}
}
