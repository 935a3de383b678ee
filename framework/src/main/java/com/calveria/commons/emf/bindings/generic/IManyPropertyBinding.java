/*
 * Contract for many-valued bindings: values are read as a list, and each single or bulk add or
 * remove reports its outcome as a status.
 */
package com.calveria.commons.emf.bindings.generic;

import java.util.List;

import org.eclipse.core.runtime.IStatus;

/**
 * Binding of a many-valued property.
 */
public interface IManyPropertyBinding extends IPropertyBinding {

	List<Object> getPropertyValues();

	IStatus addPropertyValue(Object newValue);

	IStatus addAllPropertyValues(List<Object> newValues);

	IStatus removePropertyValue(Object oldValue);

	IStatus removeAllPropertyValues(List<Object> oldValues);
}
