/*
 * Contract for single-valued bindings: one value is read directly, and each write is reported as a
 * status.
 */
package com.calveria.commons.emf.bindings.generic;

import org.eclipse.core.runtime.IStatus;

/**
 * Binding of a single-valued property.
 */
public interface ISinglePropertyBinding extends IPropertyBinding {

	Object getPropertyValue();

	/**
	 * Sets the value within a command of the owner's editing domain.
	 * 
	 * @return OK, CANCEL when the change was cancelled, or ERROR.
	 */
	IStatus setPropertyValue(Object newValue);
}
