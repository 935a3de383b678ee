/*
 * Builds the measurable-specific section of the overview page as a two-column form of read-only
 * text fields. When the section input is a Measurable, it checks four of its references in turn
 * (atomic software component type, connector prototype, inter-runnable variable and per-instance
 * memory variable). A field is added only for each reference that is set when the content is
 * created. The first feature comes from the generated package literal, while the other three are
 * looked up on the object by feature name. Every field is bound through the section's property
 * binding customizer and is made non-editable after being added.
 */
package com.calveria.ab.aat21.ui.editors.swcomponenttemplate.measurementandcalibration.sections;

import autosar21.swcomponent.measurementandcalibration.measurementproperty.Measurable;
import autosar21.swcomponent.measurementandcalibration.measurementproperty.MeasurementpropertyPackage;

import com.calveria.ab.common.ui.editors.util.AutosarFormFieldFactory;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;
import com.calveria.commons.emf.ui.forms.generic.fields.GenericStringFormField;
import com.calveria.commons.emf.ui.forms.generic.sections.GenericPropertiesSection;

import org.artop.ecl.emf.editors.forms.pages.AbstractFormPage;
import org.artop.ecl.emf.util.EObjectUtil;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.SectionPart;

/**
 * The Class MeasurableInformationSection.
 */
public class MeasurableInformationSection extends GenericPropertiesSection {

	/**
	 * Instantiates a new "Measurable Property" information section.
	 */
	public MeasurableInformationSection(AbstractFormPage formPage,
			Object sectionInput) {
		// Passing AutosarFormFieldFactory tells the generic section which field factory class to
		// use.
		super(formPage, sectionInput, AutosarFormFieldFactory.class);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void createSectionClientContent(IManagedForm managedForm,
			SectionPart sectionPart, Composite sectionClient) {

		// A property binding customizer operations to be controlled @ binding
		// creation time: set/update, etc...
		IPropertyBindingCustomizer customizer = this
				.getPropertyBindingCustomizer();

		// Any input that is not a Measurable leaves the section client empty.
		if (sectionInput instanceof Measurable) {
			Measurable measurableProp = (Measurable) sectionInput;
			// AtomicSWC information can exist or not.
			if (null != measurableProp.getAtomicSoftwareComponentType()) {
				// --- AtomicSoftwareComponentType information ----
				final EStructuralFeature esfAswComponent = MeasurementpropertyPackage.eINSTANCE
						.getMeasurable_AtomicSoftwareComponentType();
				// Each field is bound to the same Measurable and feature, using the section's
				// widget factory and the shared customizer.
				GenericStringFormField asfAswComponent = new GenericStringFormField(
						measurableProp, esfAswComponent, widgetFactory,
						customizer);
				fieldManager.addField(sectionClient, asfAswComponent);
				// Made read-only after being added to the field manager, so the value is shown but
				// cannot be changed from this section.
				asfAswComponent.setEditable(false);
			}

			// The set of fields is fixed from the reference values present at this moment; a
			// reference that is null now gets no field.
			if (null != measurableProp.getConnectorPrototype()) {
				// --- ConnectorPrototype information ----
				final String strEspConnPrototype = "connectorPrototype";
				// The feature is looked up by name, so this string must match the model's feature
				// name exactly.
				final EStructuralFeature esfConnPrototype = EObjectUtil
						.getEStructuralFeature(measurableProp,
								strEspConnPrototype);
				GenericStringFormField asfConnPrototype = new GenericStringFormField(
						measurableProp, esfConnPrototype, widgetFactory,
						customizer);
				fieldManager.addField(sectionClient, asfConnPrototype);
				asfConnPrototype.setEditable(false);
			}

			// Same pattern as the connector prototype: a field appears only when the reference is
			// set.
			if (null != measurableProp.getInterRunnableVariable()) {
				// --- InterRunnable variable information ----
				final String strEspInterRunnable = "interRunnableVariable";
				// As above, the name must match the model's feature name.
				final EStructuralFeature esfInterRunnable = EObjectUtil
						.getEStructuralFeature(measurableProp,
								strEspInterRunnable);
				GenericStringFormField asfInterRunnable = new GenericStringFormField(
						measurableProp, esfInterRunnable, widgetFactory,
						customizer);
				fieldManager.addField(sectionClient, asfInterRunnable);
				asfInterRunnable.setEditable(false);
			}

			// This is the last optional reference, so at most four fields are shown, in this fixed
			// order.
			if (null != measurableProp.getPerInstanceMemoryVariable()) {
				// --- PerInstance variable information ----
				final String strEspPerInstance = "perInstanceMemoryVariable";
				final EStructuralFeature esfPerInstance = EObjectUtil
						.getEStructuralFeature(measurableProp,
								strEspPerInstance);
				GenericStringFormField asfPerInstance = new GenericStringFormField(
						measurableProp, esfPerInstance, widgetFactory,
						customizer);
				fieldManager.addField(sectionClient, asfPerInstance);
				asfPerInstance.setEditable(false);
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected int getNumberOfColumns() {
		// Lays out the section client in two columns.
		return 2;
	}
}
