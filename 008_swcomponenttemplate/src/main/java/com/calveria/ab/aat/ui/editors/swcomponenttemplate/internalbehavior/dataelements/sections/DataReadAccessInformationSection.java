/*
 * Shows the type-specific information for a data read access input as two property fields, one
 * bound to its runnableEntity feature and one to its dataElement feature. The field factory is
 * taken from the managed form, and each field is built against the section input held by the
 * generic properties superclass.
 */
package com.calveria.ab.aat.ui.editors.swcomponenttemplate.internalbehavior.dataelements.sections;

import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.ui.editors.Activator;
import com.calveria.ab.common.ui.editors.util.AutosarFormFieldFactory;
import com.calveria.commons.emf.bindings.generic.Property;
import com.calveria.commons.emf.ui.forms.generic.sections.GenericPropertiesSection;
import com.calveria.commons.emf.ui.generic.util.IFieldFactory;

import org.artop.ecl.emf.editors.forms.pages.AbstractFormPage;
import org.artop.ecl.emf.util.EObjectUtil;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.SectionPart;

/**
 * Information section for data read access.
 *
 */
public class DataReadAccessInformationSection extends GenericPropertiesSection {

	/**
	 * Constructor.
	 * @param formPage
	 *            the owning form page.
	 * @param sectionInput
	 *            the section input.
	 * @param apiHolder
	 *            the API context.
	 */
	public DataReadAccessInformationSection(AbstractFormPage formPage, Object sectionInput, IApiHolderAUTOSAR apiHolder) {
		// AutosarFormFieldFactory is handed to the superclass as the factory type for this
		// section's fields.
		super(formPage, sectionInput, AutosarFormFieldFactory.class);
		// Title and description are looked up by key in the plugin's strings. The other three data
		// access sections use the same keys, so all four headers read alike.
		setTitle(Activator.getPlugin().getString("SpecificInformationSection_title")); //$NON-NLS-1$
		setDescription(Activator.getPlugin().getString("SpecificInformationSection_description")); //$NON-NLS-1$
	}
	
	@Override
	protected void createSectionClientContent(IManagedForm managedForm, SectionPart sectionPart,
			Composite sectionClient) {
		IFieldFactory fieldFactory = getFieldFactory(managedForm);
		
		// Features are resolved by name on the input object, so the read access type must define
		// both runnableEntity and dataElement.
		EStructuralFeature featureRunnableEntity = EObjectUtil.getEStructuralFeature(sectionInput, "runnableEntity"); //$NON-NLS-1$
		fieldFactory.createPropertyField(sectionClient, sectionInput, new Property(featureRunnableEntity));
		
		EStructuralFeature featureDataElement = EObjectUtil.getEStructuralFeature(sectionInput, "dataElement"); //$NON-NLS-1$
		fieldFactory.createPropertyField(sectionClient, sectionInput, new Property(featureDataElement, new String[]{"dataElementPrototype"})); //$NON-NLS-1$
	}
}
