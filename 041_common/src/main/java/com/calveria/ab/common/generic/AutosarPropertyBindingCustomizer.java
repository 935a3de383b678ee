/*
 * Customizes property binding for AUTOSAR models. Features typed with an EClass that inherits from
 * a class named Identifiable are sorted with IdentifiableComparator. Reference values get their
 * absolute qualified name appended to the label. Everything else defers to
 * BasicPropertyBindingCustomizer.
 */
package com.calveria.ab.common.generic;

import com.calveria.ab.common.comparators.IdentifiableComparator;
import com.calveria.commons.emf.bindings.generic.BasicPropertyBindingCustomizer;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

import java.util.Comparator;

import org.artop.aal.common.resource.AutosarURIFactory;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;

public class AutosarPropertyBindingCustomizer
		extends BasicPropertyBindingCustomizer implements
		IPropertyBindingCustomizer {

	/** {@inheritDoc} */
	@SuppressWarnings("unchecked")
	@Override
	public Comparator<Object> getSortComparator(
			EStructuralFeature structuralFeature) {
		if (structuralFeature != null) {
			EClassifier type = structuralFeature.getEType();
			if (type instanceof EClass) {
				// getEAllSuperTypes excludes the class itself, so only subtypes of Identifiable
				// match here; a feature typed exactly as Identifiable gets the default comparator.
				for (EClass superType : ((EClass) type).getEAllSuperTypes()) {
					// The match is by simple name only, so any EClass named Identifiable in any
					// package counts.
					if (superType.getName().equals("Identifiable")) {
						return new IdentifiableComparator();
					}
				}
			}
		}
		return super.getSortComparator(structuralFeature);
	}

	/** {@inheritDoc} */
	@Override
	public String getValueLabel(Object owner, EStructuralFeature feature, Object value) {
		String label = super.getValueLabel(owner, feature, value);
		if (feature instanceof EReference && value instanceof EObject) {
			String absoluteQualifiedName = AutosarURIFactory
					.getAbsoluteQualifiedName(value);
			// An empty qualified name leaves the base label unchanged. Otherwise a label "Foo"
			// becomes "Foo [/Pkg/Foo]".
			if ( absoluteQualifiedName.length() > 0 )
			        label = label+" ["+absoluteQualifiedName+"]";
		}
		return label;
	}
}
