/*
 * Keeps the provided com specs of a PPortPrototype in line with its provided interface in the
 * AUTOSAR 2.1 model. createComSpecs checks the kind of the new interface value and passes it to
 * one of two private builders. For a sender-receiver interface it builds one sender com spec per
 * data element; for a client-server interface it builds one server com spec per operation. Each
 * spec is appended to the port's provided com specs, and removeAllComSpecs empties that list. Both
 * overrides require the inherited propertyOwner to be a PPortPrototype.
 */
package com.calveria.ab.aat21.bindings.swcomponenttemplate.components;

import autosar21.swcomponent.communication.SenderComSpec;
import autosar21.swcomponent.communication.ServerComSpec;
import autosar21.swcomponent.communication.instanceref.SenderComSpecDataElement;
import autosar21.swcomponent.communication.instanceref.ServerComSpecOperation;
import autosar21.swcomponent.components.PPortPrototype;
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
 * AUTOSAR 2.1 binding of the provided interface of a PPortPrototype, maintaining its provided com specs.
 */
@SuppressWarnings("serial")
public class PPortPrototypeProvidedInterfaceBinding extends AbstractPortPrototypeInterfaceBinding {
	//******************
	// Constructor
	//******************
	public PPortPrototypeProvidedInterfaceBinding(Object propertyOwner,
			IProperty property, IPropertyBindingCustomizer customizer) {
		super(propertyOwner, property, customizer, new ApiHolderAUTOSAR21());
	}

	//******************
	// Methods
	//******************
	@Override
	protected void createComSpecs (Object newValue) {
		// Eclipse Assert throws an AssertionFailedException when the owner is not a
		// PPortPrototype, so the cast below is only reached for a port of the right type.
		Assert.isTrue(propertyOwner instanceof PPortPrototype);
		PPortPrototype pPortProto = (PPortPrototype)propertyOwner;
		// Any other value, including null, matches neither branch and leaves the list unchanged;
		// this method never clears specs that are already present.
		if (newValue instanceof SenderReceiverInterface) {	
			createSenderComSpecs(newValue,pPortProto);
		}else if (newValue instanceof ClientServerInterface) {
			createServerComSpecs(newValue,pPortProto);
		}
	}

	private void createSenderComSpecs(Object newValue, PPortPrototype pPortProto){
		SenderReceiverInterface sri = (SenderReceiverInterface)newValue;
		for (DataElementPrototype dataElementPrototype : sri.getDataElements()) {
			SenderComSpec sComSpec = null;
			Object o = null;
			// Queued data elements get a queued sender com spec and all others an unqueued one;
			// for example, an interface with three data elements, two of them queued, appends two
			// queued and one unqueued spec in the order of the elements.
			if ( dataElementPrototype.getIsQueued() ) {
				o = Autosar21Factory.eINSTANCE.createQueuedSenderComSpec();
			}else {
				o = Autosar21Factory.eINSTANCE.createUnqueuedSenderComSpec();
			}
			SenderComSpecDataElement senderComSpecDataElement = 
				Autosar21Factory.eINSTANCE.createSenderComSpecDataElement();
			// The instance reference ties the spec to this data element on this port before the
			// spec joins the list.
			senderComSpecDataElement.setDataElementPrototype(dataElementPrototype);
			senderComSpecDataElement.setPPortPrototype(pPortProto);
			((SenderComSpec)o).setDataElement(senderComSpecDataElement);
			// The spec is appended, so earlier specs stay in place; the cast to PPortComSpec works
			// for both queued and unqueued sender specs created above.
			pPortProto.getProvidedComSpecs().add((autosar21.swcomponent.communication.PPortComSpec)o);
		}		
	}

	private void createServerComSpecs(Object newValue, PPortPrototype pPortProto){
		ClientServerInterface csi = (ClientServerInterface)newValue;
		for (OperationPrototype operationPrototype : csi.getOperations()) {
			// One server com spec is created per operation, in the order of the interface's
			// operations; an interface without operations adds nothing.
			ServerComSpec sComSpec = Autosar21Factory.eINSTANCE.createServerComSpec();
			ServerComSpecOperation serverComSpecOperation = 
				Autosar21Factory.eINSTANCE.createServerComSpecOperation();
			serverComSpecOperation.setOperationPrototype(operationPrototype);
			serverComSpecOperation.setPPortPrototype(pPortProto);
			sComSpec.setOperation(serverComSpecOperation);
			pPortProto.getProvidedComSpecs().add(sComSpec);
		}		
	}

	@Override
	protected void removeAllComSpecs() {
		// The same owner check as in createComSpecs applies; clear removes every provided com spec
		// of the port, including specs this binding did not create.
		Assert.isTrue(propertyOwner instanceof PPortPrototype);
		((PPortPrototype)propertyOwner).getProvidedComSpecs().clear();
	}

}

// End Of File "PPortPrototypeProvidedInterfaceBinding.java"
