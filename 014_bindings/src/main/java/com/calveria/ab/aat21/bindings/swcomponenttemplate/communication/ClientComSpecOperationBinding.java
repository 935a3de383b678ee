/*
 * Builds one AUTOSAR 2.1 client com spec for a single operation of a required port, supplying the
 * version-specific factory step to the shared base binding. The constructor hands the base class
 * the AUTOSAR 2.1 API holder, and createClientComSpec produces the spec. That spec points at the
 * operation and the port through an instance reference object and is returned as a plain EObject.
 */
package com.calveria.ab.aat21.bindings.swcomponenttemplate.communication;

import autosar21.swcomponent.communication.ClientComSpec;
import autosar21.swcomponent.communication.instanceref.ClientComSpecOperation;
import autosar21.swcomponent.components.RPortPrototype;
import autosar21.swcomponent.portinterface.OperationPrototype;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.aat.bindings.swcomponenttemplate.communication.AbstractClientComSpecOperationBinding;
import com.calveria.ab.common21.api.holders.ApiHolderAUTOSAR21;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

import org.eclipse.emf.ecore.EObject;

/**
 * AUTOSAR 2.1 binding creating client com specs for the operations of a required port.
 */
@SuppressWarnings("serial")
public class ClientComSpecOperationBinding extends AbstractClientComSpecOperationBinding {
	//******************
	// Constructor
	//******************
	public ClientComSpecOperationBinding(Object propertyOwner,
			IProperty property, IPropertyBindingCustomizer customizer) {
	    // A new AUTOSAR 2.1 API holder is created for each binding and passed up together with the
	    // owner, property and customizer.
	    super(propertyOwner, property, customizer,new ApiHolderAUTOSAR21());
    }

	//******************
	// Methods
	//******************
	/* (non-Javadoc)
	 * @see com.calveria.ab.aat.bindings.swcomponenttemplate.communication.AbstractClientComSpecOperationBinding#createClientComSpec(org.eclipse.emf.ecore.EObject, org.eclipse.emf.ecore.EObject)
	 */
	protected EObject createClientComSpec(EObject operationPrototype, EObject portPrototype){
		// Both arguments are cast without any check, so anything other than an OperationPrototype
		// and an RPortPrototype throws a ClassCastException here.
		OperationPrototype operationProto = (OperationPrototype)operationPrototype; 
		RPortPrototype rPortPrototype = (RPortPrototype)portPrototype;
		ClientComSpec newComSpec = Autosar21Factory.eINSTANCE.createClientComSpec();
		/* <AUTOSAR21 TEMPLATES VS 20.x TEMPLATES> In AUTOSAR 2.1 templates the return type of method would be "ClientComSpec". */
		ClientComSpecOperation clientComSpecOperation = Autosar21Factory.eINSTANCE.createClientComSpecOperation();
		// The instance reference is filled with the operation and the required port, then attached
		// to the new spec as its operation, so the spec tells which operation on which port it
		// configures.
		clientComSpecOperation.setOperationPrototype(operationProto);
		clientComSpecOperation.setRPortPrototype(rPortPrototype);
		newComSpec.setOperation(clientComSpecOperation);
		// Nothing is added to the port here; the caller receives the detached spec.
		return newComSpec;
	}

}

// End Of File "ClientComSpecOperationBinding.java"
