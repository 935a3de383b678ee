package com.calveria.ab.gce.bindings.ecucdescriptiontemplate;

import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiConfigReferenceValue;
import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiContainer;
import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiInstanceReferenceValue;
import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiInstanceReferenceValueValue;
import com.calveria.ab.autosar.api.ecucdescriptiontemplate.IApiReferenceValue;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiChoiceReferenceParamDef;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiConfigReference;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiForeignReferenceParamDef;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiInstanceReferenceParamDef;
import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiReferenceParamDef;
import com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable.IApiIdentifiable;
import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.api.holders.IApiHolderEcuCDescriptionTemplate;
import com.calveria.ab.common.api.holders.IApiHolderEcuCParameterDefTemplate;
import com.calveria.ab.common.utils.AtpPrototypesUtil;
import com.calveria.ab.common.utils.AtpTypesUtil;
import com.calveria.ab.compatibility.EObjectUtil;
import com.calveria.commons.emf.bindings.generic.GenericSinglePropertyBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.artop.aal.common.metamodel.AutosarReleaseDescriptor;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * One concrete IPropertyBinding implementation to bind the UI with the Abstract Container
 * ConfigReferenceValues (reference, instance reference, foreign reference, choice reference).
 * This is based on IProperty.
 *
 * This binding overrides the getDisplayName method to display the reference definition ShortName.
 * 
 * If the value key is a ConfigReferenceValue, it is used itself as value owner; otherwise the
 * value owner is provided by the super class.
 */

public abstract class AbstractContainerConfigReferenceValueBinding extends GenericSinglePropertyBinding {
	  private AtpTypesUtil atpTypesUtil; // For ar schema release depended types.
	  private AtpPrototypesUtil atpPrototypesUtil;	
		
	  private IApiIdentifiable apiIdentifiable; // <Identifiable>
	  protected IApiContainer apiContainer; // <Container>
	  protected IApiConfigReferenceValue apiConfigReferenceValue; // <ConfigReferenceValue>
	  private IApiReferenceValue apiReferenceValue; // <ReferenceValue>
	  private IApiInstanceReferenceValue apiInstanceReferenceValue; // <InstanceReferenceValue>
	  private IApiInstanceReferenceValueValue apiInstanceReferenceValueValue; // <InstanceReferenceValueValue>	
	  protected IApiConfigReference apiConfigReference; // <ConfigReference>
	  private IApiChoiceReferenceParamDef apiChoiceReferenceParamDef; // <ChoiceReferenceParamDef>
	  private IApiForeignReferenceParamDef apiForeignReferenceParamDef; // <ForeignReferenceParamDef>
	  private IApiInstanceReferenceParamDef apiInstanceReferenceParamDef; // <InstanceReferenceParamDef>
	  private IApiReferenceParamDef apiReferenceParamDef; // <ReferenceParamDef>
	
	
	  // Necessary for InstanceReferenceValues binding: keeps trace of instances references to set the appropriate context.
	  private Map<Object, Map<EObject, List<EObject>>> valueOwnerInstancesReferences = new HashMap<Object, Map<EObject, List<EObject>>>();
	
	
	/**
	* Uses two given holders (<code>IApiHolderEcuCDescriptionTemplate</code> and 
	* <code>IApiHolderEcuCParameterDefTemplate</code>) to set enclosed APIs.
	* @param propertyOwner Object selected by the user in property sheet.
	* @param property The bound property.
	* @param customizer It is instance of IPropertyBindingCustomizer to replace each
	* property in creation steps of UI
	* @param apiHolder Holder of the APIs for the Autosar release used by the models,
	* it holds ecucDescription and ecucParameterdef APIs holders.
	* @throws org.eclipse.core.runtime.AssertionFailedException Thrown in case of null reference for 'apiHolder' parameter.
	*/
	public AbstractContainerConfigReferenceValueBinding(Object propertyOwner,
	     IProperty property, IPropertyBindingCustomizer customizer, IApiHolderAUTOSAR apiHolder) {
		
		super(propertyOwner, property, customizer);
		Assert.isNotNull(apiHolder);
			
		final IApiHolderEcuCDescriptionTemplate apiHolderDesc = apiHolder.getApiHolderEcuCDescriptionTemplate();
		final IApiHolderEcuCParameterDefTemplate apiHolderDef = apiHolder.getApiHolderEcuCParameterDefTemplate();
		
		this.apiIdentifiable = apiHolderDef.getApiIdentifiable();
		this.apiContainer = apiHolderDesc.getApiContainer();
		this.apiConfigReferenceValue = apiHolderDesc.getApiConfigReferenceValue();
		this.apiReferenceValue = apiHolderDesc.getApiReferenceValue();
		this.apiInstanceReferenceValue = apiHolderDesc.getApiInstanceReferenceValue();
		this.apiInstanceReferenceValueValue = apiHolderDesc.getApiInstanceReferenceValueValue();
		this.apiConfigReference = apiHolderDef.getApiConfigReference();
		this.apiChoiceReferenceParamDef = apiHolderDef.getApiChoiceReferenceParamDef();
		this.apiForeignReferenceParamDef = apiHolderDef.getApiForeignReferenceParamDef();
		this.apiInstanceReferenceParamDef = apiHolderDef.getApiInstanceReferenceParamDef();
		this.apiReferenceParamDef = apiHolderDef.getApiReferenceParamDef();
		
		// Built after the API fields because getAutosarRelease is abstract and is called here,
		// before any subclass constructor body has run, so an override must not rely on fields its
		// own class sets in its constructor.
		this.atpTypesUtil = new AtpTypesUtil(getAutosarRelease());
		this.atpPrototypesUtil = new AtpPrototypesUtil(getAutosarRelease());
	}
	
	
	protected abstract AutosarReleaseDescriptor getAutosarRelease();
	
	
	/**
	* Provides the current display name of a property: the short name of the reference
	* definition if there is one, otherwise the default name.
	*/	
    @Override
	public String getDisplayName() {
		final Object valueOwner = getValueOwner();
		// Falls back to the default name when the owner is not a ConfigReferenceValue or has no
		// definition yet.
		if(apiConfigReferenceValue.isInstanceOfConfigReferenceValue(valueOwner)){
			final EObject definition = apiConfigReferenceValue.getDefinition((EObject)valueOwner);
			if(definition != null){
				apiConfigReference.assertInstanceOfConfigReference(definition);
				return apiConfigReference.getShortName(definition);	
			}
		}
		return super.getDisplayName();
	}
	
	/**
	 * According to the kind of input object, returns definition object.
	 */
	private EObject getConfigReference(EObject valueOwner) {
		EObject definition = null;
		if(apiReferenceValue.isInstanceOfReferenceValue(valueOwner) ){
			definition = apiReferenceValue.getDefinition(valueOwner);
			if(definition != null)
				apiConfigReference.assertInstanceOfConfigReference(definition);
		}
		else if(apiInstanceReferenceValue.isInstanceOfInstanceReferenceValue(valueOwner)){
			definition = apiInstanceReferenceValue.getDefinition(valueOwner);
			if(definition != null)
				apiConfigReference.assertInstanceOfConfigReference(definition);
		}
		return definition;
	}

	/**
	* <p>Provides the list of possible user choice of property values, according to the
	* kind of reference definition:</p>
	* 
	* ChoiceReferenceParamDef    -> destinations of the definition
	* ForeignReferenceParamDef   -> instances of the destination type
	* InstanceReferenceParamDef  -> instances with destination type and context
	* ReferenceParamDef          -> Containers whose definition is the destination
	* (returns an empty list if there is no choice of values for the property)
	*/
	@SuppressWarnings("unchecked")	
	public List<Object> getChoiceOfValues() {

		List<EObject> choices = new ArrayList<EObject>();
		final Object valueOwner = getValueOwner();
		
		if(valueOwner instanceof EObject) {
			EObject configReferenceValue = (EObject)valueOwner;
			EObject configReference = getConfigReference(configReferenceValue);
		
			if (apiChoiceReferenceParamDef.isInstanceOfChoiceReferenceParamDef(configReference)){
				
				choices = new ArrayList<EObject>(Arrays.asList(apiChoiceReferenceParamDef.getDestinations(configReference))); 
			} 
			else if(apiForeignReferenceParamDef.isInstanceOfForeignReferenceParamDef(configReference)) {
				String destinationType = apiForeignReferenceParamDef.getDestinationType(configReference);
				if(destinationType != null) {
					
					EClassifier eClass = null;
					// Linear search by classifier name over the release's ATP types; the first
					// match wins, and no match leaves the list empty.
					for (Object eClassifier : atpTypesUtil.getAtpTypesList()) {
						if(destinationType.equals(((EClassifier) eClassifier).getName())) {
							eClass = (EClassifier) eClassifier;
							break;
						}

					}
					if(eClass != null) {
						Class<?> tClass = eClass.getInstanceClass();
						// Every instance found must be an EObject, or the cast fails.
						for (Object obj : EObjectUtil.getAllInstancesOf(configReference, tClass)) {
							choices.add((EObject) obj);
						}
						
					}
				}
				
			}
			else if(apiInstanceReferenceParamDef.isInstanceOfInstanceReferenceParamDef(configReference)) {
				String destinationType = apiInstanceReferenceParamDef.getDestinationType(configReference);
				String destinationContext = apiInstanceReferenceParamDef.getDestinationContext(configReference);
				// Both type and context are needed; if either is null no choices are offered and
				// nothing is recorded for this owner.
				if(destinationType != null && destinationContext != null) {
					Map<EObject, List<EObject>> instancesReferences = atpPrototypesUtil.getInstancesWithContext(
							configReference, destinationType, destinationContext);
					
					// The keys are the selectable instances and each maps to its list of contexts;
					// the map is kept per value owner so doSetPropertyValue can set those contexts
					// when the user picks one. A later call for the same owner replaces the
					// earlier map.
					choices = new ArrayList<EObject>(instancesReferences.keySet()); 
					
					//  Keeps trace of instances references to set the appropriate context.
					valueOwnerInstancesReferences.put(valueOwner, instancesReferences);
					
				}
			}
			else if(apiReferenceParamDef.isInstanceOfReferenceParamDef(configReference)) {
				EObject destination = apiReferenceParamDef.getDestination(configReference);
				if(destination != null) {
					// Candidates are the Containers whose definition equals the destination;
					// entries that are not EObjects are skipped.
					List<Object> allContainers = EObjectUtil.getAllInstancesOf((EObject)getValueOwner(),
							apiContainer.getTypeClass());
					for (Object c : allContainers) {
						if(c instanceof EObject) {
							EObject container = (EObject)c;
							EObject containerDef = apiContainer.getDefinition(container);
							// A Container without a definition never matches.
							if(containerDef != null && containerDef.equals(destination)) {
								choices.add(container);
							}
						}
					}
				}
			}
		}
		
		//  Add an empty choice, for uses like to unset the value of a existing reference.
		if(!choices.isEmpty())
			choices.add(null);
		
		// Copied into a List<Object>; when choices were found it ends with one null entry, which
		// getValueLabel shows as an empty label. With no candidates the list stays empty.
		return new ArrayList<Object>(choices);
	}

	/**
	 * Returns the "value" feature of the ReferenceValue, or the "value" feature of the
	 * InstanceReferenceValueValue type in case of InstanceReferenceValue; otherwise the
	 * default value feature.
	 */	
    @Override
	public EStructuralFeature getValueFeature() {
		
		final  Object valueKey = getValueKey();
		
		// Same key test as getValueOwner, so the returned feature belongs to the object
		// getValueOwner returns.
		if(apiConfigReferenceValue.isInstanceOfConfigReferenceValue(valueKey)){
		
			EObject configReferenceValue = (EObject)valueKey;
			String featureName;
			
			if(apiReferenceValue.isInstanceOfReferenceValue(configReferenceValue)){
				featureName = "value";
				return org.artop.ecl.emf.util.EObjectUtil.getEStructuralFeature(valueKey, featureName);
			}
			else if(apiInstanceReferenceValue.isInstanceOfInstanceReferenceValue(configReferenceValue)){
				
				// InstanceReferenceValueValue.
				EStructuralFeature valueStructuralFeature = org.artop.ecl.emf.util.EObjectUtil.getEStructuralFeature(
						configReferenceValue, "value");
				// For an InstanceReferenceValue, "value" is looked up on the type of its own
				// "value" feature, i.e. inside the InstanceReferenceValueValue. If the outer
				// feature is missing, the default feature is used.
				if (valueStructuralFeature != null){
					featureName = "value";
					return org.artop.ecl.emf.util.EObjectUtil.getEStructuralFeature(
						valueStructuralFeature.getEType(), featureName);
				}
			}
		}
		return super.getValueFeature();
		
	}

	/**
	 * Since there is several possible contexts to define value of the property (direct or indirect policies),
	 * the valueOwner can be 'propertyOwner' or an associated object of the propertyOwner.<br><br>
	 * This overridden method checks if the value key is a reference value object,
	 * in this case that object is returned as valueOwner, otherwise the super() call
	 * is done to provide the value owner.
	 */
    @Override
	public Object getValueOwner() {
		final  Object valueKey = getValueKey();
		// A ConfigReferenceValue key is itself the owner; every other key goes to the default
		// policy.
		if(apiConfigReferenceValue.isInstanceOfConfigReferenceValue(valueKey))
			return valueKey;
		else
			return super.getValueOwner();
	}
	
	
	/**
	* Return the referenced value of the ReferenceValue or InstanceReferenceValue value owner,
	* or null if it is not an Identifiable.
	*/
    @Override
	public Object getPropertyValue() {
		
		Object value = null;
		
		final Object valueOwner = getValueOwner();
		if(apiConfigReferenceValue.isInstanceOfConfigReferenceValue(valueOwner)){
		
			EObject configReferenceValue = (EObject)valueOwner;
			
			if(apiReferenceValue.isInstanceOfReferenceValue(configReferenceValue))
			{
				value = apiReferenceValue.getValue(configReferenceValue);
			}
			else if(apiInstanceReferenceValue.isInstanceOfInstanceReferenceValue(configReferenceValue))
			{	
				EObject instRefValueValue = apiInstanceReferenceValue.getValue(configReferenceValue);
				// The nested value may be absent or of another type; then value stays null.
				if(apiInstanceReferenceValueValue.isInstanceOfInstanceReferenceValueValue(instRefValueValue))
					value = apiInstanceReferenceValueValue.getValue(instRefValueValue);
			}
		}
		
		// The UI sees null both for an unset reference and for a target that is not Identifiable.
		if(! apiIdentifiable.isInstanceOfIdentifiable(value))
			value = null; // Only identifiable values are exposed.
		
		return value;
	}
	
	
	/**
	 * Set the specified 'newValue' to the feature of the 'valueOwner' of the configReferenceValue.
	 * In case of value of 'InstanceReferenceValue' type, the contexts recorded while computing
	 * the choice of values are set along with the referred object.
	 */
	protected void doSetPropertyValue(Object newValue) throws OperationCanceledException{
		
		Object valueOwner = getValueOwner();
		if(apiConfigReferenceValue.isInstanceOfConfigReferenceValue(valueOwner)){
		
			final EObject configReferenceValue = (EObject)valueOwner;
			
			if(apiReferenceValue.isInstanceOfReferenceValue(configReferenceValue))
			{
				// null clears the reference; any other value must be an EObject or the cast fails.
				apiReferenceValue.setValue(configReferenceValue, newValue != null ?
						(EObject)newValue :  null);
			}
			else if(apiInstanceReferenceValue.isInstanceOfInstanceReferenceValue(configReferenceValue))
			{
				// Clearing drops the whole nested value object, contexts included.
				if(newValue == null){
					apiInstanceReferenceValue.setValue(configReferenceValue, null);
				}
				else {
					EObject instRefValueValue = apiInstanceReferenceValue.getValue(configReferenceValue);
					// Created on first set so the target and its contexts have an object to live
					// in.
					if(instRefValueValue == null){
						instRefValueValue = apiInstanceReferenceValueValue.createNewInstanceReferenceValueValue();
						apiInstanceReferenceValue.setValue(configReferenceValue, instRefValueValue);
					}
					
					apiInstanceReferenceValueValue.assertInstanceOfInstanceReferenceValueValue(instRefValueValue);
				
					// Values that are not Identifiable are ignored, matching getPropertyValue,
					// which exposes only Identifiable values.
					if(apiIdentifiable.isInstanceOfIdentifiable(newValue)){
						// Contexts exist only if getChoiceOfValues ran for this same value owner.
						// Otherwise, or if the picked object is not one of the recorded keys, no
						// referred object is set, though a freshly created
						// InstanceReferenceValueValue stays attached.
						Map<EObject, List<EObject>> instancesReferences = valueOwnerInstancesReferences.get(valueOwner);
						if(instancesReferences != null){
							List<EObject> instanceContexts = instancesReferences.get(newValue);
							// An empty context list gives an empty array, which is still passed
							// on; only a missing entry skips the set.
							EObject[] contexts = instanceContexts != null ? instanceContexts.toArray(new EObject[0]) : null;
							if(contexts != null){
								apiInstanceReferenceValueValue.setValue(instRefValueValue, (EObject)newValue, contexts);
							}
						}
					}
				}	
			}
		}
		else
			super.doSetPropertyValue(newValue);
	}
    
    /**
	 * Returns Label associated with the given 'value'.
	 * This defines associated conversion way between label and value.
	 */
    @Override
    public String getValueLabel(Object value){
    	// Gives the trailing null choice a blank label instead of the default conversion of null.
    	if (value == null)
    		return "";
    	else
    		return super.getValueLabel(value);
    }

}
