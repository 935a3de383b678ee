package com.calveria.commons.emf.bindings.generic;

import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * A property of a model object: the structural feature it reads and writes, and optionally the
 * type of the values expected for it and a key that refines which values it covers.
 */
public interface IProperty {

	/**
	 * @return the bound structural feature.
	 */
	EStructuralFeature getFeature();

	/**
	 * @return the key that refines the values of this property, or <code>null</code>.
	 */
	Object getValueKey();

	/**
	 * @return the expected type of the values of this property, or <code>null</code> when any
	 *         instance of the feature's type is accepted.
	 */
	Class<?> getValueType();
}
