/*
 * Picks the binding class for an owner and feature from extension contributions and falls back to
 * the generic bindings. Contributions are read once, lazily, into a map keyed by owner type name,
 * "#" and feature name. Each request walks the owner's type names nearest first and reflectively
 * builds the first contributed binding that can be created, logging failures. Bindings for an
 * owner type are built with a null owner, and getPropertyBindingForOwnerType caches them per type,
 * feature, value key, value type and customizer.
 */
package com.calveria.commons.emf.bindings.generic.registry;

import com.calveria.commons.emf.bindings.generic.Activator;
import com.calveria.commons.emf.bindings.generic.GenericManyPropertyBinding;
import com.calveria.commons.emf.bindings.generic.GenericSinglePropertyBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBinding;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingForOwnerType;
import com.calveria.commons.emf.bindings.generic.Property;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.osgi.framework.Bundle;

/**
 * Finds the binding of a property of an owner. Bindings are contributed to the extension point
 * <code>com.calveria.commons.emf.bindings.generic.propertyBindings</code>:
 * 
 * <pre>
 * &lt;binding ownerType="autosar21.swcomponent.components.PPortPrototype" feature="providedInterface"
 *          class="com.calveria.ab.aat21.bindings.swcomponenttemplate.components.PPortPrototypeProvidedInterfaceBinding"/&gt;
 * </pre>
 * 
 * The binding class has a constructor <code>(Object, IProperty, IPropertyBindingCustomizer)</code>.
 * The owner type is matched against the owner's class and all its super types, nearest first.
 * A property without a contributed binding gets a {@link GenericSinglePropertyBinding} or a
 * {@link GenericManyPropertyBinding}.
 */
public class PropertyBindingRegistry {

	public static final String EXTENSION_POINT_ID = Activator.PLUGIN_ID + ".propertyBindings"; //$NON-NLS-1$

	/**
	 * Eager singleton; the protected constructor still allows subclasses.
	 */
	public static final PropertyBindingRegistry INSTANCE = new PropertyBindingRegistry();

	/** owner type name + "#" + feature name -> binding element */
	private Map<String, IConfigurationElement> contributions;

	/** bindings created for owner types by {@link #getPropertyBindingForOwnerType} */
	private final Map<List<Object>, IPropertyBinding> ownerTypeBindings = new HashMap<List<Object>, IPropertyBinding>();

	protected PropertyBindingRegistry() {
	}

	public IPropertyBinding getPropertyBinding(Object propertyOwner, EStructuralFeature feature, IPropertyBindingCustomizer customizer) {
		return getPropertyBinding(propertyOwner, new Property(feature), customizer);
	}

	/**
	 * @return the binding of the property of the given owner, or <code>null</code> when the
	 *         property has no feature.
	 */
	public IPropertyBinding getPropertyBinding(Object propertyOwner, IProperty property, IPropertyBindingCustomizer customizer) {
		// Without a feature there is nothing to bind, so even the generic fallback is skipped.
		if (property == null || property.getFeature() == null) {
			return null;
		}
		// A null owner gives no type names, so a generic binding is returned directly.
		return createBinding(getTypeNames(propertyOwner), propertyOwner, property, customizer);
	}

	/**
	 * Creates a new binding for owners of the given type; its owner is set later through
	 * {@link IPropertyBindingForOwnerType#setPropertyOwner(Object)}.
	 */
	public IPropertyBinding createPropertyBindingForOwnerType(Class<?> ownerType, IProperty property, IPropertyBindingCustomizer customizer) {
		if (ownerType == null || property == null || property.getFeature() == null) {
			return null;
		}
		// The Class overload of getTypeNames applies here, so names come only from the Java class
		// hierarchy.
		return createBinding(getTypeNames(ownerType), null, property, customizer);
	}

	/**
	 * Like {@link #createPropertyBindingForOwnerType}, but returns the same binding for the same
	 * type, feature, value key and customizer.
	 */
	public IPropertyBinding getPropertyBindingForOwnerType(Class<?> ownerType, IProperty property, IPropertyBindingCustomizer customizer) {
		if (ownerType == null || property == null || property.getFeature() == null) {
			return null;
		}
		// The key list compares element by element, so two separate Property objects with equal
		// feature, key and type share one binding; null entries are allowed.
		List<Object> key = new ArrayList<Object>();
		key.add(ownerType);
		key.add(property.getFeature());
		key.add(property.getValueKey());
		key.add(property.getValueType());
		key.add(customizer);
		// Lookup and creation happen under one lock, so concurrent callers receive the same
		// instance; entries are never removed here.
		synchronized (ownerTypeBindings) {
			IPropertyBinding binding = ownerTypeBindings.get(key);
			if (binding == null) {
				binding = createPropertyBindingForOwnerType(ownerType, property, customizer);
				ownerTypeBindings.put(key, binding);
			}
			return binding;
		}
	}

	private IPropertyBinding createBinding(Set<String> ownerTypeNames, Object propertyOwner, IProperty property, IPropertyBindingCustomizer customizer) {
		String featureName = property.getFeature().getName();
		// Names come nearest first: if B extends A and both B#f and A#f are contributed, B's
		// binding is used.
		for (String typeName : ownerTypeNames) {
			IConfigurationElement element = getContributions().get(typeName + "#" + featureName); //$NON-NLS-1$
			if (element != null) {
				IPropertyBinding binding = instantiate(element, propertyOwner, property, customizer);
				// A contribution that cannot be built is skipped, and the next type name is tried.
				if (binding != null) {
					return binding;
				}
			}
		}
		if (property.getFeature().isMany()) {
			return new GenericManyPropertyBinding(propertyOwner, property, customizer);
		}
		return new GenericSinglePropertyBinding(propertyOwner, property, customizer);
	}

	private IPropertyBinding instantiate(IConfigurationElement element, Object propertyOwner, IProperty property, IPropertyBindingCustomizer customizer) {
		String className = element.getAttribute("class"); //$NON-NLS-1$
		try {
			// The class is loaded through the contributing bundle; a missing bundle, class or
			// constructor, a failing constructor, or a class that is not a binding all end in the
			// catch.
			Bundle bundle = Platform.getBundle(element.getContributor().getName());
			Class<?> bindingClass = bundle.loadClass(className);
			Constructor<?> constructor = bindingClass.getConstructor(Object.class, IProperty.class, IPropertyBindingCustomizer.class);
			return (IPropertyBinding) constructor.newInstance(propertyOwner, property, customizer);
		} catch (Exception e) {
			log(new Status(IStatus.ERROR, Activator.PLUGIN_ID, "Cannot create the property binding " + className, e)); //$NON-NLS-1$
			return null;
		}
	}

	/**
	 * Synchronized lazy load; contributions that appear after the first call are not seen.
	 */
	private synchronized Map<String, IConfigurationElement> getContributions() {
		if (contributions == null) {
			contributions = new HashMap<String, IConfigurationElement>();
			IExtensionRegistry registry = Platform.getExtensionRegistry();
			// Outside a running platform there is no registry, so the map stays empty and only
			// generic bindings are produced.
			if (registry != null) {
				for (IConfigurationElement element : registry.getConfigurationElementsFor(EXTENSION_POINT_ID)) {
					// A later element with the same owner type and feature replaces an earlier
					// one; a missing attribute becomes "null" in the key.
					contributions.put(element.getAttribute("ownerType") + "#" + element.getAttribute("feature"), element); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				}
			}
		}
		return contributions;
	}

	/**
	 * @return the names of the model class of the owner and of all its super types, nearest first.
	 */
	private static Set<String> getTypeNames(Object propertyOwner) {
		Set<String> names = new LinkedHashSet<String>();
		if (propertyOwner instanceof EObject) {
			EClass eClass = ((EObject) propertyOwner).eClass();
			addTypeNames(names, eClass);
			List<EClass> superTypes = eClass.getEAllSuperTypes();
			// getEAllSuperTypes lists ancestors before the types that extend them, so walking it
			// backwards gives nearest first: for C extends B extends A it holds [A, B], visited as
			// B, A.
			for (int i = superTypes.size() - 1; i >= 0; i--) {
				addTypeNames(names, superTypes.get(i));
			}
		}
		if (propertyOwner != null) {
			// Java names follow the model names; the set drops names already present, keeping
			// their first positions.
			names.addAll(getTypeNames(propertyOwner.getClass()));
		}
		return names;
	}

	private static void addTypeNames(Set<String> names, EClass eClass) {
		// Dynamic classes without an instance class name add nothing.
		if (eClass.getInstanceClassName() != null) {
			names.add(eClass.getInstanceClassName());
		}
	}

	private static Set<String> getTypeNames(Class<?> type) {
		Set<String> names = new LinkedHashSet<String>();
		List<Class<?>> level = new ArrayList<Class<?>>();
		level.add(type);
		// Breadth-first over superclasses and interfaces; names.add returning false stops
		// revisiting a type reached twice, and the null superclass of Object and of interfaces is
		// skipped.
		while (!level.isEmpty()) {
			List<Class<?>> next = new ArrayList<Class<?>>();
			for (Class<?> c : level) {
				if (c != null && names.add(c.getName())) {
					next.add(c.getSuperclass());
					for (Class<?> i : c.getInterfaces()) {
						next.add(i);
					}
				}
			}
			level = next;
		}
		return names;
	}

	private static void log(IStatus status) {
		// When the plug-in is not started, the status is dropped.
		if (Activator.getPlugin() != null) {
			Activator.getPlugin().getLog().log(status);
		}
	}
}
