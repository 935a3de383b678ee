/*
 * Builds the form section that lists a container's parameter values, one field per value. The
 * constructor takes the type-specific accessors from the AUTOSAR API holder and reads its title
 * and description from the plugin's string resources. createSectionClientContent then walks the
 * container's parameter values in order and adds a field for each one to the inherited field
 * manager. Boolean and enumeration values get a combo field; float, integer and string values get
 * a text field. Each field has a hyperlink that opens its own parameter value in an editor.
 */
package com.calveria.ab.gce.ui.editors.ecucdescriptiontemplate.sections;

import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiBooleanValue;
import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiContainer;
import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiEnumerationValue;
import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiFloatValue;
import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiIntegerValue;
import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiParameterValue;
import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiStringValue;
import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.api.holders.IApiHolderEcuCDescriptionTemplate;
import com.calveria.ab.gce.ui.editors.Activator;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;
import com.calveria.commons.emf.bindings.generic.Property;
import com.calveria.commons.emf.ui.forms.generic.fields.GenericCComboFormField;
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

public class ParametersConfigurationSection extends AbstractFieldFormSection {

	/**
	 * Accessors for the description-template types. initApi fills them once, and
	 * createSectionClientContent uses them to check and classify each element.
	 */
	private IApiContainer apiContainer;
	private IApiParameterValue apiParameterValue;
	private IApiBooleanValue apiBooleanValue;
	private IApiEnumerationValue apiEnumerationValue;
	private IApiFloatValue apiFloatValue;
	private IApiIntegerValue apiIntegerValue;
	private IApiStringValue apiStringValue;
	
	/**
	 * Fails at once on a null holder, then copies each accessor out of the description-template
	 * holder. The holder itself is not kept.
	 */
	private void initApi(IApiHolderAUTOSAR apiHolder) {
		Assert.isNotNull(apiHolder);
		IApiHolderEcuCDescriptionTemplate apiHolderDesc = apiHolder.getApiHolderEcuCDescriptionTemplate();
		this.apiContainer = apiHolderDesc.getApiContainer();
		this.apiParameterValue = apiHolderDesc.getApiParameterValue();
		this.apiBooleanValue = apiHolderDesc.getApiBooleanValue();
		this.apiEnumerationValue = apiHolderDesc.getApiEnumerationValue();
		this.apiFloatValue = apiHolderDesc.getApiFloatValue();
		this.apiIntegerValue = apiHolderDesc.getApiIntegerValue();
		this.apiStringValue = apiHolderDesc.getApiStringValue();
	}

	public ParametersConfigurationSection(AbstractFormPage _formPage, Object _sectionInput, IApiHolderAUTOSAR apiHolder) {
		this(_formPage, _sectionInput, apiHolder, 0);
	}

	/**
	 * The style goes to the base section; the shorter constructor passes 0. Title and description
	 * are looked up by key only after the accessors are set.
	 */
	public ParametersConfigurationSection(AbstractFormPage _formPage, Object _sectionInput, IApiHolderAUTOSAR apiHolder, int _style) {
		super(_formPage, _sectionInput, _style);
		initApi(apiHolder);
		title = Activator.getPlugin().getString("ContainerFormEditor_ParametersConfigurationSection_title");
		description = Activator.getPlugin().getString("ContainerFormEditor_ParametersConfigurationSection_description");
	}
	

	@Override
	protected void createSectionClientContent(IManagedForm _managedForm, SectionPart _sectionPart, Composite _sectionClient) {

		// Only an EObject input gets fields; any other input leaves the section client empty.
		if( (null != sectionInput) && (sectionInput instanceof EObject) ){
			
			EObject container = (EObject)sectionInput;
			// The API's own container check must also pass before any field is made.
			apiContainer.assertInstanceOfContainer(container);
		
			// Each field is bound to this one feature of the container plus its specific element.
			// Every Property below names the same feature and differs only by its parameter value.
			EStructuralFeature f1 = EObjectUtil.getEStructuralFeature(sectionInput, "parameterValues");
		
			EObject[] parameterValues = apiContainer.getParameterValues(container);
			// Fields are added in the order getParameterValues returns the values. parameterValue
			// is final so the hyperlink adapter below can capture it.
			for( final EObject parameterValue : parameterValues ){
				
				apiParameterValue.assertInstanceOfParameterValue(parameterValue);
				
				IPropertyBindingCustomizer customizer = getPropertyBindingCustomizer();
	
				// Each value gets its own adapter, so clicking a field's link opens exactly that
				// parameter value. The open action runs only if it accepts the selection.
				HyperlinkAdapter adapter = new HyperlinkAdapter() {  
					@Override  
					public void linkActivated(HyperlinkEvent e) {
						if( null != parameterValue ){
							BasicOpenInEditorAction openInEditorAction = new BasicOpenInEditorAction();
							if (openInEditorAction.updateSelection(new StructuredSelection(parameterValue))) {
								openInEditorAction.run();
							}
						}
					}  
				};
				
				// The first matching type wins. Boolean and enumeration values get a combo field,
				// and float, integer and string values get a text field. A value of any other type
				// is skipped and gets no field.
				if( apiBooleanValue.isInstanceOfBooleanValue(parameterValue) ){
					
					fieldManager.addField(
						_sectionClient, 
						new GenericCComboFormField(sectionInput, new Property(f1, parameterValue), widgetFactory, customizer, adapter));
				
				} else if( apiEnumerationValue.isInstanceOfEnumerationValue(parameterValue) ){
					
					fieldManager.addField(
						_sectionClient, 
						new GenericCComboFormField(sectionInput, new Property(f1, parameterValue), widgetFactory, customizer, adapter));
					
				} else if( apiFloatValue.isInstanceOfFloatValue(parameterValue) ){
					
					fieldManager.addField(
						_sectionClient, 
						new GenericStringFormField(sectionInput, new Property(f1, parameterValue), widgetFactory, customizer, adapter));
					
				} else if( apiIntegerValue.isInstanceOfIntegerValue(parameterValue) ){
					
					fieldManager.addField(
							_sectionClient, 
							new GenericStringFormField(sectionInput, new Property(f1, parameterValue), widgetFactory, customizer, adapter));
					
				} else if( apiStringValue.isInstanceOfStringValue(parameterValue) ){
					
					fieldManager.addField(
							_sectionClient, 
							new GenericStringFormField(sectionInput, new Property(f1, parameterValue), widgetFactory, customizer, adapter));
				}
				
			}
		}
		
	}
	
}
