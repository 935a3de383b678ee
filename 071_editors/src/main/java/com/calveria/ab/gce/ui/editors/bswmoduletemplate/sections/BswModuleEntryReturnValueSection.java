package com.calveria.ab.gce.ui.editors.bswmoduletemplate.sections;

import com.calveria.ab.gce.ui.editors.Activator;
import com.calveria.commons.emf.bindings.generic.Property;
import com.calveria.commons.emf.ui.forms.generic.fields.GenericSelectionButtonFormField;
import com.calveria.commons.emf.ui.forms.generic.fields.GenericStringFormField;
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
 * This class in an AbstractFormSection which manages the display of the 'Return value' related attributes of the AUTOSAR 'BswModuleEntry' object.
 *
 */
public class BswModuleEntryReturnValueSection extends AbstractFieldFormSection {

	/**
	 * The main constructor of a 'BswModuleEntryReturnValueSection' class.
	 * @param formPage The context form page (super class parameter).
	 * @param sectionInput The form section input object (super class parameter).
	 */
	public BswModuleEntryReturnValueSection(AbstractFormPage formPage, Object sectionInput) {
		
		// Delegates with style 0, the default used by every BswModuleEntry section.
		this(formPage, sectionInput, 0);
	}

	/**
	 * The main constructor of a 'BswModuleEntryReturnValueSection' class.
	 * @param formPage The context form page (super class parameter).
	 * @param sectionInput The form section input object (super class parameter).
	 * @param style The SWT style constant for the section.
	 */
	public BswModuleEntryReturnValueSection(AbstractFormPage formPage, Object sectionInput, int style) {
		
		super(formPage, sectionInput, style);
		// Title and description are assigned directly from plugin string keys. A renamed key must
		// be renamed in the plugin's string resources too.
		this.title = Activator.getPlugin().getString("BswModuleEntryReturnValueSection_title");
		this.description = Activator.getPlugin().getString("BswModuleEntryReturnValueSection_description");
	}

	/**
	 * Overrides the super-class default method to create and define all the form section elements.
	 */
	@Override
	protected void createSectionClientContent(IManagedForm managedForm, SectionPart sectionPart, Composite sectionClient) {
		
		// This section does not override getNumberOfColumns, so the super class default layout
		// applies, unlike the three-column sections.
		Assert.isNotNull(managedForm);
		Assert.isNotNull(sectionPart);
		Assert.isNotNull(sectionClient);
		// Get feature of object pointing to associated swServiceReturn feature(s).
		EStructuralFeature swServiceReturnFeature = EObjectUtil.getEStructuralFeature(sectionInput, "swServiceReturn");
		// All four fields bind paths under swServiceReturn, editing the nested return object
		// rather than the entry.
		GenericStringFormField returnValueShortNameField = new GenericStringFormField(sectionInput, new Property(swServiceReturnFeature, "shortName"), widgetFactory, getPropertyBindingCustomizer());
		addField(sectionClient, returnValueShortNameField);
		// Fields appear in the order added: short name, long name, description, pointer flag.
		GenericStringFormField returnValueLongNameField = new GenericStringFormField(sectionInput, new Property(swServiceReturnFeature, "longName"), widgetFactory, getPropertyBindingCustomizer());
		addField(sectionClient, returnValueLongNameField);
		GenericStringFormField returnValueDescriptionField = new GenericStringFormField(sectionInput, new Property(swServiceReturnFeature, "desc"), widgetFactory, getPropertyBindingCustomizer());
		addField(sectionClient, returnValueDescriptionField);
		// A two-level path below swServiceReturn: first swDataDefProps, then swPointer. That gives
		// three levels in total, for example swServiceReturn.swDataDefProps.swPointer.
		String[] swValueSwDataDefPropsHierarchy = new String[] { "swDataDefProps", "swPointer" };
		GenericSelectionButtonFormField returnValueSwPointerField = new GenericSelectionButtonFormField(sectionInput, new Property(swServiceReturnFeature, swValueSwDataDefPropsHierarchy), widgetFactory, getPropertyBindingCustomizer());
		// The pointer setting uses a selection button, not a string field, unlike the three name
		// and description fields above.
		addField(sectionClient, returnValueSwPointerField);
	}
}
