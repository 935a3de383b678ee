package com.calveria.ab.gce.ui.editors.bswmoduletemplate.sections;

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
 * 
 * This class in an AbstractFormSection which manages the display of the 'Service item' related properties of the AUTOSAR 'BswModuleDependency' object.
 *
 */
public class BswModuleDependencyServiceItemSection extends AbstractFieldFormSection {

	/**
	 * The main constructor of a 'BswModuleDependencyServiceItemSection' class.
	 * @param formPage The context form page (super class parameter).
	 * @param sectionInput The form section input object (super class parameter).
	 */
	public BswModuleDependencyServiceItemSection(AbstractFormPage formPage, Object sectionInput) {
		
		// Delegates with style 0, the same default as the other dependency sections.
		this(formPage, sectionInput, 0);
	}

	/**
	 * The main constructor of a 'BswModuleDependencyServiceItemSection' class.
	 * @param formPage The context form page (super class parameter).
	 * @param sectionInput The form section input object (super class parameter).
	 * @param style The SWT style constant for the section.
	 */
	public BswModuleDependencyServiceItemSection(AbstractFormPage formPage, Object sectionInput, int style) {
		
		super(formPage, sectionInput, style);
		// Title and description are assigned directly from plugin string keys. A renamed key must
		// be renamed in the plugin's string resources too.
		this.title = Activator.getPlugin().getString("BswModuleDependencyServiceItemSection_title");
		this.description = Activator.getPlugin().getString("BswModuleDependencyServiceItemSection_description");
	}

	/**
	 * Overrides the super-class default method to define number of columns in the associated form section.
	 */
	@Override
	protected int getNumberOfColumns() {
		
		return 3;
	}

	/**
	 * Overrides the super-class default method to create and define all the form section elements.
	 */
	@Override
	protected void createSectionClientContent(IManagedForm managedForm, SectionPart sectionPart, Composite sectionClient) {
		
		Assert.isNotNull(managedForm);
		Assert.isNotNull(sectionPart);
		Assert.isNotNull(sectionClient);
		// Get feature of object pointing to associated feature(s).
		EStructuralFeature structuralFeature = EObjectUtil.getEStructuralFeature(sectionInput, "serviceItems");
		// This section passes 210, while the expected-callback and required-entry sections pass
		// 212. Keep them distinct when editing.
		int buttonTypes = 210;
		AutosarListButtonsFormField field = new AutosarListButtonsFormField(sectionInput, structuralFeature, widgetFactory, getPropertyBindingCustomizer(), formPage.getLabelProvider(), buttonTypes);
		// One list field for the whole section; its entries use the form page's label provider.
		fieldManager.addField(sectionClient, field);
	}
}
