/*
 * Stand-in for EMF's org.eclipse.emf.common.ui.URIEditorInput (not served): an editor input naming a
 * model (or a model element) by its URI; two inputs are equal when their URIs are.
 */
package org.eclipse.emf.common.ui;

import org.eclipse.core.runtime.PlatformObject;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPersistableElement;

public class URIEditorInput extends PlatformObject implements IEditorInput {

	private final URI uri;

	public URIEditorInput(URI uri) {
		this.uri = uri;
	}

	public URI getURI() {
		return uri;
	}

	public boolean exists() {
		return false;
	}

	public ImageDescriptor getImageDescriptor() {
		return null;
	}

	public String getName() {
		if (uri.hasFragment()) {
			String fragment = uri.fragment();
			return fragment.substring(fragment.lastIndexOf('/') + 1);
		}
		return uri.lastSegment() != null ? URI.decode(uri.lastSegment()) : uri.toString();
	}

	public String getToolTipText() {
		return uri.toString();
	}

	public IPersistableElement getPersistable() {
		// Returns null here, so the workbench does not reopen an editor on this input. EMF's class
		// persists itself and returns itself here.
		return null;
	}

	@Override
	public boolean equals(Object object) {
		return object instanceof URIEditorInput && uri.equals(((URIEditorInput) object).getURI());
	}

	@Override
	public int hashCode() {
		return uri.hashCode();
	}
}
