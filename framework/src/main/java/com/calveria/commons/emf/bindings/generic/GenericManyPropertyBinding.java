/*
 * Works on the live EMF list of a many-valued feature of the value owner. Reads return filtered
 * copies; each public change wraps its do* method in execute with a label such as "Add" plus the
 * display name, and the do* methods fetch the live list again inside that command.
 * createNewObjectPropertyValue builds an unattached instance, narrowing the feature's class to the
 * one whose instance class is the property's value type, searched through the base package and
 * then the global package registry.
 */
package com.calveria.commons.emf.bindings.generic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Binding of a many-valued feature of the value owner. Each change runs as one command on the
 * owner's editing domain through the matching <code>do*</code> method, which subclasses extend.
 */
public class GenericManyPropertyBinding extends AbstractPropertyBinding implements IManyPropertyBinding {

	public GenericManyPropertyBinding(Object propertyOwner, IProperty property, IPropertyBindingCustomizer customizer) {
		super(propertyOwner, property, customizer);
	}

	/**
	 * @return a copy of the values of the feature, filtered by the expected value type if any.
	 */
	public List<Object> getPropertyValues() {
		// Returns a new list, so callers may change it freely; with a value type of X, a feature
		// list [x, y] where only x is an X gives [x].
		List<Object> values = new ArrayList<Object>();
		for (Object value : getFeatureList()) {
			if (property == null || property.getValueType() == null || property.getValueType().isInstance(value)) {
				values.add(value);
			}
		}
		return values;
	}

	/**
	 * @return the live list of the feature of the value owner (empty if there is none).
	 */
	@SuppressWarnings("unchecked")
	protected List<Object> getFeatureList() {
		Object valueOwner = getValueOwner();
		EStructuralFeature feature = getValueFeature();
		// The feature must be many-valued and belong to the owner's class, so eGet is never called
		// with a foreign feature.
		if (valueOwner instanceof EObject && feature != null && feature.isMany()
				&& ((EObject) valueOwner).eClass().getEAllStructuralFeatures().contains(feature)) {
			return (List<Object>) ((EObject) valueOwner).eGet(feature);
		}
		// The fallback list is immutable, so the do* add methods need an owner that holds the
		// feature.
		return Collections.emptyList();
	}

	public IStatus addPropertyValue(final Object newValue) {
		return execute("Add " + getDisplayName(), new Runnable() { //$NON-NLS-1$
			public void run() {
				// The index is the list size read when the command runs, so the value is appended.
				doAddPropertyValue(newValue, getFeatureList().size());
			}
		});
	}

	public IStatus addAllPropertyValues(final List<Object> newValues) {
		return execute("Add " + getDisplayName(), new Runnable() { //$NON-NLS-1$
			public void run() {
				doAddAllPropertyValues(newValues, getFeatureList().size());
			}
		});
	}

	public IStatus removePropertyValue(final Object oldValue) {
		return execute("Remove " + getDisplayName(), new Runnable() { //$NON-NLS-1$
			public void run() {
				doRemovePropertyValue(oldValue);
			}
		});
	}

	public IStatus removeAllPropertyValues(final List<Object> oldValues) {
		return execute("Remove " + getDisplayName(), new Runnable() { //$NON-NLS-1$
			public void run() {
				doRemoveAllPropertyValues(oldValues);
			}
		});
	}

	protected void doAddPropertyValue(Object newValue, int index) throws OperationCanceledException {
		List<Object> list = getFeatureList();
		// The index is clamped to 0..size: 7 on a list of 3 becomes 3, and -2 becomes 0.
		list.add(Math.max(0, Math.min(index, list.size())), newValue);
	}

	protected void doAddAllPropertyValues(List<Object> newValues, int index) throws OperationCanceledException {
		List<Object> list = getFeatureList();
		list.addAll(Math.max(0, Math.min(index, list.size())), newValues);
	}

	protected void doRemovePropertyValue(Object oldValue) throws OperationCanceledException {
		// Removes only the first equal occurrence; an absent value changes nothing.
		getFeatureList().remove(oldValue);
	}

	protected void doRemoveAllPropertyValues(List<Object> oldValues) throws OperationCanceledException {
		getFeatureList().removeAll(oldValues);
	}

	/**
	 * Creates, without adding it, a new value for the feature: an instance of the expected value
	 * type, else of the feature's class when that class is concrete.
	 * 
	 * @return the new object, or <code>null</code> when no concrete class is known.
	 */
	public Object createNewObjectPropertyValue() {
		EClassifier type = getValueEType();
		if (!(type instanceof EClass)) {
			return null;
		}
		EClass eClass = (EClass) type;
		Class<?> valueType = property == null ? null : property.getValueType();
		// The search only runs when the value type differs from the feature class's own instance
		// class, for example when it is a subinterface.
		if (valueType != null && valueType != eClass.getInstanceClass()) {
			EClass found = findEClass(eClass, valueType);
			if (found != null) {
				eClass = found;
			}
		}
		// Checked after narrowing, so an abstract narrowed class gives null even when the
		// feature's class is concrete.
		if (eClass.isAbstract() || eClass.isInterface()) {
			return null;
		}
		return EcoreUtil.create(eClass);
	}

	/**
	 * @return the model class of the given instance class among the classes of the package of the
	 *         base type and the packages of the registry, or <code>null</code>.
	 */
	public static EClass findEClass(EClass baseType, Class<?> instanceClass) {
		List<EPackage> packages = new ArrayList<EPackage>();
		packages.add(baseType.getEPackage());
		// Registry entries that are still unloaded descriptors rather than EPackage instances are
		// skipped; the base package is listed first, so its classes win.
		for (Object value : EPackage.Registry.INSTANCE.values().toArray()) {
			if (value instanceof EPackage && !packages.contains(value)) {
				packages.add((EPackage) value);
			}
		}
		for (EPackage ePackage : packages) {
			EClass found = findEClass(ePackage, instanceClass);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static EClass findEClass(EPackage ePackage, Class<?> instanceClass) {
		for (EClassifier classifier : ePackage.getEClassifiers()) {
			// Instance classes are compared by identity, the package's own classifiers first, then
			// subpackages depth-first.
			if (classifier instanceof EClass && classifier.getInstanceClass() == instanceClass) {
				return (EClass) classifier;
			}
		}
		for (EPackage sub : ePackage.getESubpackages()) {
			EClass found = findEClass(sub, instanceClass);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
