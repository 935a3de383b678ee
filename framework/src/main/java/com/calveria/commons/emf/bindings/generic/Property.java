/*
 * Immutable holder of a feature with an optional value type and value key; every constructor
 * delegates to the three-argument one.
 */
package com.calveria.commons.emf.bindings.generic;

import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Default {@link IProperty}: a feature, with an optional value type and value key.
 */
public class Property implements IProperty {

	private final EStructuralFeature feature;

	private final Class<?> valueType;

	private final Object valueKey;

	public Property(EStructuralFeature feature) {
		this(feature, null, null);
	}

	public Property(EStructuralFeature feature, Object valueKey) {
		this(feature, null, valueKey);
	}

	/**
	 * A null second argument selects this overload over the value-key one, since Class is the more
	 * specific type.
	 */
	public Property(EStructuralFeature feature, Class<?> valueType) {
		this(feature, valueType, null);
	}

	public Property(EStructuralFeature feature, Class<?> valueType, Object valueKey) {
		this.feature = feature;
		this.valueType = valueType;
		this.valueKey = valueKey;
	}

	public EStructuralFeature getFeature() {
		return feature;
	}

	public Object getValueKey() {
		return valueKey;
	}

	public Class<?> getValueType() {
		return valueType;
	}

	/**
	 * Shows the feature name, value type and key, for example Property[name, null, null] for a
	 * plain feature.
	 */
	@Override
	public String toString() {
		return "Property[" + (feature == null ? null : feature.getName()) + ", " + valueType + ", " + valueKey + "]"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}
}
