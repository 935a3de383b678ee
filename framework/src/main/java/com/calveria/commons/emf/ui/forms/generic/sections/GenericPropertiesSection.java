/*
 * Builds the client area of a form section by creating a field factory through reflection and
 * letting it add one field per property of the section input that the property filter accepts. The
 * widget factory is made from the managed form's toolkit on first use and then reused by every
 * later factory. The property filter is read only when the client content is created, so
 * setPropertyFilter must come before that point to have any effect.
 */
package com.calveria.commons.emf.ui.forms.generic.sections;

import com.calveria.commons.emf.ui.forms.generic.util.GenericFormFieldFactory;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;
import com.calveria.commons.emf.ui.forms.generic.widgets.FormWidgetFactory;
import com.calveria.commons.emf.ui.forms.generic.widgets.IFormWidgetFactory;
import com.calveria.commons.emf.ui.generic.manager.GenericFieldManager;
import com.calveria.commons.emf.ui.generic.util.IFieldFactory;

import org.artop.ecl.emf.editors.forms.pages.AbstractFormPage;
import org.artop.ecl.emf.properties.PropertyFilter;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.SectionPart;

/**
 * Section showing the fields of the properties of its input that its property filter accepts.
 */
public class GenericPropertiesSection extends AbstractFieldFormSection {

	protected PropertyFilter propertyFilter;

	/**
	 * Subclass of GenericFormFieldFactory to instantiate; it must declare the six-argument public
	 * constructor used in getFieldFactory.
	 */
	protected Class<? extends GenericFormFieldFactory> fieldFactoryType;

	public GenericPropertiesSection(AbstractFormPage formPage, Object sectionInput, Class<? extends GenericFormFieldFactory> fieldFactoryType) {
		super(formPage, sectionInput);
		this.fieldFactoryType = fieldFactoryType;
	}

	public void setPropertyFilter(PropertyFilter propertyFilter) {
		this.propertyFilter = propertyFilter;
	}

	/**
	 * @return the factory of the fields of the section.
	 */
	protected IFieldFactory getFieldFactory(IManagedForm managedForm) {
		if (widgetFactory == null) {
			widgetFactory = new FormWidgetFactory(managedForm.getToolkit());
		}
		// A null type falls back to the base factory, so sections built without a type still get
		// the default fields.
		Class<? extends GenericFormFieldFactory> type = fieldFactoryType != null ? fieldFactoryType : GenericFormFieldFactory.class;
		try {
			// Looks up exactly the six-parameter constructor, so a factory subclass without it
			// fails here rather than at compile time; the label provider comes from the same
			// customizer that is passed in.
			return type.getConstructor(Object.class, GenericFieldManager.class, IPropertyBindingCustomizer.class, ILabelProvider.class,
					IFormWidgetFactory.class, PropertyFilter.class).newInstance(sectionInput, fieldManager, getPropertyBindingCustomizer(),
							getPropertyBindingCustomizer().getLabelProvider(sectionInput), widgetFactory, propertyFilter);
		} catch (Exception e) {
			// Any reflection failure, including an exception thrown inside the factory's
			// constructor, is rethrown unchecked with the original as cause.
			throw new IllegalStateException("Cannot create the field factory " + type, e); //$NON-NLS-1$
		}
	}

	@Override
	protected void createSectionClientContent(IManagedForm managedForm, SectionPart sectionPart, Composite sectionClient) {
		// A new factory is made on each call, while the widget factory and field manager stay
		// shared across calls.
		getFieldFactory(managedForm).createPropertyFields(sectionClient, sectionInput, propertyFilter);
	}
}
