/*
 * Default customizer whose sort comparator and label provider both route through getValueLabel,
 * which by default ignores owner and feature and delegates to getDefaultLabel. Labels come first
 * from a single-valued shortName or name attribute, then from the item label provider of a shared
 * composed adapter factory built on the global item provider registry, and last from the class
 * name. getItemDelegator prefers the adapter factory of the owner's editing domain and falls back
 * to that shared factory only when there is none.
 */
package com.calveria.commons.emf.bindings.generic;

import java.text.Collator;
import java.util.Comparator;

import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.provider.AdapterFactoryItemDelegator;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.LabelProvider;

/**
 * Default customizer: values are labelled by their item provider, or by their "shortName" or
 * "name" attribute, and sorted by label.
 */
public class BasicPropertyBindingCustomizer implements IPropertyBindingCustomizer {

	/**
	 * Shared by all instances and threads; created on first use by getAdapterFactory and kept
	 * afterwards.
	 */
	private static ComposedAdapterFactory adapterFactory;

	public Comparator<Object> getSortComparator(final EStructuralFeature structuralFeature) {
		return new Comparator<Object>() {
			private final Collator collator = Collator.getInstance();

			public int compare(Object o1, Object o2) {
				// Identical references, including two nulls, are equal without computing labels;
				// otherwise null sorts before any value.
				if (o1 == o2) {
					return 0;
				}
				if (o1 == null) {
					return -1;
				}
				if (o2 == null) {
					return 1;
				}
				// Labels are compared with a locale-aware collator and no owner, so for example
				// "a" sorts before "B", where String.compareTo would put "B" first.
				return collator.compare(getValueLabel(null, structuralFeature, o1), getValueLabel(null, structuralFeature, o2));
			}
		};
	}

	public String getValueLabel(Object owner, EStructuralFeature feature, Object value) {
		// Overriding this changes both sorting and the label provider, since both call it.
		return getDefaultLabel(value);
	}

	public ILabelProvider getLabelProvider(final Object owner) {
		return new LabelProvider() {
			@Override
			public String getText(Object element) {
				return getValueLabel(owner, null, element);
			}
		};
	}

	/**
	 * The item delegator of the adapter factory of the owner's editing domain, else of the item
	 * providers registered for the models.
	 */
	public AdapterFactoryItemDelegator getItemDelegator(Object owner) {
		// Owners that have no editing domain yield null here and take the shared factory; a new
		// delegator is built on every call.
		EditingDomain domain = AdapterFactoryEditingDomain.getEditingDomainFor(owner);
		if (domain instanceof AdapterFactoryEditingDomain) {
			return new AdapterFactoryItemDelegator(((AdapterFactoryEditingDomain) domain).getAdapterFactory());
		}
		return new AdapterFactoryItemDelegator(getAdapterFactory());
	}

	private static synchronized ComposedAdapterFactory getAdapterFactory() {
		if (adapterFactory == null) {
			adapterFactory = new ComposedAdapterFactory(ComposedAdapterFactory.Descriptor.Registry.INSTANCE);
		}
		return adapterFactory;
	}

	/**
	 * @return the label of a value: "" for <code>null</code>, the name of an enumerator, the
	 *         text of an EObject's item provider or its short name, else its string form.
	 */
	static String getDefaultLabel(Object value) {
		if (value == null) {
			return ""; //$NON-NLS-1$
		}
		if (value instanceof Enumerator) {
			return ((Enumerator) value).getName();
		}
		if (value instanceof EObject) {
			EObject eObject = (EObject) value;
			// shortName wins over name; an attribute that is missing, many-valued or currently
			// null is skipped.
			for (String name : new String[] { "shortName", "name" }) { //$NON-NLS-1$ //$NON-NLS-2$
				EStructuralFeature nameFeature = eObject.eClass().getEStructuralFeature(name);
				if (nameFeature instanceof EAttribute && !nameFeature.isMany()) {
					Object text = eObject.eGet(nameFeature);
					if (text != null) {
						return text.toString();
					}
				}
			}
			Object labelProvider = getAdapterFactory().adapt(eObject, IItemLabelProvider.class);
			if (labelProvider instanceof IItemLabelProvider) {
				String text = ((IItemLabelProvider) labelProvider).getText(eObject);
				if (text != null) {
					return text;
				}
			}
			return eObject.eClass().getName();
		}
		return String.valueOf(value);
	}
}
