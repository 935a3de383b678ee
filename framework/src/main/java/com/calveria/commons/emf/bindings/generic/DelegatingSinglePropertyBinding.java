/*
 * Redirects the inherited list reads and writes to another object: the value owner is whatever the
 * property owner currently holds in the first matching single-valued reference. With no matching
 * reference, or with that reference unset, the value owner is null, so the inherited feature list
 * is empty.
 */
package com.calveria.commons.emf.bindings.generic;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Binding of a feature that is held not by the property owner itself but by the single object
 * that the owner holds in a single-valued reference typed by the feature's class (e.g. the mode
 * dependency of an RTE event). The value owner is that object, <code>null</code> while unset.
 */
public class DelegatingSinglePropertyBinding extends GenericManyPropertyBinding {

	public DelegatingSinglePropertyBinding(Object propertyOwner, IProperty property, IPropertyBindingCustomizer customizer) {
		super(propertyOwner, property, customizer);
	}

	@Override
	public Object getValueOwner() {
		EReference reference = getDelegatingReference();
		return reference == null ? null : ((EObject) propertyOwner).eGet(reference);
	}

	/**
	 * @return the single-valued reference of the property owner whose type holds the bound
	 *         feature, or <code>null</code>.
	 */
	protected EReference getDelegatingReference() {
		EStructuralFeature feature = getValueFeature();
		if (!(propertyOwner instanceof EObject) || feature == null) {
			return null;
		}
		EClass holder = feature.getEContainingClass();
		// The first match in getEAllReferences order wins; the reference type may be a subtype or
		// a supertype of the class declaring the feature.
		for (EReference reference : ((EObject) propertyOwner).eClass().getEAllReferences()) {
			if (!reference.isMany() && reference.getEType() instanceof EClass
					&& (holder.isSuperTypeOf((EClass) reference.getEType()) || ((EClass) reference.getEType()).isSuperTypeOf(holder))) {
				return reference;
			}
		}
		return null;
	}
}
