/*
 * Shows two combo fields bound to the input's "ecuExtract" and "ecuSwComposition" features in a
 * section that reports two columns. The API holder is only asserted non-null and is not kept. The
 * input type is not checked before the features are looked up by name.
 */
package com.calveria.ab.gce.ui.editors.ecucdescriptiontemplate.sections;

import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.gce.ui.editors.Activator;
import com.calveria.commons.emf.ui.forms.generic.fields.GenericCComboFormField;
import com.calveria.commons.emf.ui.forms.generic.sections.AbstractFieldFormSection;

import org.artop.ecl.emf.editors.forms.pages.AbstractFormPage;
import org.artop.ecl.emf.util.EObjectUtil;
import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.SectionPart;

public class EcuConfigurationEcuBehaviorSection extends AbstractFieldFormSection {

	private void initApi(IApiHolderAUTOSAR apiHolder) {
		// Throws Eclipse's AssertionFailedException when the holder is null; nothing else is taken
		// from the holder.
		Assert.isNotNull(apiHolder);
	}
	
	public EcuConfigurationEcuBehaviorSection(AbstractFormPage formPage, Object sectionInput,IApiHolderAUTOSAR apiHolder) {
		this(formPage, sectionInput, apiHolder, 0);
	}
	
	public EcuConfigurationEcuBehaviorSection(AbstractFormPage formPage, Object sectionInput,IApiHolderAUTOSAR apiHolder, int style) {
		super(formPage, sectionInput, style);
		initApi(apiHolder);
		this.title = Activator.getPlugin().getString("EcuConfigurationFormEditor_EcuBehaviorSection_title");
		this.description = Activator.getPlugin().getString("EcuConfigurationFormEditor_EcuBehaviorSection_description");
	}
	
	@Override
	protected int getNumberOfColumns() {
		return 2;
	}

	@Override
	protected void createSectionClientContent(IManagedForm managedForm, SectionPart sectionPart, Composite sectionClient) {
		// The feature is looked up on sectionInput by name, and the combo is bound to the feature
		// directly instead of through a Property.
		EStructuralFeature systemFeature = EObjectUtil.getEStructuralFeature(sectionInput, "ecuExtract");
		fieldManager.addField(sectionClient, new GenericCComboFormField(sectionInput, systemFeature,
				widgetFactory, getPropertyBindingCustomizer()));
		// Added after the ECU extract field, so it follows that field in the section.
		EStructuralFeature ecuSwCompositionFeature = EObjectUtil.getEStructuralFeature(sectionInput, "ecuSwComposition");
		fieldManager.addField(sectionClient, new GenericCComboFormField(sectionInput, ecuSwCompositionFeature,
				widgetFactory, getPropertyBindingCustomizer()));
	}
}
