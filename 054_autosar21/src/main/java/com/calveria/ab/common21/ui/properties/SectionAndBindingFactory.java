/*
 * Turns ids into new section, binding, validator and converter objects by reflection. Each lookup
 * passes the id through Util.capitalized, appends the result to a package name and instantiates
 * the class through newInstanceOrNull. Sections, validators and converters try this plugin's
 * package before a generic package, while bindings are looked up only locally. The controller
 * given at construction is shared by every AttributeBinding the factory makes, so all bindings
 * built from one factory act on the same controller. Every call returns a fresh instance, or null
 * when no class of that name can be instantiated.
 */
package com.calveria.ab.common21.ui.properties;

import com.calveria.ab.common21.ui.properties.bindings.AttributeBinding;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.ui.views.properties.tabbed.ITabbedPropertiesFactory;
import com.calveria.eclipse.ui.views.properties.tabbed.bindings.AbstractSectionBinding;
import com.calveria.eclipse.ui.views.properties.tabbed.converters.IConverter;
import com.calveria.eclipse.ui.views.properties.tabbed.util.Util;

import org.eclipse.ui.views.properties.tabbed.ISection;

public class SectionAndBindingFactory implements ITabbedPropertiesFactory {

	/**
	 * Handed on unchanged to each AttributeBinding made by getBinding. TabDescriptorProvider can
	 * pass null here when its controller could not be created, and that null then reaches the
	 * bindings.
	 */
	protected AbstractController controller;

	public SectionAndBindingFactory(AbstractController controller) {
		this.controller = controller;
	}

	/**
	 * Prefix of the local sections, bindings, validators and converters subpackages. It is the
	 * same string as TabDescriptorProvider.BASE_PACKAGE.
	 */
	protected static final String localPath = "com.calveria.ab.common21.ui.properties";

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.calveria.eclipse.ui.views.properties.tabbed.ITabbedPropertiesFactory#getSection(java.lang.String)
	 */
	@Override
	public ISection getSection(String id) {
		// The capitalized id is used as the simple class name in every package tried below. The id
		// and the class name must therefore match, apart from what Util.capitalized changes.
		String className = Util.capitalized(id);
		// Classes in this plugin's package are tried first, so a local class with the same name
		// overrides the generic one.
		ISection section = (ISection) newInstanceOrNull(localPath + ".sections." + className);
		if (section != null) {
			return section;
		}
		// Falls back to the generic sections package. Null means neither package has a matching
		// class.
		section = (ISection) newInstanceOrNull("com.calveria.eclipse.ui.views.properties.tabbed.sections." + className);
		if (section != null) {
			return section;
		}
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.calveria.eclipse.ui.views.properties.tabbed.ITabbedPropertiesFactory#getBinding(java.lang.String,
	 * org.eclipse.ui.views.properties.tabbed.ISection)
	 */
	@Override
	public AbstractSectionBinding getBinding(String id, ISection section) {
		final AbstractSectionBinding binding;
		String className = Util.capitalized(id);
		// Bindings are looked up only in the local package; there is no generic fallback.
		binding = (AbstractSectionBinding) newInstanceOrNull(localPath + ".bindings." + className);
		if (binding != null) {
			// Only bindings of the local AttributeBinding type, subclasses included, receive the
			// controller. Any other binding class is returned without one.
			if (binding instanceof AttributeBinding) {
				((AttributeBinding) binding).setController(controller);
			}
			return binding;
		}
		return null;
	}

	/**
	 * get a Validator for a given section and descriptor defined by its <code>id</code>
	 * 
	 * @param id
	 * @param section
	 * @return the newly created validator, or <code>null</code> if no validator could be found
	 * 
	 * @see com.calveria.eclipse.ui.views.properties.tabbed.ITabbedPropertiesFactory#getValidator(java.lang.String,
	 *      org.eclipse.ui.views.properties.tabbed.ISection)
	 */
	@Override
	public IValueValidator<?> getValidator(String id, ISection section) {
		IValueValidator<?> validator;
		String className = Util.capitalized(id);
		// Same order as sections: the local validators package first, then the generic dialogs
		// validators.
		validator = (IValueValidator<?>) newInstanceOrNull(localPath + ".validators." + className);
		if (validator != null) {
			return validator;
		}
		validator = (IValueValidator<?>) newInstanceOrNull("com.calveria.eclipse.dialogs.validators." + className);
		if (validator != null) {
			return validator;
		}
		return null;
	}

	/**
	 * get a Converter defined by its <code>id</code>
	 * 
	 * @param id
	 *            a built-in or custom representation converter name. The name starts with a lower case.
	 * @return the newly created converter, or <code>null</code> if no converter could be created from <code>id</code>
	 * 
	 * @see com.calveria.eclipse.ui.views.properties.tabbed.ITabbedPropertiesFactory#getConverter(java.lang.String)
	 */
	@Override
	public IConverter<?, ?> getConverter(String id) {
		IConverter<?, ?> converter;
		String className = Util.capitalized(id);
		// Local converters override generic ones that have the same capitalized name.
		converter = (IConverter<?, ?>) newInstanceOrNull(localPath + ".converters." + className);
		if (converter != null) {
			return converter;
		}
		converter = (IConverter<?, ?>) newInstanceOrNull("com.calveria.eclipse.ui.views.properties.tabbed.converters." + className);
		if (converter != null) {
			return converter;
		}
		return null;
	}

	/**
	 * @param className
	 * @return a new instance, or <code>null</code> if the creation fails
	 */
	protected Object newInstanceOrNull(String className) {
		try {
			// The class needs an accessible no-argument constructor. Exceptions thrown by that
			// constructor are not caught here. A class of the wrong type makes the caller's cast
			// throw ClassCastException.
			return Class.forName(className).newInstance();
		} catch (ClassNotFoundException e) {
			// A missing class is the ordinary result when a package has no class for the id. It
			// therefore goes unlogged, so the caller can go on to the next package.
			return null;
		} catch (InstantiationException e) {
			// Abstract classes, interfaces and classes without a no-argument constructor end here
			// as null.
			return null;
		} catch (IllegalAccessException e) {
			// A class or constructor that is not accessible from here also ends as null, the same
			// as a missing class.
			return null;
		}
	}
}
