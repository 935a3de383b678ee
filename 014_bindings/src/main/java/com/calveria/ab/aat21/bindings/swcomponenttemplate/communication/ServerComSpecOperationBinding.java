/*
 * Builds one AUTOSAR 2.1 server com spec for a single operation of a provided port, supplying the
 * version-specific factory step to the shared base binding. The constructor gives the base class
 * the AUTOSAR 2.1 API holder, and createServerComSpec creates the spec. That spec points at the
 * operation and the provided port through an instance reference object and is returned as a plain
 * EObject.
 */
package com.calveria.ab.aat21.bindings.swcomponenttemplate.communication;

import autosar21.swcomponent.communication.ServerComSpec;
import autosar21.swcomponent.communication.instanceref.ServerComSpecOperation;
import autosar21.swcomponent.components.PPortPrototype;
import autosar21.swcomponent.portinterface.OperationPrototype;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.aat.bindings.swcomponenttemplate.communication.AbstractServerComSpecOperationBinding;
import com.calveria.ab.common21.api.holders.ApiHolderAUTOSAR21;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

import org.eclipse.emf.ecore.EObject;

/**
 * AUTOSAR 2.1 binding creating server com specs for the operations of a provided port.
 */
@SuppressWarnings("serial")
public class ServerComSpecOperationBinding extends AbstractServerComSpecOperationBinding {
	//******************
	// Constructor
	//******************
	public ServerComSpecOperationBinding(Object propertyOwner,
			IProperty property, IPropertyBindingCustomizer customizer) {
	    // A new AUTOSAR 2.1 API holder is created for each binding and passed up together with the
	    // owner, property and customizer.
	    super(propertyOwner, property, customizer,new ApiHolderAUTOSAR21());
    }

	//******************
	// Methods
	//******************
	/* (non-Javadoc)
	 * @see com.calveria.ab.aat.bindings.swcomponenttemplate.communication.AbstractServerComSpecOperationBinding#createServerComSpec(org.eclipse.emf.ecore.EObject, org.eclipse.emf.ecore.EObject)
	 */
	@Override
	protected EObject createServerComSpec(EObject operationPrototype, EObject portPrototype) {
		// Both arguments are cast without any check, so anything other than an OperationPrototype
		// and a PPortPrototype throws a ClassCastException here.
		OperationPrototype operationProto = (OperationPrototype)operationPrototype; 
		PPortPrototype pPortPrototype = (PPortPrototype)portPrototype;
		// <AUTOSAR21 TEMPLATES VS 20.x TEMPLATES> In AUTOSAR 2.1 templates the return type of this method would be "ServerComSpec".
		ServerComSpec newComSpec = Autosar21Factory.eINSTANCE.createServerComSpec();
		// The instance reference is filled with the operation and the provided port, then attached
		// to the new spec as its operation.
		ServerComSpecOperation serverComSpecOperation = Autosar21Factory.eINSTANCE.createServerComSpecOperation();
		serverComSpecOperation.setOperationPrototype(operationProto);
		serverComSpecOperation.setPPortPrototype(pPortPrototype);
		newComSpec.setOperation(serverComSpecOperation);
		// The spec is returned detached; adding it to a port is left to the caller.
		return newComSpec;
	}

}

// End Of File "ServerComSpecOperationBinding.java"
