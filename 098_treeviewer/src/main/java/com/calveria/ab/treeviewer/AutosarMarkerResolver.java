/*
 * Turns workspace problem markers and marker deltas back into EMF model objects, using the URI
 * stored under the EValidator URI attribute and the resource set of the marker file's editing
 * domain. getObjectFromMarker resolves inside an exclusive transaction and may load the target
 * resource. getObjectFromMarkerDelta resolves without loading, after it has loaded the project on
 * the UI thread when the file's resource is missing or empty.
 */
package com.calveria.ab.treeviewer;

import com.calveria.commons.treeviewer.decorator.IMarkerResolver;

import org.artop.ecl.emf.util.WorkspaceEditingDomainUtil;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IMarkerDelta;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EValidator;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.transaction.RunnableWithResult;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.swt.widgets.Display;

public class AutosarMarkerResolver implements IMarkerResolver {

	protected static org.apache.commons.logging.Log	log	= org.apache.commons.logging.LogFactory
																.getLog(AutosarMarkerResolver.class);

	/**
	 * Only a file yields a resource set; folders, projects and files with no editing domain give
	 * null.
	 */
	protected ResourceSet getResourceSet(IResource resource) {
		assert (resource != null);

		if (resource instanceof IFile) {
			IFile file = (IFile) resource;

			TransactionalEditingDomain editingDomain = WorkspaceEditingDomainUtil.getEditingDomain(file);
			if (editingDomain != null) {
				return editingDomain.getResourceSet();
			}

			log.debug("Unexpected condition: editing domain is null.");
		}
		return null;
	}

	/**
	 * Returns null when there is no resource set, when the attribute is missing or not a string,
	 * when the URI cannot be parsed, or when the transaction is interrupted. A CoreException from
	 * reading the attribute is logged and also gives null. Resolution passes true, so the target
	 * resource may be loaded on demand.
	 */
	public Object getObjectFromMarker(IMarker marker) {

		assert (marker != null);

		Object uriString = null;
		try {
			ResourceSet resourceSet = getResourceSet(marker.getResource());
			if (resourceSet == null) {
				return null;
			}

			uriString = marker.getAttribute(EValidator.URI_ATTRIBUTE);

			if (uriString == null || !(uriString instanceof String)) {
				return null;
			}

			URI uri = null;
			try {
				// A parse failure is swallowed and leaves uri null, which ends the method below
				// with null.
				uri = URI.createURI((String) uriString, true);
			} catch (Exception e) {
			}

			if (uri == null) {
				return null;
			}

			final URI finalURI = uri;
			final ResourceSet finalResourceSet = resourceSet;

			TransactionalEditingDomain editingDomain = TransactionalEditingDomain.Factory.INSTANCE
					.getEditingDomain(resourceSet);

			try {
				Object object = TransactionUtil.runExclusive(editingDomain, new RunnableWithResult<EObject>() {
					EObject	eObject;

					public EObject getResult() {
						return eObject;
					}

					public IStatus getStatus() {
						return Status.OK_STATUS;
					}

					public void setStatus(IStatus status) {
					}

					public void run() {
						eObject = finalResourceSet.getEObject(finalURI, true);
					}
				});

				if (log.isDebugEnabled()) {
					log.debug("Object obtained from " + uri + " is " + object);
				}

				return object;

			} catch (InterruptedException e) {
				org.eclipse.core.runtime.Status status = new org.eclipse.core.runtime.Status(
						IStatus.ERROR, "com.calveria.ab.treeviewer",
						"Cannot get resolve " + uri + "  within a transaction !", e);
				Activator.getDefault().getLog().log(status);
				return null;
			}

		} catch (CoreException e) {
			log.error("Unexpected exception while getting object from " + uriString, e);
		}

		return null;
	}

	/**
	 * The resource is looked up without loading. syncExec blocks the caller until the project load
	 * on the UI thread has finished, and the object is then resolved without loading on demand.
	 * Gives null when the attribute is missing or not a string, or when no resource set exists.
	 */
	public Object getObjectFromMarkerDelta(IMarkerDelta markerDelta) {
		EObject result = null;
		final IResource iResource = markerDelta.getResource();
		ResourceSet resourceSet = getResourceSet(iResource);
		if (resourceSet != null) {
			URI resourceURI = URI.createPlatformResourceURI(iResource.getFullPath().toString(), true);
			Resource resource = resourceSet.getResource(resourceURI, false);
			if (resource == null || resource.getContents() == null || resource.getContents().size() == 0) {

				// the marker's resource contents are empty: load the project on the UI thread
				Display.getDefault().syncExec(new Runnable() {
					public void run() {
						AutosarDelegatingItemProvider.loadProjectIfNecessary(iResource.getProject(), null);
					}
				});

			}
			Object uriString = markerDelta.getAttribute(EValidator.URI_ATTRIBUTE);
			if (uriString != null && uriString instanceof String) {
				URI uri = URI.createURI((String) uriString, true);
				if (uri != null) {
					result = resourceSet.getEObject(uri, false);
				}
			}
		} else {
			log.debug("Could not retrieve object from marker delta! Decoration is not OK. ResourceSet is null.");
		}

		return result;
	}

	/**
	 * Resolves without loading on demand; gives null for a null resource set or when the lookup
	 * throws.
	 */
	protected static EObject getEObjectFromURI(URI uri, ResourceSet resourceSet) {
		EObject object = null;
		if (resourceSet != null) {
			try {
				object = resourceSet.getEObject(uri, false);
			} catch (Exception e) {
			}
		}
		return object;
	}

}
