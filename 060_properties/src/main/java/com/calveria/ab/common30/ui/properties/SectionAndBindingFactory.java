package com.calveria.ab.common30.ui.properties;

import com.calveria.ab.common30.ui.properties.bindings.AttributeBinding;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.ui.views.properties.tabbed.ITabbedPropertiesFactory;
import com.calveria.eclipse.ui.views.properties.tabbed.bindings.AbstractSectionBinding;
import com.calveria.eclipse.ui.views.properties.tabbed.converters.IConverter;
import com.calveria.eclipse.ui.views.properties.tabbed.util.Util;

import org.eclipse.ui.views.properties.tabbed.ISection;

/**
 * A factory for the sections, the bindings, and the converters used in the
 * tabbed properties view (AB specialization part).
 * 
 * This factory is initialized with a controller that is given to the
 * attribute bindings it creates.
 * 
 */
public class SectionAndBindingFactory implements ITabbedPropertiesFactory {

	protected AbstractController controller;
	/**
	 * This is the base package for local lookups. The suffixes ".sections", ".bindings",
	 * ".validators" and ".converters" are appended to it.
	 */
	final static protected String localPath = "com.calveria.ab.common30.ui.properties";

	/**
	 * The constructor.
	 * 
	 * @param controller
	 *            a controller that contains the information on the element
	 *            for which we need the data acquisition and display
	 *            interface.
	 */
	public SectionAndBindingFactory(AbstractController controller) {
		this.controller = controller;
	}

	/**
	 * The default Factory.getSection() implementation. Try to generate a
	 * section in an array of places.
	 */
	public ISection getSection(String sectionName) {

		// The capitalized name is used as the simple class name in each candidate package.
		String n = Util.capitalized(sectionName);
		ISection section = null;

		//
		// First, search in the local path
		section = (ISection) newInstanceOrNull(localPath + ".sections." + n);
		if (section != null)
			return section;

		// then, try in the (eventually compatible) eclipse library path
		section = (ISection) newInstanceOrNull("com.calveria.eclipse.ui.views.properties.tabbed.sections."
				+ n);
		if (section != null)
			return section;

		// Null means neither package holds an instantiable class with that name.
		return null;

	}

	/**
	 * The default Factory.getBinding() implementation Try to generate a Binding
	 * considering a local path
	 */
	public AbstractSectionBinding getBinding(String bindingName,
			ISection section) {

		String n = Util.capitalized(bindingName);
		AbstractSectionBinding binding = null;

		//
		// search in the local path
		binding = (AbstractSectionBinding) newInstanceOrNull(localPath
				+ ".bindings." + n);
		// Bindings are looked up only in the local package, with no library fallback. Attribute
		// bindings receive the factory's controller before they are returned.
		if (binding != null) {
			//
			// use a controller
			if (binding instanceof AttributeBinding)
				((AttributeBinding) binding).setController(controller);
			//
			return binding;
		}

		return null;

	}

	/**
	 * Get a validator from a class name
	 * 
	 * @param validatorName
	 *            The class name
	 * @param section
	 *            The associated section
	 * @return The validator
	 */
	public IValueValidator<?> getValidator(String validatorName,
			ISection section) {

		String n = Util.capitalized(validatorName);
		IValueValidator<?> validator = null;

		//
		// First, search in the local path
		validator = (IValueValidator<?>) newInstanceOrNull(localPath
				+ ".validators." + n);
		if (validator != null)
			return validator;

		// then, try in the (eventually compatible) eclipse library path
		validator = (IValueValidator<?>) newInstanceOrNull("com.calveria.eclipse.dialogs.validators."
				+ n);
		if (validator != null)
			return validator;

		return null;

	}

	/**
	 * Get a converter from a class name
	 * 
	 * @param converterName
	 *            e converter class name
	 * @return The comverter
	 */
	public IConverter<?, ?> getConverter(String converterName) {

		String n = Util.capitalized(converterName);
		IConverter<?, ?> converter = null;

		//
		// First, search in the local path
		converter = (IConverter<?, ?>) newInstanceOrNull(localPath
				+ ".converters." + n);
		if (converter != null)
			return converter;

		// then, try in the (eventually compatible) eclipse library path
		converter = (IConverter<?, ?>) newInstanceOrNull("com.calveria.eclipse.ui.views.properties.tabbed.converters."
				+ n);
		if (converter != null)
			return converter;

		return null;

	}

	/**
	 * Generate an instance of a class name.
	 * 
	 * Returns null if the class name can't be generated because the class can't
	 * be load, the new instance can't be created, or the class is not
	 * instantiable.
	 * 
	 * @param className
	 *            The instance class name
	 * @return The new instance, null if failure;
	 */
	protected Object newInstanceOrNull(String className) {

		try {
			// The class needs an accessible no-argument constructor. Exceptions thrown by that
			// constructor or by static initialisation are not caught here. If the class exists but
			// has the wrong type, the caller's cast throws ClassCastException.
			return Class.forName(className).newInstance();
		} catch (ClassNotFoundException e) {
			return null;
		} catch (InstantiationException e) {
			return null;
		} catch (IllegalAccessException e) {
			return null;
		}
	}

}
