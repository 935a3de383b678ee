/*
 * Form section that shows the elements of a record type as one list field with buttons, placed in
 * a five-column section client. Title and description come from plug-in strings, and the API
 * holder passed in must be non-null.
 */
package com.calveria.ab.aat.ui.editors.swcomponenttemplate.datatype.sections;

import com.calveria.ab.aat.ui.editors.Activator;
import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.ui.editors.fields.AutosarListButtonsFormField;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;
import com.calveria.commons.emf.ui.forms.generic.sections.AbstractFieldFormSection;

import org.artop.ecl.emf.editors.forms.pages.AbstractFormPage;
import org.artop.ecl.emf.util.EObjectUtil;
import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.SectionPart;

public class RecordElementSection extends AbstractFieldFormSection {

	private void initApi(IApiHolderAUTOSAR apiHolderAutosar) {
	}

	public RecordElementSection(AbstractFormPage formPage, Object sectionInput, IApiHolderAUTOSAR apiHolderAutosar) {
		// Delegates to the full constructor with a style of 0.
		this(formPage, sectionInput, 0, apiHolderAutosar);
	}

	public RecordElementSection(AbstractFormPage formPage, Object sectionInput, int style, IApiHolderAUTOSAR apiHolderAutosar) {
		super(formPage, sectionInput, 0);
		title = Activator.getPlugin().getString("RecordTypeFormEditor_RecordElementSection_title");
		description = Activator.getPlugin().getString("RecordTypeFormEditor_RecordElementSection_description");

		Assert.isNotNull(apiHolderAutosar);
		initApi(apiHolderAutosar);
	}
	
	@Override
	protected int getNumberOfColumns() {
		return 5;
	}
	
	@Override
	protected void createSectionClientContent(IManagedForm managedForm, SectionPart sectionPart, Composite sectionClient) {
		Assert.isNotNull(managedForm);
		Assert.isNotNull(sectionPart);
		Assert.isNotNull(sectionClient);

		IPropertyBindingCustomizer customizer = getPropertyBindingCustomizer();

		// The list is bound to the input's elements feature, found by name, and its entries are
		// labelled with the page's label provider.
		EStructuralFeature featureRecordElemets = EObjectUtil.getEStructuralFeature(sectionInput, "elements");
		// bit mask of the list buttons to show
		int buttonTypes = 218;
		AutosarListButtonsFormField literalsFormField = new AutosarListButtonsFormField(sectionInput, featureRecordElemets, widgetFactory, customizer, formPage.getLabelProvider(), buttonTypes);
		fieldManager.addField(sectionClient, literalsFormField);
	}
}
