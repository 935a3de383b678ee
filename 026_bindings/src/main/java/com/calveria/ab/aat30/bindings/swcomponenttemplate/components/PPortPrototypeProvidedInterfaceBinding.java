/*
 * Fills a provided port with com specs that match the interface it is given, for the AUTOSAR 3.x
 * metamodel. createComSpecs checks that the bound owner is a PPortPrototype and then dispatches on
 * the interface kind. A sender-receiver interface yields one sender com spec per data element, and
 * a client-server interface yields one server com spec per operation. Every result is appended to
 * the port's provided com specs, the same list that removeAllComSpecs empties.
 */
package com.calveria.ab.aat30.bindings.swcomponenttemplate.components;

import java.util.Iterator;

import autosar3x.swcomponent.communication.CommunicationFactory;
import autosar3x.swcomponent.communication.SenderComSpec;
import autosar3x.swcomponent.communication.ServerComSpec;
import autosar3x.swcomponent.components.PPortPrototype;
import autosar3x.swcomponent.portinterface.ClientServerInterface;
import autosar3x.swcomponent.portinterface.DataElementPrototype;
import autosar3x.swcomponent.portinterface.OperationPrototype;
import autosar3x.swcomponent.portinterface.SenderReceiverInterface;

import com.calveria.ab.aat.bindings.swcomponenttemplate.components.AbstractPortPrototypeInterfaceBinding;
import com.calveria.ab.common30.api.holders.ApiHolderAUTOSAR30;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

import org.eclipse.core.runtime.Assert;

public class PPortPrototypeProvidedInterfaceBinding extends AbstractPortPrototypeInterfaceBinding {

	public PPortPrototypeProvidedInterfaceBinding(Object propertyOwner,
			IProperty property, IPropertyBindingCustomizer customizer) {
		super(propertyOwner, property, customizer,
				new ApiHolderAUTOSAR30());
	}

	/**
	 * @see com.calveria.ab.aat.bindings.swcomponenttemplate.components.AbstractPortPrototypeInterfaceBinding#createComSpecs(java.lang.Object)
	 */
	@Override
	protected void createComSpecs(Object newValue) {
		// Eclipse Assert throws an AssertionFailedException when the owner is not a
		// PPortPrototype, so a binding on any other owner fails here before the cast.
		Assert.isTrue(propertyOwner instanceof PPortPrototype);
		PPortPrototype pPortProto = (PPortPrototype)propertyOwner;

		// A value of any other type, including null, matches neither branch, and the provided com
		// specs stay unchanged.
		if (newValue instanceof SenderReceiverInterface) {
			createSenderComSpecs(newValue, pPortProto);
		}else if (newValue instanceof ClientServerInterface) {
			createServerComSpecs(newValue, pPortProto);
		}
	}
	
	private void createSenderComSpecs(Object newValue, PPortPrototype pPortProto) {
		SenderReceiverInterface sri = (SenderReceiverInterface)newValue;
		// Data elements are visited in interface order, and their com specs are appended in that
		// order. With elements A (queued) and B (not queued), the list gains a queued sender com
		// spec for A, then an unqueued one for B.
		Iterator<DataElementPrototype> it = sri.getDataElements().iterator();
		while(it.hasNext()){
			DataElementPrototype dataElementPrototype = it.next();
			SenderComSpec sComSpec = null;
			// The queued flag of each element picks the concrete com spec class; both kinds share
			// SenderComSpec, so the steps after this are the same.
			if(dataElementPrototype.getIsQueued()){
				sComSpec = CommunicationFactory.eINSTANCE.createQueuedSenderComSpec();
			}else{
				sComSpec = CommunicationFactory.eINSTANCE.createUnqueuedSenderComSpec();
			}
			sComSpec.setDataElement(dataElementPrototype);
			// Entries are only ever appended here, so earlier com specs stay in the list unless
			// removeAllComSpecs emptied it first.
			pPortProto.getProvidedComSpecs().add(sComSpec);
		}
	}	

	private void createServerComSpecs(Object newValue, PPortPrototype pPortProto) {
		ClientServerInterface csi = (ClientServerInterface)newValue;
		// One ServerComSpec is built per operation, in interface order. An interface with no
		// operations adds nothing.
		Iterator<OperationPrototype> it = csi.getOperations().iterator();
		while(it.hasNext()){
			OperationPrototype operationPrototype = it.next();
			ServerComSpec sComSpec = CommunicationFactory.eINSTANCE.createServerComSpec();
			sComSpec.setOperation(operationPrototype);
			pPortProto.getProvidedComSpecs().add(sComSpec);
		}
	}	
	
	
	/**
	 * @see com.calveria.ab.aat.bindings.swcomponenttemplate.components.AbstractPortPrototypeInterfaceBinding#removeAllComSpecs()
	 */
	@Override
	protected void removeAllComSpecs() {
		// The same owner check as createComSpecs applies here. Clearing removes every provided com
		// spec, including any not built by this class.
		Assert.isTrue(propertyOwner instanceof PPortPrototype);
		((PPortPrototype)propertyOwner).getProvidedComSpecs().clear();
	}

}
