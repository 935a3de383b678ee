/*
 * Turns a single property into an operation picker whenever its value key is a port prototype. The
 * choices are the operations of the port's client-server interface that the port's existing com
 * specs do not already reference, with null always first. Setting an operation prototype asks the
 * subclass for a new com spec and appends it through the registry binding of the port feature the
 * subclass names. Reading the value with a port key throws. Any other value key, or a new value
 * that is not an operation prototype, is handled by GenericSinglePropertyBinding.
 */
package com.calveria.ab.aat.bindings.swcomponenttemplate.communication;

import com.calveria.ab.autosar.api.swcomponenttemplate.components.IApiPortPrototype;
import com.calveria.ab.autosar.api.swcomponenttemplate.portinterface.IApiClientServerInterface;
import com.calveria.ab.autosar.api.swcomponenttemplate.portinterface.IApiOperationPrototype;
import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.api.holders.IApiHolderSwComponentTemplate;
import com.calveria.commons.emf.bindings.generic.GenericSinglePropertyBinding;
import com.calveria.commons.emf.bindings.generic.IManyPropertyBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBinding;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;
import com.calveria.commons.emf.bindings.generic.registry.PropertyBindingRegistry;

import java.util.ArrayList;
import java.util.List;

import org.artop.ecl.emf.util.EObjectUtil;
import org.artop.ecl.platform.messages.PlatformMessages;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

abstract class AbstractComSpecOperationBinding extends GenericSinglePropertyBinding {
	
	private IApiPortPrototype apiPortPrototype;
	private IApiClientServerInterface apiClientServerInterface;
	/**
	 * Protected because subclasses use it to tell a direct operation prototype apart from an
	 * object that wraps one.
	 */
	protected IApiOperationPrototype apiOperationPrototype;

	/**
	 * @param property
	 * @param customizer
	 */
	AbstractComSpecOperationBinding(Object propertyOwner, IProperty property, IPropertyBindingCustomizer customizer,IApiHolderAUTOSAR apiHolder) {
		super(propertyOwner, property, customizer);
		// Checked here because super does not receive the holder and the next line dereferences
		// it.
		Assert.isNotNull(apiHolder);
		IApiHolderSwComponentTemplate apiHolderSw = apiHolder.getApiHolderSwComponentTemplate();
		this.apiPortPrototype = apiHolderSw.getApiPortPrototype();
		this.apiClientServerInterface = apiHolderSw.getApiClientServerInterface();
		this.apiOperationPrototype = apiHolderSw.getApiOperationPrototype();
	}

	/**
	 * @param portPrototype
	 * @return the client server interface for the given port prototype
	 */
	abstract EObject getClientServerInterface(EObject portPrototype);
		
	/**
	 * 
	 * @see com.calveria.commons.emf.bindings.generic.GenericSinglePropertyBinding#getChoiceOfValues()
	 * 
	 * @return see {@link IPropertyBinding#getChoiceOfValues()}
	 */
	@Override
	public List<Object> getChoiceOfValues() {
		List<Object> choiceOfValues = new ArrayList<Object>();
		
		Object valueKey = getValueKey();
		if (apiPortPrototype.isInstanceOfPortPrototype(valueKey) ){
			// Null is added before anything else, so the list is never empty for a port key, even
			// when no interface resolves.
			choiceOfValues.add(null);
			
			EObject portPrototype = (EObject)valueKey;
			EObject clientServerInterface = getClientServerInterface(portPrototype);
			
			List<EObject> existingOperations = getOperationsFromExistingComSpecs(portPrototype);
			if (apiClientServerInterface.isInstanceOfClientServerInterface(clientServerInterface) ){
				EObject[] operationPrototypes = apiClientServerInterface.getOperations(clientServerInterface);
				for (EObject operationPrototype : operationPrototypes) {
					// Operations already used are dropped: interface operations A, B and C with an
					// existing com spec on A give [null, B, C].
					if( ! existingOperations.contains(operationPrototype)){
						choiceOfValues.add(operationPrototype);
					}
				}
			}
		} else {
			// Non-port keys return the superclass list unchanged, with no null added here.
			choiceOfValues = super.getChoiceOfValues();
		}
		
		return choiceOfValues;
	}
	
	/**
	 * @param portPrototype
	 * @return the list of operations prototypes already referenced by all com specs for the given port prototype
	 */
	protected abstract List<EObject> getOperationsFromExistingComSpecs(EObject portPrototype);
	
	/**
	 * 
	 * @see com.calveria.commons.emf.bindings.generic.GenericSinglePropertyBinding#getPropertyValue()
	 * 
	 * @return see {@link IPropertyBinding#getPropertyValue()}
	 */
	@Override
	public Object getPropertyValue() {
		Object propertyValue = null;
		Object valueKey = getValueKey();
		// Port keys have no readable value; callers get a RuntimeException carrying the platform's
		// not-supported message.
		if (apiPortPrototype.isInstanceOfPortPrototype(valueKey) ){
			throw new RuntimeException(PlatformMessages.error_caseNotYetSupported);
		}
		propertyValue = super.getPropertyValue();
		return propertyValue;
	}
	
	/**
	 * @param operationPrototype
	 * @param portPrototype
	 * @return a new comSpec (can be null)
	 */
	abstract EObject createComSpec(EObject operationPrototype, EObject portPrototype);
	
	/**
	 * @return the tag associated to the given prototype 
	 */
	abstract String getComSpecFeatureName();

	/**
	 * 
	 * @see com.calveria.commons.emf.bindings.generic.GenericSinglePropertyBinding#doSetPropertyValue(java.lang.Object)
	 * 
	 * @param newValue
	 */
	@Override
	protected void doSetPropertyValue(Object newValue)
			throws OperationCanceledException {
		Object valueKey = getValueKey();
		// A port key combined with a value that is not an operation prototype, including null,
		// falls through to the superclass setter.
		if (apiPortPrototype.isInstanceOfPortPrototype(valueKey) && apiOperationPrototype.isInstanceOfOperationPrototype(newValue)){
			EObject operationPrototype = (EObject)newValue;
			EObject newComSpec = createComSpec(operationPrototype, (EObject) valueKey);
			
			// When the subclass returns null, nothing is added and the superclass setter is not
			// called, so the model stays as it was.
			if (newComSpec != null){
				EObject portPrototype = (EObject) valueKey;
				String featureName = getComSpecFeatureName();
				EStructuralFeature feature = EObjectUtil.getEStructuralFeature(portPrototype, featureName);
				// The feature is found by the name the subclass returns, and the registry binding
				// for it must implement IManyPropertyBinding; otherwise the cast below throws
				// ClassCastException.
				IPropertyBinding binding = PropertyBindingRegistry.INSTANCE.getPropertyBinding(portPrototype, feature, customizer);
				((IManyPropertyBinding) binding).addPropertyValue(newComSpec);
			}
		} else {
			super.doSetPropertyValue(newValue);
		}
	}
	
}
