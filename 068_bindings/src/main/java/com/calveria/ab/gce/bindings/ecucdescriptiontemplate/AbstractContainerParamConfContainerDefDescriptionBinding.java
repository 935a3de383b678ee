package com.calveria.ab.gce.bindings.ecucdescriptiontemplate;

import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiContainer;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiModuleDef;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiParamConfContainerDef;
import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.api.holders.IApiHolderEcuCDescriptionTemplate;
import com.calveria.ab.common.api.holders.IApiHolderEcuCParameterDefTemplate;
import com.calveria.ab.gce.EcucParameterDefTemplateUtil;
import com.calveria.ab.gce.bindings.internal.Activator;
import com.calveria.commons.emf.bindings.generic.GenericSinglePropertyBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

import org.artop.ecl.emf.util.EObjectUtil;
import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * A instance of IPropertyBinding implementation to bind the UI with the AbstractContainer definition description property.
 * According the context of value owner, the bound feature is the description of the container definition
 * or of its refined definition (vendor specific or refined context):
 *
 *	- VENDOR SPECIFIC CONTEXT: Only if the definition is vendor specific, it is displayed and bound,
 *					   otherwise, the displayed binding result = none.
 *	- REFINED CONTEXT: If the definition is vendor specific, its refined definition is displayed and bound,
 *					   otherwise the definition itself is displayed and bound.
 *
 * This context of value binder is associated with a key value provided by the getValueKey() method implementation,
 * the key value is one of Context enumeration according the mode:
 *	- Context.VENDOR_SPECIFIC_CONTAINER_DEF for VENDOR SPECIFIC context
 *	- Context.REFINED_CONTAINER_DEF for REFINED context
 */
public abstract class AbstractContainerParamConfContainerDefDescriptionBinding extends GenericSinglePropertyBinding {
	// Texts for constructed new property display names.
	private final static String MSG_KEY_RefinedCase =
		"_UI_DPL_NAME_ContainerDef_Description_refined";
	private final static String MSG_KEY_VendorSpecificCase =
		"_UI_DPL_NAME_ContainerDef_Description_vendorSpecific";

	// Enumeration for context of value display (key values of value binder).
	private enum Context{
		REFINED_CONTAINER_DEF,
		VENDOR_SPECIFIC_CONTAINER_DEF
	}
	
	// EMF objects utilities.
	private EcucParameterDefTemplateUtil gceUtility;

	// API instances to operate on model objects.
	private IApiContainer apiContainer; // <Container>
	private IApiParamConfContainerDef apiParamConfContainerDef; // <ParamConfContainerDef>
	private IApiModuleDef apiModuleDef;
	

	/**
	 * Uses two given holders (<code>IApiHolderEcuCDescriptionTemplate</code> and 
	 * <code>IApiHolderEcuCParameterDefTemplate</code>) to set enclosed APIs.
	 * @param propertyOwner Object selected by the user in property sheet.
	 * @param property The bound property.
	 * @param customizer It is instance of IPropertyBindingCustomizer to replace each property in 
	 * creation steps of UI
	 * @param apiHolder Holder of the APIs for the Autosar release used by the models.
	 * @throws org.eclipse.core.runtime.AssertionFailedException Thrown in case of null reference for 'apiHolder' parameter.
	 */	
	protected AbstractContainerParamConfContainerDefDescriptionBinding(Object propertyOwner, IProperty property,
			IPropertyBindingCustomizer customizer, IApiHolderAUTOSAR apiHolder) {
		
		super( propertyOwner, property, customizer);
		
		Assert.isNotNull(apiHolder);

		this.gceUtility = new EcucParameterDefTemplateUtil(apiHolder); // For common EMF utilities.
		
		final IApiHolderEcuCParameterDefTemplate apiHolderDef = apiHolder.getApiHolderEcuCParameterDefTemplate();
		final IApiHolderEcuCDescriptionTemplate apiHolderDesc = apiHolder.getApiHolderEcuCDescriptionTemplate();
		
		this.apiContainer = apiHolderDesc.getApiContainer();
		this.apiModuleDef = apiHolderDef.getApiModuleDef();
		this.apiParamConfContainerDef = apiHolderDef.getApiParamConfContainerDef();
	}
	
	
	/**
	 * Gets the key value associated with the current property binder.<br>
	 * In our case, one property corresponds to two contexts of value according the key value:<br>
	 * <ul>
	 *  <li><code>Context.VENDOR_SPECIFIC_CONTAINER_DEF</code>, when the super key value is
	 *      <code>Boolean.TRUE</code>.
	 *  <li><code>Context.REFINED_CONTAINER_DEF</code>, otherwise.
	 * </ul>
	 */
	@Override 
	public Object getValueKey(){
		// A super key of TRUE selects the vendor specific context; any other key, including null
		// or FALSE, selects the refined one, so this always returns a Context.
		Object valueKey = super.getValueKey();
		if(valueKey instanceof Boolean && ((Boolean)valueKey).booleanValue() == true)
			// Vendor specific case.
			return Context.VENDOR_SPECIFIC_CONTAINER_DEF;
		else
			// Refined case.
			return Context.REFINED_CONTAINER_DEF;
	}
	
	
	/**
	 * Provides name to display according to the value key (displaying context):
	 * <ul>
	 * <li>Vendor specific description name for Context.VENDOR_SPECIFIC_CONTAINER_DEF.
	 * <li>Refined description name for Context.REFINED_CONTAINER_DEF.
	 * </ul>
	 */
	@Override
	public String getDisplayName(){
		Object valueKey = getValueKey();
		if(valueKey != null){
			// Any key other than VENDOR_SPECIFIC_CONTAINER_DEF gets the refined name.
			if(((Context)valueKey) == Context.VENDOR_SPECIFIC_CONTAINER_DEF)
				return Activator.INSTANCE.getString(MSG_KEY_VendorSpecificCase);
			else
				return Activator.INSTANCE.getString(MSG_KEY_RefinedCase);
		}
		else
			return super.getDisplayName();
	}

	/**
	 * Returns the "desc" feature if the value owner is a ParamConfContainerDef,
	 * otherwise the default value feature.
	 */
	@Override
	public EStructuralFeature getValueFeature(){
		Object valueOwner = getValueOwner();
		// Tested on the owner chosen by getValueOwner, so "desc" belongs to the definition picked
		// for the current context.
		if(apiParamConfContainerDef.isInstanceOfParamConfContainerDef(valueOwner)){
			return EObjectUtil.getEStructuralFeature(valueOwner, "desc");
		}
		else
			return super.getValueFeature();
	}
	

	/**
	 * Returns value owner taking care about vendor specific context (displaying vendor specific definition) and
	 * refined context (displaying refined definition) to affect the appropriate 'value owner'.
	*/
	@Override
	public Object getValueOwner(){
		Object valueOwner = super.getValueOwner();
		Object valueKey = getValueKey();

		// Works from propertyOwner, not from the super value owner; when propertyOwner is not a
		// Container or has no definition, the super value owner is returned unchanged.
		if(valueKey != null && apiContainer.isInstanceOfContainer(propertyOwner)){
			// Special case in vendor specific e refined context: use the definition of the property owner.
			EObject container = (EObject) propertyOwner;
			EObject paramConfContainerDef = apiContainer.getDefinition(container);
			if(paramConfContainerDef != null) {
				
				// Check the given Object is instance of ContainerDef.
				apiParamConfContainerDef.assertInstanceOfContainerDef(paramConfContainerDef);
				
				if(((Context)valueKey) == Context.VENDOR_SPECIFIC_CONTAINER_DEF){
					// Vendor specific case: vendor specific definition only if the definition is vendor specific.
					if(isVendorSpecific(paramConfContainerDef))
						valueOwner = paramConfContainerDef;
					else
						valueOwner = null;
				}
				else if(((Context)valueKey) == Context.REFINED_CONTAINER_DEF){
					// Refined case: use of refined container definition only if the definition is vendor specific.
					if(isVendorSpecific(paramConfContainerDef))
						valueOwner = gceUtility.getRefinedContainerDef(paramConfContainerDef);
					else
						valueOwner = paramConfContainerDef;
				}
			}
		}
		return valueOwner;
	}
	
	/**
	 * Provides the property value according the displaying case (refined 
	 * or vendor specific).
	 */
	@Override
	 public Object getPropertyValue (){
		Object valueOwner = getValueOwner();
		// A null owner, as in the vendor specific context on a definition that is not vendor
		// specific, goes to super.getPropertyValue.
		if(apiParamConfContainerDef.isInstanceOfParamConfContainerDef(valueOwner)) {
			return apiParamConfContainerDef.getDesc((EObject)valueOwner);
		}
		else
			return super.getPropertyValue();
	}
	
	/**
	 * Checks if the given container definition is vendor specific, i.e. its parent module
	 * definition has a refined module definition.
	 */
	private boolean isVendorSpecific(EObject paramConfContainerDef){
		// Vendor specific means the parent module definition has a refined module definition.
		EObject moduleDef = gceUtility.getParentModuleDef(paramConfContainerDef);
		// Without a ModuleDef API for the release, no definition counts as vendor specific.
		if(apiModuleDef != null) {
			
			apiModuleDef.assertInstanceOfModuleDef(moduleDef);
			
			return (apiModuleDef.getRefinedModuleDef(moduleDef) != null) ? true : false;
		}
		// else, the feature doesn't exist.
		return false;
	}
}
