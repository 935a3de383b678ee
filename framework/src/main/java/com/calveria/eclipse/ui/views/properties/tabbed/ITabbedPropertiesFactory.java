/*
 * Lets TabDescriptor turn the names in a tab element into objects. Bindings and validators receive
 * the section they serve, while converters are made from the name alone.
 */
package com.calveria.eclipse.ui.views.properties.tabbed;

import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.ui.views.properties.tabbed.bindings.AbstractSectionBinding;
import com.calveria.eclipse.ui.views.properties.tabbed.converters.IConverter;

import org.eclipse.ui.views.properties.tabbed.ISection;

/**
 * Makes the sections, bindings, validators and converters that a tab description names (see
 * {@link TabDescriptor}); each method gives null for a name it doesn't know.
 */
public interface ITabbedPropertiesFactory {

	ISection getSection(String sectionName);

	AbstractSectionBinding getBinding(String bindingName, ISection section);

	IValueValidator<?> getValidator(String validatorName, ISection section);

	IConverter<?, ?> getConverter(String converterName);
}
