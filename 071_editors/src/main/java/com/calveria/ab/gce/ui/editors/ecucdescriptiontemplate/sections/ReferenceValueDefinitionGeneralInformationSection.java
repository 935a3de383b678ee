/*
 * Shows read-only general facts about the definition behind a reference value: its short name and
 * its lower and upper multiplicity. The constructor takes one accessor from each of the
 * description-template and parameter-definition holders. createSectionClientContent checks the
 * input and its definition, then adds three disabled text fields bound to the definition. The
 * short-name field has a hyperlink that opens the definition itself in an editor.
 */
package com.calveria.ab.gce.ui.editors.ecucdescriptiontemplate.sections;

import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiConfigReferenceValue;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiConfigReference;
import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.api.holders.IApiHolderEcuCDescriptionTemplate;
import com.calveria.ab.common.api.holders.IApiHolderEcuCParameterDefTemplate;
import com.calveria.ab.gce.ui.editors.Activator;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;
import com.calveria.commons.emf.ui.forms.generic.fields.GenericStringFormField;
import com.calveria.commons.emf.ui.forms.generic.sections.AbstractFieldFormSection;

import org.artop.ecl.emf.editors.forms.pages.AbstractFormPage;
import org.artop.ecl.emf.ui.actions.BasicOpenInEditorAction;
import org.artop.ecl.emf.util.EObjectUtil;
import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.SectionPart;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;

public class ReferenceValueDefinitionGeneralInformationSection extends AbstractFieldFormSection {

	/**
	 * Used only to test the input's kind and to reach its definition.
	 */
	private IApiConfigReferenceValue apiConfigReferenceValue;
	private IApiConfigReference apiConfigReference;
	
	/**
	 * Makes no null check of its own; the constructor asserts the holder first.
	 */
	private void initApi(IApiHolderAUTOSAR apiHolder) {
		
		IApiHolderEcuCDescriptionTemplate holderDesc = apiHolder.getApiHolderEcuCDescriptionTemplate();
		this.apiConfigReferenceValue = holderDesc.getApiConfigReferenceValue();

		IApiHolderEcuCParameterDefTemplate holderDef = apiHolder.getApiHolderEcuCParameterDefTemplate();
		this.apiConfigReference = holderDef.getApiConfigReference();
	}

	public ReferenceValueDefinitionGeneralInformationSection(AbstractFormPage _formPage, Object _sectionInput, IApiHolderAUTOSAR apiHolder) {
		super(_formPage, _sectionInput, 0);
		this.title = Activator.getPlugin().getString("ReferenceValueFormEditor_DefinitionGeneralInformationSection_title");
		this.description = Activator.getPlugin().getString("ReferenceValueFormEditor_DefinitionGeneralInformationSection_description");
		Assert.isNotNull(apiHolder);
		initApi(apiHolder);
	}

	@Override
	protected void createSectionClientContent(IManagedForm _managedForm, SectionPart _sectionPart, Composite _sectionClient) {
		
		Assert.isNotNull(_managedForm);
		Assert.isNotNull(_sectionPart);
		Assert.isNotNull(_sectionClient);
		
		// Fetched before the kind checks, even when no field follows, and shared by all three
		// fields.
		final IPropertyBindingCustomizer customizer = getPropertyBindingCustomizer();
		
		// An input or definition of the wrong kind ends the method with no fields added.
		if( !apiConfigReferenceValue.isInstanceOfConfigReferenceValue(sectionInput) )
			return;
		
		// Final so the hyperlink adapter can capture it. It is the input's definition, not the
		// input itself.
		final EObject configReference = apiConfigReferenceValue.getDefinition((EObject)sectionInput);
		if( !apiConfigReference.isInstanceOfConfigReference(configReference) )
			return;
		
		// Clicking the short-name link opens the definition in an editor. Nothing happens if the
		// open action rejects the selection.
		HyperlinkAdapter hyperlinkAdapter = new HyperlinkAdapter() {  
			@Override  
			public void linkActivated(HyperlinkEvent e) {
				BasicOpenInEditorAction openInEditorAction = new BasicOpenInEditorAction();
				if (openInEditorAction.updateSelection(new StructuredSelection(configReference))) {
					openInEditorAction.run();
				}
			}  
		};
		
		// Only the short-name field gets the hyperlink. Each field is disabled right after it is
		// added, so all three are shown but cannot be edited.
		EStructuralFeature featureShortName = EObjectUtil.getEStructuralFeature(configReference, "shortName");
		GenericStringFormField fieldShortName = new GenericStringFormField(configReference, featureShortName, widgetFactory, customizer, hyperlinkAdapter);
		fieldManager.addField(_sectionClient, fieldShortName);
		fieldShortName.setEnabled(false);
		
		// The lower and then the upper multiplicity fields are added after the short name, in this
		// order.
		EStructuralFeature featureLowerMulti = EObjectUtil.getEStructuralFeature(configReference, "lowerMultiplicity");
		GenericStringFormField fieldLowerMultiplicity = new GenericStringFormField(configReference, featureLowerMulti, widgetFactory, customizer);
		fieldManager.addField(_sectionClient, fieldLowerMultiplicity);
		fieldLowerMultiplicity.setEnabled(false);
		
		EStructuralFeature featureUpperMulti = EObjectUtil.getEStructuralFeature(configReference, "upperMultiplicity");
		GenericStringFormField fieldUpperMultiplicity = new GenericStringFormField(configReference, featureUpperMulti, widgetFactory, customizer);
		fieldManager.addField(_sectionClient, fieldUpperMultiplicity);
		fieldUpperMultiplicity.setEnabled(false);
		
	}
	
}
