/*
 * Turns a single property into a data-element picker whenever its value key is a port prototype.
 * The choices are the data elements of the port's sender-receiver interface that no existing com
 * spec of the port already references. Choosing one creates a new com spec and appends it to the
 * port. Subclasses decide which interface, which existing com specs and which port feature apply,
 * and they build the com spec. For any other value key, all three overridden methods defer to
 * GenericSinglePropertyBinding.
 */
package com.calveria.ab.aat.bindings.swcomponenttemplate.communication;

import com.calveria.ab.autosar.api.swcomponenttemplate.components.IApiPortPrototype;
import com.calveria.ab.autosar.api.swcomponenttemplate.portinterface.IApiDataElementPrototype;
import com.calveria.ab.autosar.api.swcomponenttemplate.portinterface.IApiSenderReceiverInterface;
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

abstract class AbstractComSpecDataElementBinding extends GenericSinglePropertyBinding {
	
	private IApiPortPrototype apiPortPrototype;
	private IApiSenderReceiverInterface apiSenderReceiverInterface;
	/**
	 * Protected so subclasses can check whether a com spec's data element is already a data
	 * element prototype.
	 */
	protected IApiDataElementPrototype apiDataElementPrototype;
	
	/**
	 * @param property
	 * @param customizer
	 */
	AbstractComSpecDataElementBinding(Object propertyOwner, IProperty property, IPropertyBindingCustomizer customizer, IApiHolderAUTOSAR apiHolder) {
		super(propertyOwner, property, customizer);
		// Checked here because super does not receive the holder; the next line dereferences it.
		Assert.isNotNull(apiHolder);
		IApiHolderSwComponentTemplate apiHolderSw = apiHolder.getApiHolderSwComponentTemplate();
		this.apiPortPrototype = apiHolderSw.getApiPortPrototype();
		this.apiSenderReceiverInterface = apiHolderSw.getApiSenderReceiverInterface();
		this.apiDataElementPrototype = apiHolderSw.getApiDataElementPrototype();
	}

	/**
	 * @param portPrototype
	 * @return the sender receiver interface for the given port prototype
	 */
	abstract EObject getSenderReceiverInterface(EObject portPrototype);
		
	/**
	 * 
	 * @return see {@link IPropertyBinding#getChoiceOfValues()}
	 */
	@Override
	public List<Object> getChoiceOfValues() {
		List<Object> choiceOfValues = new ArrayList<Object>();
		
		Object valueKey = getValueKey();
		if (apiPortPrototype.isInstanceOfPortPrototype(valueKey) ){
			// A null entry always heads the port-key list, even when the interface cannot be
			// resolved or every data element is already taken.
			choiceOfValues.add(null);
			
			EObject portPrototype = (EObject)valueKey;
			EObject senderReceiverInterface = getSenderReceiverInterface(portPrototype);
			List<EObject> existingDataElements = getDataElementsFromExistingComSpecs(portPrototype);
			if (apiSenderReceiverInterface.isInstanceOfSenderReceiverInterface(senderReceiverInterface) ){
				EObject[] dataElements = apiSenderReceiverInterface.getDataElements(senderReceiverInterface);
				for (EObject dataElement : dataElements) {
					// For example, with interface elements A, B and C and an existing com spec on
					// B, the result is [null, A, C].
					if( ! existingDataElements.contains(dataElement)){
						choiceOfValues.add(dataElement);
					}
				}
			}
		} else {
			// Non-port keys get the superclass choices as they are, with no null added here.
			choiceOfValues = super.getChoiceOfValues();
		}
		
		return choiceOfValues;
	}
	
	/**
	 * @param portPrototype
	 * @return the list of data element prototype already referenced by all com specs for the given port prototype
	 */
	protected abstract List<EObject> getDataElementsFromExistingComSpecs(EObject portPrototype);
	
	/**
	 * 
	 * @see com.calveria.commons.emf.bindings.generic.GenericSinglePropertyBinding#getPropertyValue()
	 * 
	 * @return see {@link IPropertyBinding#getPropertyValue}
	 */
	@Override
	public Object getPropertyValue() {
		Object propertyValue = null;
		Object valueKey = getValueKey();
		// Reading the value is not supported for port keys and throws a RuntimeException, so
		// callers must not read it in that case.
		if (apiPortPrototype.isInstanceOfPortPrototype(valueKey) ){
			throw new RuntimeException(PlatformMessages.error_caseNotYetSupported);
		}
		propertyValue = super.getPropertyValue();
		return propertyValue;
	}
	
	/**
	 * @param dataElementPrototype
	 * @param portPrototype
	 * @return a new comSpec (can be null)
	 */
	abstract EObject createComSpec(EObject dataElementPrototype, EObject portPrototype);
	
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
		// Both tests must pass; a port key with a value that is not a data element prototype, null
		// included, goes to the superclass instead.
		if (apiPortPrototype.isInstanceOfPortPrototype(valueKey) && apiDataElementPrototype.isInstanceOfDataElementPrototype(newValue)){
			EObject dataElementPrototype = (EObject)newValue;
			EObject newComSpec = createComSpec(dataElementPrototype, (EObject) valueKey);
			
			// A null com spec from the subclass leaves the model unchanged and does not reach the
			// superclass either.
			if (newComSpec != null){
				EObject portPrototype = (EObject) valueKey;
				String featureName = getComSpecFeatureName();
				EStructuralFeature feature = EObjectUtil.getEStructuralFeature(portPrototype, featureName);
				// The feature named by the subclass is edited through the registry's binding with
				// this binding's customizer. That binding must be an IManyPropertyBinding, or the
				// cast throws ClassCastException.
				IPropertyBinding binding = PropertyBindingRegistry.INSTANCE.getPropertyBinding(portPrototype, feature, customizer);
				((IManyPropertyBinding) binding).addPropertyValue(newComSpec);
			}
		} else {
			super.doSetPropertyValue(newValue);
		}
	}
	
}
