/*
 * Edits two sub-features of the input's "configurationClassAffection" feature: "affecteds" as a
 * list with buttons and "affectionKind" as a combo box. Each is addressed by a Property that pairs
 * the feature with a one-element path naming the sub-feature. The list field is built from a
 * binding fetched from the registry up front. The combo field gets the input and property and
 * resolves its own binding. Both are added to fieldManager, list first and then combo, in a
 * three-column layout.
 */
package com.calveria.ab.gce.ui.editors.ecucparameterdeftemplate.sections;

import com.calveria.ab.common.ui.editors.fields.AutosarListButtonsFormField;
import com.calveria.ab.gce.ui.editors.Activator;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBinding;
import com.calveria.commons.emf.bindings.generic.Property;
import com.calveria.commons.emf.bindings.generic.registry.PropertyBindingRegistry;
import com.calveria.commons.emf.ui.forms.generic.fields.GenericCComboFormField;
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
 *      CommonConfigurationAttributes 
 *      ----------------DEF-------------
 *      Config Class Affection                           
 * 		Affected     		-->	list with buttons
 * 		Affection kind 		-->	combo box
 *      -----------------------------------------
 * 
 * </pre>
 */

public class CommonConfigurationAttributesConfigClassAffectionSection extends AbstractFieldFormSection {

	/**
	 * Constructor
	 * 
	 * @param formPage
	 * @param sectionInput
	 */
	public CommonConfigurationAttributesConfigClassAffectionSection(AbstractFormPage formPage, Object sectionInput) {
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
	public CommonConfigurationAttributesConfigClassAffectionSection(AbstractFormPage formPage, Object sectionInput, int style) {
		// Title and description come from the plug-in's string resources under this section's
		// keys.
		super(formPage, sectionInput, style);
		this.title = Activator.getPlugin().getString("CommonConfigurationAttributesConfigClassAffectionSection_title");
		this.description = Activator.getPlugin().getString("CommonConfigurationAttributesConfigClassAffectionSection_description");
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
		// All three arguments must be non-null before any field is built.
		Assert.isNotNull(managedForm);
		Assert.isNotNull(sectionPart);
		Assert.isNotNull(sectionClient);

		/** Retrieves the associated EStructuralFeature & the name of the features to manage */
		EStructuralFeature featureConfigurationClassAffection = EObjectUtil.getEStructuralFeature(sectionInput, "configurationClassAffection");
		// The sub-feature names are resolved relative to configurationClassAffection, not to the
		// input itself.
		String featureNameAffecteds = "affecteds";
		// The one-element path reaches the "affecteds" value inside configurationClassAffection.
		IProperty propertyAffecteds = new Property(featureConfigurationClassAffection, new String[] { featureNameAffecteds });
		// The registry supplies the binding for this nested path, and the list field reads and
		// writes through it.
		IPropertyBinding propertyBinding = PropertyBindingRegistry.INSTANCE.getPropertyBinding(sectionInput, propertyAffecteds,
				getPropertyBindingCustomizer());

		/**
		 * Creates a Field with a list and buttons.
		 */
		int buttonTypes = 224;
		// buttonTypes selects the list's action buttons and is passed to the field unchanged.
		AutosarListButtonsFormField fieldAffecteds = new AutosarListButtonsFormField(propertyBinding, widgetFactory, getPropertyBindingCustomizer(),
				formPage.getLabelProvider(), buttonTypes);
		fieldManager.addField(sectionClient, fieldAffecteds);

		/**
		 * Creates a Field with a combo box
		 */
		String featureNameAffectionKind = "affectionKind";
		// Same nested addressing as for affecteds, this time for the affection kind.
		IProperty propertyAffectionKind = new Property(featureConfigurationClassAffection, new String[] { featureNameAffectionKind });
		// Unlike the list field, the combo receives the input and property and gets its binding on
		// its own.
		GenericCComboFormField fieldAffectionKind = new GenericCComboFormField(sectionInput, propertyAffectionKind, widgetFactory,
				getPropertyBindingCustomizer());
		// Fields are added in display order, so the combo appears below the list.
		fieldManager.addField(sectionClient, fieldAffectionKind);
	}

}
