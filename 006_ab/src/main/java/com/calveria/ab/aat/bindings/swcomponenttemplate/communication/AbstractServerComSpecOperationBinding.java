package com.calveria.ab.aat.bindings.swcomponenttemplate.communication;

import com.calveria.ab.autosar.api.swcomponenttemplate.communication.IApiServerComSpec;
import com.calveria.ab.autosar.api.swcomponenttemplate.components.IApiPPortPrototype;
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

/**
 * This abstract class implements an operation com spec binding for the provided ports.<br>
 * The com specs it handles are server com specs, held in the providedComSpecs feature of the {@link PPortPrototype}
 * whose provided interface is the {@link ClientServerInterface}.
 */
public abstract class AbstractServerComSpecOperationBinding extends AbstractComSpecOperationBinding {
	private IApiPPortPrototype			apiPPortPrototype;
	private IApiServerComSpec			apiServerComSpec;

	/**
	 * Class constructor
	 * @param owner the object that is the owner of the property
	 * @param property the property being bound
	 * @param customizer the property binding customizer
	 * @param apiHolder the API holder that gives access to the entry point of every API of this meta-model
	 */
	protected AbstractServerComSpecOperationBinding(Object owner, IProperty property, IPropertyBindingCustomizer customizer, IApiHolderAUTOSAR apiHolder) {
		super(owner, property, customizer, apiHolder);
		Assert.isNotNull(apiHolder);
		IApiHolderSwComponentTemplate		apiHolderSw = apiHolder.getApiHolderSwComponentTemplate();

		apiPPortPrototype = apiHolderSw.getApiPPortPrototype();
		apiServerComSpec = apiHolderSw.getApiServerComSpec();
	}
	
	/**
	 * Subclasses build the concrete server com spec linking the operation to the port;
	 * createComSpec delegates here.
	 */
	protected abstract EObject createServerComSpec(EObject operationPrototype, EObject portPrototype);

	/**
	 * Returns a new concrete instance of a {@link ComSpec}
	 * @param operationPrototype the operation prototype to be linked to the comSpec
	 * @param portPrototype the port prototype holding the com spec
	 * @return a concrete instance of a {@link ServerComSpec}
	 */
	@Override
	EObject createComSpec(EObject operationPrototype, EObject portPrototype) {
		return createServerComSpec(operationPrototype, portPrototype);
	}

	/**
	 * Returns the port's provided interface
	 * @param portPrototype the port
	 * @return the port's provided interface
	 */
	@Override
	EObject getClientServerInterface(EObject portPrototype) {
		// Stays null unless the port is a PPortPrototype, so only provided ports yield a
		// client-server interface.
		EObject		sri = null;
		if (apiPPortPrototype.isInstanceOfPPortPrototype(portPrototype)) {
			sri = apiPPortPrototype.getProvidedInterface(portPrototype);
		}
		return sri;
	}

	/**
	 * Returns the feature name of the object's ComSpecs
	 * @return the com spec feature name
	 */
	@Override
	String		getComSpecFeatureName() {
		// This name selects the port feature holding the com specs, so it must match the feature
		// of the PPortPrototype.
		return "providedComSpecs";
	}

	/**
	 * Returns the list of existing operations for the specified object
	 * @param portPrototype the ports to be used to retrieve its comSpecs and the associated operations
	 * @return the list of operations associated to the port comSpecs
	 */
	@Override
	protected List<EObject> getOperationsFromExistingComSpecs(EObject portPrototype) {
		// Empty when the port is not a PPortPrototype or holds no server com specs; no duplicate
		// check is made, so two com specs on one operation add it twice.
		List<EObject>		operationPrototypes = new ArrayList<EObject>();

		if (apiPPortPrototype.isInstanceOfPPortPrototype(portPrototype)) {
		    for (EObject pPortComSpec : apiPPortPrototype.getProvidedComSpecs(portPrototype)) {
		    	// Com specs of other kinds in providedComSpecs are skipped.
		    	if (apiServerComSpec.isInstanceOfServerComSpec(pPortComSpec)) {
		    		EObject			comSpecOperation = apiServerComSpec.getOperationPrototype(pPortComSpec);
		    		if (apiOperationPrototype.isInstanceOfOperationPrototype(comSpecOperation)) {
		    			EObject		operationPrototype = comSpecOperation;
	    				if (operationPrototype != null) {
			    			operationPrototypes.add(operationPrototype);
	    				}
		    		} else if (comSpecOperation != null) {
		    			// The com spec refers to the operation through an intermediate object
		    			EStructuralFeature	feature = EObjectUtil.getEStructuralFeature(comSpecOperation, "operationPrototype");
		    			// The operation is read by feature name from the intermediate object and
		    			// cast to EObject; a null value adds nothing.
		    			Object				operationPrototype = comSpecOperation.eGet(feature);
	    				if (operationPrototype != null) {
			    			operationPrototypes.add((EObject)operationPrototype);
	    				}
		    		}
		    	}
		    }
		}
		return operationPrototypes;
	}

}
