/*
 * Binding made per owner type, whose owner is supplied later through setPropertyOwner.
 */
package com.calveria.commons.emf.bindings.generic;

/**
 * A binding created for a type of owner rather than for one owner; the owner is set afterwards.
 */
public interface IPropertyBindingForOwnerType extends IPropertyBinding {

	void setPropertyOwner(Object propertyOwner);
}
