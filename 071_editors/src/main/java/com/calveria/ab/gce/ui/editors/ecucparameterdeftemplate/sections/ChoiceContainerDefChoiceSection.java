/*
 * Shows the "choices" feature of the section input as a list with action buttons, laid out in
 * three columns. The title and description come from the plug-in's string resources.
 * createSectionClientContent resolves the feature by name from the input. It then passes the
 * feature, the page's label provider and the binding customizer to a single
 * AutosarListButtonsFormField, which the field manager takes over.
 */
package com.calveria.ab.gce.ui.editors.ecucparameterdeftemplate.sections;

import com.calveria.ab.common.ui.editors.fields.AutosarListButtonsFormField;
import com.calveria.ab.gce.ui.editors.Activator;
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
 *     CHOICES  
 *           
 *          ___________
 *    #>    __         |
 *          --         |
 *          -          |
 *          ___________|
 * </pre>
 */

public class ChoiceContainerDefChoiceSection extends AbstractFieldFormSection {

	/**
	 * Constructor
	 * 
	 * @param formPage
	 * @param sectionInput
	 */
	public ChoiceContainerDefChoiceSection(AbstractFormPage formPage, Object sectionInput) {
		// Style 0 is used when the caller gives none.
		this(formPage, sectionInput, 0);
	}

	/**
	 * Constructor
	 * 
	 * @param formPage
	 * @param sectionInput
	 * @param style
	 */
	public ChoiceContainerDefChoiceSection(AbstractFormPage formPage, Object sectionInput, int style) {
		// The title and description are set after super returns, so they replace any values the
		// base constructor may have set.
		super(formPage, sectionInput, style);
		this.title = Activator.getPlugin().getString("ChoiceContainerDefChoiceSection_title");
		this.description = Activator.getPlugin().getString("ChoiceContainerDefChoiceSection_description");
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.calveria.commons.emf.ui.forms.generic.sections.AbstractFieldFormSection#getNumberOfColumns()
	 */
	@Override
	protected int getNumberOfColumns() {
		// Sets the section client's grid to three columns instead of the base class's count.
		return 3;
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

		// The feature is found by its name on the input's class, so this only works for inputs
		// that have a "choices" feature.
		EStructuralFeature structuralFeature = EObjectUtil.getEStructuralFeature(sectionInput, "choices");
		/** Combination of AutosarListButtonsFormField action flags */
		int buttonTypes = 210;
		// buttonTypes chooses which list actions the field offers; the value is passed through
		// unchanged.
		AutosarListButtonsFormField field = new AutosarListButtonsFormField(sectionInput, structuralFeature, widgetFactory,
				getPropertyBindingCustomizer(), formPage.getLabelProvider(), buttonTypes);
		fieldManager.addField(sectionClient, field);
	}
}
