/*
 * Keeps the required com specs of an RPortPrototype in line with its required interface in the
 * AUTOSAR 2.1 model. createComSpecs checks the kind of the new interface value and passes it to
 * one of two private builders. For a sender-receiver interface it builds one receiver com spec per
 * data element; for a client-server interface it builds one client com spec per operation. Each
 * spec is appended to the port's required com specs, and removeAllComSpecs empties that list. Both
 * overrides require the inherited propertyOwner to be an RPortPrototype.
 */
package com.calveria.ab.aat21.bindings.swcomponenttemplate.components;

import autosar21.swcomponent.communication.ClientComSpec;
import autosar21.swcomponent.communication.ReceiverComSpec;
import autosar21.swcomponent.communication.instanceref.ClientComSpecOperation;
import autosar21.swcomponent.communication.instanceref.ReceiverComSpecDataElement;
import autosar21.swcomponent.components.RPortPrototype;
import autosar21.swcomponent.portinterface.ClientServerInterface;
import autosar21.swcomponent.portinterface.DataElementPrototype;
import autosar21.swcomponent.portinterface.OperationPrototype;
import autosar21.swcomponent.portinterface.SenderReceiverInterface;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.aat.bindings.swcomponenttemplate.components.AbstractPortPrototypeInterfaceBinding;
import com.calveria.ab.common21.api.holders.ApiHolderAUTOSAR21;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

import org.eclipse.core.runtime.Assert;

/**
 * AUTOSAR 2.1 binding of the required interface of an RPortPrototype, maintaining its required com specs.
 */
@SuppressWarnings("serial")
public class RPortPrototypeRequiredInterfaceBinding extends AbstractPortPrototypeInterfaceBinding{
	//******************
	// Constructor
	//******************
	public RPortPrototypeRequiredInterfaceBinding(Object propertyOwner,
			IProperty property, IPropertyBindingCustomizer customizer) {
	    // A new AUTOSAR 2.1 API holder is created for each binding and passed to the shared base
	    // class.
	    super(propertyOwner, property, customizer,new ApiHolderAUTOSAR21());
    }

	//******************
	// Methods
	//******************
	@Override
	protected void createComSpecs(Object newValue) {
		// Eclipse Assert throws an AssertionFailedException when the owner is not an
		// RPortPrototype, so the cast below is only reached for a port of the right type.
		Assert.isTrue(propertyOwner instanceof RPortPrototype);
		RPortPrototype rPortProto = (RPortPrototype)propertyOwner;
		// Any other value, including null, matches neither branch and adds nothing; specs already
		// on the port are not removed by this method.
		if (newValue instanceof SenderReceiverInterface) {	
			createReceiverComSpecs(newValue,rPortProto);
		}else if (newValue instanceof ClientServerInterface) {
			createClientComSpecs(newValue, rPortProto);
		}
	}

	private void createReceiverComSpecs(Object newValue, RPortPrototype rPortProto){
		SenderReceiverInterface sri = (SenderReceiverInterface)newValue;
		for (DataElementPrototype dataElementPrototype : sri.getDataElements()) {
			ReceiverComSpec rComSpec = null;
			Object o = null;
			// Queued data elements get a queued receiver com spec and all others an unqueued one;
			// for example, two data elements with only the first queued append a queued spec and
			// then an unqueued spec.
			if (dataElementPrototype.getIsQueued()) {
				o = Autosar21Factory.eINSTANCE.createQueuedReceiverComSpec();
			}else {
				o = Autosar21Factory.eINSTANCE.createUnqueuedReceiverComSpec();
			}
			ReceiverComSpecDataElement receiverComSpecDataElement = Autosar21Factory.eINSTANCE.createReceiverComSpecDataElement();
			// The instance reference ties the spec to this data element on this required port
			// before the spec joins the list.
			receiverComSpecDataElement.setDataElementPrototype(dataElementPrototype);
			receiverComSpecDataElement.setRPortPrototype(rPortProto);
			((ReceiverComSpec)o).setDataElement(receiverComSpecDataElement);
			// The spec is appended, keeping earlier entries; the cast to RPortComSpec works for
			// both receiver spec kinds created above.
			rPortProto.getRequiredComSpecs().add((autosar21.swcomponent.communication.RPortComSpec)o);
		}
	}

	private void createClientComSpecs(Object newValue, RPortPrototype rPortProto){
		ClientServerInterface csi = (ClientServerInterface)newValue;
		for (OperationPrototype operationPrototype : csi.getOperations()) {
			// One client com spec is created per operation, in the order of the interface's
			// operations; an interface without operations adds nothing.
			ClientComSpec cComSpec = Autosar21Factory.eINSTANCE.createClientComSpec();
			ClientComSpecOperation clientComSpecOperation = 
				Autosar21Factory.eINSTANCE.createClientComSpecOperation();
			clientComSpecOperation.setOperationPrototype(operationPrototype);
			clientComSpecOperation.setRPortPrototype(rPortProto);
			cComSpec.setOperation(clientComSpecOperation);
			rPortProto.getRequiredComSpecs().add(cComSpec);
		}		
	}

	@Override
	protected void removeAllComSpecs() {
		// The same owner check as in createComSpecs applies; clear removes every required com spec
		// of the port, including specs this binding did not create.
		Assert.isTrue(propertyOwner instanceof RPortPrototype);
		((RPortPrototype)propertyOwner).getRequiredComSpecs().clear();
	}

}

// End Of File "RPortPrototypeRequiredInterfaceBinding.java"
