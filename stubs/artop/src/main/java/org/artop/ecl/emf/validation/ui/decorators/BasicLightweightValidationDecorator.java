/*
 * Stand-in for Artop's (not served) org.artop.ecl.emf.validation.ui.decorators.BasicLightweightValidationDecorator:
 * decorates model elements with an error or warning overlay after the status of their validation
 * markers, and refreshes the decorations when validation markers change.
 */
package org.artop.ecl.emf.validation.ui.decorators;

import org.artop.ecl.emf.validation.eobject.adapter.EObjectValidationDataCacheAdapter;
import org.artop.ecl.emf.validation.markers.ValidationMarkerManager;
import org.artop.ecl.emf.validation.markers.ValidationStatusCode;
import org.eclipse.core.resources.IMarkerDelta;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.fieldassist.FieldDecoration;
import org.eclipse.jface.fieldassist.FieldDecorationRegistry;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IDecoration;
import org.eclipse.jface.viewers.ILightweightLabelDecorator;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.LabelProviderChangedEvent;
import org.eclipse.swt.widgets.Display;

public class BasicLightweightValidationDecorator extends LabelProvider implements ILightweightLabelDecorator {

	protected ValidationMarkerManager markerManager = ValidationMarkerManager.getInstance();

	private final IResourceChangeListener markerListener = new IResourceChangeListener() {
		public void resourceChanged(IResourceChangeEvent event) {
			IMarkerDelta[] deltas = event.findMarkerDeltas(ValidationMarkerManager.MARKER_TYPE, true);
			if (deltas.length > 0) {
				Display display = Display.getDefault();
				display.asyncExec(new Runnable() {
					public void run() {
						fireLabelProviderChanged(new LabelProviderChangedEvent(BasicLightweightValidationDecorator.this));
					}
				});
			}
		}
	};

	public BasicLightweightValidationDecorator() {
		ResourcesPlugin.getWorkspace().addResourceChangeListener(markerListener, IResourceChangeEvent.POST_CHANGE);
	}

	@Override
	public void dispose() {
		ResourcesPlugin.getWorkspace().removeResourceChangeListener(markerListener);
		super.dispose();
	}

	/** Overlays the error or warning image after {@link #computeValidationStatusCode(Object)}. */
	public void decorate(Object element, IDecoration decoration) {
		if (element instanceof EObject) {
			Resource resource = ((EObject) element).eResource();
			if (resource != null && resource.getResourceSet() != null) {
				EObjectValidationDataCacheAdapter.Factory.install(resource.getResourceSet());
			}
		}
		int statusCode = computeValidationStatusCode(element);
		String decorationId = statusCode >= Diagnostic.ERROR ? FieldDecorationRegistry.DEC_ERROR
				: statusCode >= Diagnostic.WARNING ? FieldDecorationRegistry.DEC_WARNING : null;
		if (decorationId != null) {
			FieldDecoration fieldDecoration = FieldDecorationRegistry.getDefault().getFieldDecoration(decorationId);
			if (fieldDecoration != null && fieldDecoration.getImage() != null) {
				decoration.addOverlay(ImageDescriptor.createFromImage(fieldDecoration.getImage()), IDecoration.BOTTOM_LEFT);
			}
		}
	}

	/** The validation status code (Diagnostic severity) of the element's markers, its tree included. */
	protected int computeValidationStatusCode(Object element) {
		if (!(element instanceof EObject)) {
			return Diagnostic.OK;
		}
		try {
			return ValidationStatusCode.convertMarkerToValidationStatusCode(markerManager.getEObjectErrorStatus(
					(EObject) element, 2));
		} catch (CoreException ex) {
			return Diagnostic.OK;
		}
	}
}
