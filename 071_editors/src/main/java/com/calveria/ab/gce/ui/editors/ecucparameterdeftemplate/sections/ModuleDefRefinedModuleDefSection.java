/*
 * Editor form section that shows one combo bound to refinedModuleDef. The combo appears only when
 * the module definition helper given to the constructor accepts sectionInput as a module
 * definition; otherwise the section stays empty.
 */
package com.calveria.ab.gce.ui.editors.ecucparameterdeftemplate.sections;

import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiModuleDef;
import com.calveria.ab.gce.ui.editors.Activator;
import com.calveria.commons.emf.ui.forms.generic.fields.GenericCComboFormField;
import com.calveria.commons.emf.ui.forms.generic.sections.AbstractFieldFormSection;

import org.artop.ecl.emf.editors.forms.pages.AbstractFormPage;
import org.artop.ecl.emf.util.EObjectUtil;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.SectionPart;

public class ModuleDefRefinedModuleDefSection extends AbstractFieldFormSection {
 
	private IApiModuleDef apiModuleDef;
	
	/**
	 * Uses the base constructor without a style argument and keeps the helper for the later kind
	 * check. The helper must be non-null by the time the content is created, since
	 * createSectionClientContent calls it without a check.
	 */
	public ModuleDefRefinedModuleDefSection(AbstractFormPage formPage,
			Object sectionInput, IApiModuleDef apiModuleDef) {
		super(formPage, sectionInput);
		this.title = Activator.getPlugin().getString("ModuleDefRefinedModuleDefSection_title"); //$NON-NLS-1$
		this.description = Activator.getPlugin().getString("ModuleDefRefinedModuleDefSection_description"); //$NON-NLS-1$
		this.apiModuleDef = apiModuleDef;
	}

	@Override
	protected void createSectionClientContent(IManagedForm managedForm,
			SectionPart sectionPart, Composite sectionClient) {
		if (apiModuleDef.isInstanceOfModuleDef(sectionInput)) {
			// The feature is looked up only after the kind check passes, so other inputs never
			// have refinedModuleDef read from them.
			EStructuralFeature feature = EObjectUtil.getEStructuralFeature(sectionInput, "refinedModuleDef");
			GenericCComboFormField field = new GenericCComboFormField(sectionInput, feature, widgetFactory, getPropertyBindingCustomizer());
	  		fieldManager.addField(sectionClient, field);	
  		}

	}

}
