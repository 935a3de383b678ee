package com.calveria.ab.gce.ui.editors.bswmoduletemplate.sections;

import com.calveria.ab.gce.ui.editors.Activator;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;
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
 * This class in an AbstractFormSection which manages the display of the 'Characteristics' related attributes of the AUTOSAR 'BswModuleEntry' object.
 *
 */
public class BswModuleEntryCharacteristicsSection extends AbstractFieldFormSection {

	/**
	 * The main constructor of a 'BswModuleEntryCharacteristicsSection' class.
	 * @param formPage The context form page (super class parameter).
	 * @param sectionInput The form section input object (super class parameter).
	 */
	public BswModuleEntryCharacteristicsSection(AbstractFormPage formPage, Object sectionInput) {
		
		// Delegates with style 0, the default used by every BswModuleEntry section.
		this(formPage, sectionInput, 0);
	}

	/**
	 * The main constructor of a 'BswModuleEntryCharacteristicsSection' class.
	 * @param formPage The context form page (super class parameter).
	 * @param sectionInput The form section input object (super class parameter).
	 * @param style The SWT style constant for the section.
	 */
	public BswModuleEntryCharacteristicsSection(AbstractFormPage formPage, Object sectionInput, int style) {
		
		super(formPage, sectionInput, style);
		// Title and description are assigned directly from plugin string keys. A renamed key must
		// be renamed in the plugin's string resources too.
		this.title = Activator.getPlugin().getString("BswModuleEntryCharacteristicsSection_title");
		this.description = Activator.getPlugin().getString("BswModuleEntryCharacteristicsSection_description");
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
		// Get properties binding customizer to be used.
		IPropertyBindingCustomizer customizer = getPropertyBindingCustomizer();
		// Get 'CallType' feature.
		EStructuralFeature callTypeFeature = EObjectUtil.getEStructuralFeature(sectionInput, "callType");
		// Fields appear in the order added: callType, executionContext, isSynchronous, serviceId.
		fieldManager.addField(sectionClient, new GenericStringFormField(sectionInput, callTypeFeature, widgetFactory, customizer));
		// Get 'ExecutionContext' feature.
		EStructuralFeature executionContextFeature = EObjectUtil.getEStructuralFeature(sectionInput, "executionContext");
		fieldManager.addField(sectionClient, new GenericStringFormField(sectionInput, executionContextFeature, widgetFactory, customizer));
		// Get 'IsSynchronous' feature.
		EStructuralFeature isSynchronousFeature = EObjectUtil.getEStructuralFeature(sectionInput, "isSynchronous");
		// isSynchronous is edited through a string field like the others.
		fieldManager.addField(sectionClient, new GenericStringFormField(sectionInput, isSynchronousFeature, widgetFactory, customizer));
		// Get 'ServiceId' feature.
		EStructuralFeature serviceIdFeature = EObjectUtil.getEStructuralFeature(sectionInput, "serviceId");
		// Each feature is looked up by name on the input's class, so every string must match the
		// model's feature name exactly.
		fieldManager.addField(sectionClient, new GenericStringFormField(sectionInput, serviceIdFeature, widgetFactory, customizer));
	}	
}
