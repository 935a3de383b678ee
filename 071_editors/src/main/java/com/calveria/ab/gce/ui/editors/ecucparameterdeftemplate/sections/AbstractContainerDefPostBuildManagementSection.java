package com.calveria.ab.gce.ui.editors.ecucparameterdeftemplate.sections;

import com.calveria.ab.gce.ui.editors.Activator;
import com.calveria.commons.emf.ui.forms.generic.fields.GenericSelectionButtonFormField;
import com.calveria.commons.emf.ui.forms.generic.sections.AbstractFieldFormSection;

import org.artop.ecl.emf.editors.forms.pages.AbstractFormPage;
import org.artop.ecl.emf.util.EObjectUtil;
import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.SectionPart;

/**
 * <pre>
 *                  
 *      ContainerDef [attributes]                 
 *   Post-Build changeable        	{Checkbox}
 *   Multiple configuration       	{Checkbox}    // not shown for choice container definitions
 *                                                                              
 * </pre>
 */

public abstract class AbstractContainerDefPostBuildManagementSection extends AbstractFieldFormSection {

	/**
	 * Features for input model object
	 */
	private EStructuralFeature postBuildChangeableFeature;

	/**
	 * Stays null for choice container definitions, because it is looked up only when
	 * isChoiceContainerDef() returns false.
	 */
	private EStructuralFeature multipleConfigurationContainerFeature;

	/**
	 * Constructor
	 * 
	 * @param formPage
	 * @param sectionInput
	 */
	public AbstractContainerDefPostBuildManagementSection(AbstractFormPage formPage, Object sectionInput) {
		// Delegates with style 0, so title and description are set by the three-argument
		// constructor whichever one is used.
		this(formPage, sectionInput, 0);
	}

	/**
	 * Constructor
	 * 
	 * @param formPage
	 * @param sectionInput
	 * @param style
	 */
	public AbstractContainerDefPostBuildManagementSection(AbstractFormPage formPage, Object sectionInput, int style) {
		super(formPage, sectionInput, style);
		// Title and description are read from the plugin's string resources only after super()
		// returns.
		this.title = Activator.getPlugin().getString("ContainerDefPostBuildManagementSection_title");
		this.description = Activator.getPlugin().getString("ContainerDefPostBuildManagementSection_description");

	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.calveria.commons.emf.ui.forms.generic.sections.AbstractFieldFormSection#createSectionClientContent(org.eclipse.ui.forms.IManagedForm,
	 *      org.eclipse.ui.forms.SectionPart, org.eclipse.swt.widgets.Composite)
	 */
	@Override
	protected void createSectionClientContent(IManagedForm managedForm, SectionPart sectionPart, Composite sectionClient) {
		Assert.isNotNull(managedForm);
		Assert.isNotNull(sectionPart);
		Assert.isNotNull(sectionClient);

		/** Initializes the EStructuralFeatures to retrieve */
		postBuildChangeableFeature = EObjectUtil.getEStructuralFeature(sectionInput, "postBuildChangeable");

		/** Label and Field "Post-Build changeable" */
		fieldManager.addField(sectionClient, new GenericSelectionButtonFormField(sectionInput, postBuildChangeableFeature, widgetFactory,
				getPropertyBindingCustomizer()));

		/** Label and Field "Multiple configuration" */
		if (!isChoiceContainerDef()) {
			// Looked up and added only for non-choice definitions. For a choice container
			// definition, neither the feature nor the "Multiple configuration" check box exists.
			multipleConfigurationContainerFeature = EObjectUtil.getEStructuralFeature(sectionInput, "multipleConfigurationContainer");
			fieldManager.addField(sectionClient, new GenericSelectionButtonFormField(sectionInput, multipleConfigurationContainerFeature,
					widgetFactory, getPropertyBindingCustomizer()));
		}
	}

	/**
	 * Returns true if the Container Definition is a Choice Container definition
	 * 
	 * @return true if the Container Definition is a Choice Container definition
	 */
	protected abstract boolean isChoiceContainerDef();
}
