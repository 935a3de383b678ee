/*
 * Reads a single-valued feature straight from the value owner and writes it through
 * setPropertyValue, which runs doSetPropertyValue inside a command labelled "Set" plus the display
 * name.
 */
package com.calveria.commons.emf.bindings.generic;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Binding of a single-valued feature of the value owner. Subclasses narrow the choice of values
 * and extend {@link #doSetPropertyValue(Object)}, which runs inside the command that
 * {@link #setPropertyValue(Object)} executes.
 */
public class GenericSinglePropertyBinding extends AbstractPropertyBinding implements ISinglePropertyBinding {

	public GenericSinglePropertyBinding(Object propertyOwner, IProperty property, IPropertyBindingCustomizer customizer) {
		super(propertyOwner, property, customizer);
	}

	public Object getPropertyValue() {
		Object valueOwner = getValueOwner();
		EStructuralFeature feature = getValueFeature();
		// The owner must be an EObject whose class has the feature; otherwise the result is null,
		// which cannot be told apart from an unset value.
		if (valueOwner instanceof EObject && feature != null && ((EObject) valueOwner).eClass().getEAllStructuralFeatures().contains(feature)) {
			return ((EObject) valueOwner).eGet(feature);
		}
		return null;
	}

	public IStatus setPropertyValue(final Object newValue) {
		return execute("Set " + getDisplayName(), new Runnable() { //$NON-NLS-1$
			public void run() {
				// The value owner and feature are read again when the command runs, not when it
				// was created.
				doSetPropertyValue(newValue);
			}
		});
	}

	/**
	 * Writes the value into the feature of the value owner. Throwing an
	 * {@link OperationCanceledException} cancels the whole change.
	 */
	protected void doSetPropertyValue(Object newValue) throws OperationCanceledException {
		Object valueOwner = getValueOwner();
		EStructuralFeature feature = getValueFeature();
		// Does nothing when there is no EObject owner or no feature.
		if (valueOwner instanceof EObject && feature != null) {
			((EObject) valueOwner).eSet(feature, newValue);
		}
	}
}
