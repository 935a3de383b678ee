/*
 * Specializes the operation com-spec binding for required ports: the interface offered is the
 * port's required interface, and new com specs go into the port's "requiredComSpecs" feature.
 * Subclasses build the actual client com spec in createClientComSpec. The base class calls
 * getClientServerInterface and getOperationsFromExistingComSpecs while building the choice list.
 * It calls createComSpec and getComSpecFeatureName when a chosen operation is set. These overrides
 * therefore decide which operations are still offered and where the new com spec is stored.
 */
package com.calveria.ab.aat.bindings.swcomponenttemplate.communication;

import com.calveria.ab.autosar.api.swcomponenttemplate.communication.IApiClientComSpec;
import com.calveria.ab.autosar.api.swcomponenttemplate.components.IApiRPortPrototype;
import com.calveria.ab.common.api.holders.IApiHolderAUTOSAR;
import com.calveria.ab.common.api.holders.IApiHolderSwComponentTemplate;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

import java.util.ArrayList;
import java.util.List;

import org.artop.ecl.emf.util.EObjectUtil;
import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public abstract class AbstractClientComSpecOperationBinding extends AbstractComSpecOperationBinding {

	private IApiRPortPrototype apiRPortPrototype;
	private IApiClientComSpec apiClientComSpec;

	/**
	 * Constructor
	 * @param propertyOwner
	 * @param property
	 * @param customizer
	 * @param apiHolder
	 */
	protected AbstractClientComSpecOperationBinding(Object propertyOwner,
			IProperty property, IPropertyBindingCustomizer customizer,
			IApiHolderAUTOSAR apiHolder) {
		super(propertyOwner, property, customizer, apiHolder);
		Assert.isNotNull(apiHolder);
		IApiHolderSwComponentTemplate apiHolderSw = apiHolder
				.getApiHolderSwComponentTemplate();
		// Both helpers are fetched once here and reused by every lookup below;
		// apiOperationPrototype, used further down, is set by the superclass constructor.
		this.apiRPortPrototype = apiHolderSw.getApiRPortPrototype();
		this.apiClientComSpec = apiHolderSw.getApiClientComSpec();
	}

	/**
	 * @param operationPrototype
	 * @param portPrototype
	 * @return the new client com spec or null
	 */
	protected abstract EObject createClientComSpec(EObject operationPrototype, EObject portPrototype);

	/**
	 * @see com.calveria.ab.aat.bindings.swcomponenttemplate.communication.AbstractComSpecOperationBinding#createComSpec(org.eclipse.emf.ecore.EObject, org.eclipse.emf.ecore.EObject)
	 * 
	 * @param operationPrototype
	 * @param portPrototype
	 * @return the new com spec or null
	 */
	@Override
	EObject createComSpec(EObject operationPrototype, EObject portPrototype) {
		// Pure delegation; a null result makes the base class add nothing to the port.
		return createClientComSpec(operationPrototype, portPrototype);
	}

	/**
	 * @see com.calveria.ab.aat.bindings.swcomponenttemplate.communication.AbstractComSpecOperationBinding#getClientServerInterface(org.eclipse.emf.ecore.EObject)
	 * 
	 * @param portPrototype
	 * @return the sri for the given port prototype
	 */
	@Override
	EObject getClientServerInterface(EObject portPrototype) {
		EObject sri = null;
		// Only an R-port prototype has a required interface here; any other object gives null.
		if (apiRPortPrototype.isInstanceOfRPortPrototype(portPrototype)) {
			sri = apiRPortPrototype.getRequiredInterface(portPrototype);
		}
		return sri;
	}

	/**
	 * @see com.calveria.ab.aat.bindings.swcomponenttemplate.communication.AbstractComSpecOperationBinding#getComSpecFeatureName()
	 * 
	 * @return "requiredComSpecs"
	 */
	@Override
	String getComSpecFeatureName() {
		return "requiredComSpecs";
	}

	/**
	 * @see com.calveria.ab.aat.bindings.swcomponenttemplate.communication.AbstractComSpecOperationBinding#getOperationsFromExistingComSpecs(org.eclipse.emf.ecore.EObject)
	 * 
	 * @param portPrototype
	 * @return the list of operations prototypes already referenced by all client com specs for the given port prototype
	 */
	@Override
	protected List<EObject> getOperationsFromExistingComSpecs(EObject portPrototype) {
		List<EObject> operationPrototypes = new ArrayList<EObject>();
		
		// A port that is not an R-port yields an empty list, so no operation is filtered out of
		// the choices.
		if (apiRPortPrototype.isInstanceOfRPortPrototype( portPrototype)){
			EObject[] requiredComSpecs = apiRPortPrototype.getRequiredComSpecs(portPrototype);
			for (EObject rPortComSpec : requiredComSpecs) {
				// Only client com specs count; other kinds of com spec in the same list are
				// skipped.
				if (apiClientComSpec.isInstanceOfClientComSpec(rPortComSpec) ){
					EObject comSpecOperation = apiClientComSpec.getOperation(rPortComSpec);
					// A client com spec's operation is either the operation prototype itself or
					// another object that holds it in an "operationPrototype" feature. Both forms
					// resolve to the same prototype, so the contains check in getChoiceOfValues
					// matches either one.
					if (apiOperationPrototype.isInstanceOfOperationPrototype(comSpecOperation) ){
						EObject operationPrototype = comSpecOperation;
						if (operationPrototype != null) {
							// Duplicates are not removed; the base class only tests this list with
							// contains, where duplicates make no difference.
							operationPrototypes.add(operationPrototype);
						}
					}
					else {
						// Fallback that reads the prototype reflectively by feature name; a null
						// value in that feature adds nothing.
						if (comSpecOperation != null) {
							EStructuralFeature feature = EObjectUtil.getEStructuralFeature(comSpecOperation, "operationPrototype");
							Object operationPrototype = comSpecOperation.eGet(feature);
							if (operationPrototype != null) {
								operationPrototypes.add((EObject)operationPrototype);
							}
						}
					}
				}
			}
		}
		return operationPrototypes;
	}
}
