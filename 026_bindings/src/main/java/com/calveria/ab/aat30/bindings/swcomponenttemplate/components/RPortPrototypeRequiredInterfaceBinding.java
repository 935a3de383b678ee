/*
 * Fills a required port with com specs that match the interface it is given, for the AUTOSAR 3.x
 * metamodel. createComSpecs checks that the bound owner is an RPortPrototype and then dispatches
 * on the interface kind. A sender-receiver interface yields one receiver com spec per data
 * element, and a client-server interface yields one client com spec per operation. Every result is
 * appended to the port's required com specs, the same list that removeAllComSpecs empties.
 */
package com.calveria.ab.aat30.bindings.swcomponenttemplate.components;

import java.util.Iterator;

import autosar3x.swcomponent.communication.ClientComSpec;
import autosar3x.swcomponent.communication.CommunicationFactory;
import autosar3x.swcomponent.communication.ReceiverComSpec;
import autosar3x.swcomponent.components.RPortPrototype;
import autosar3x.swcomponent.portinterface.ClientServerInterface;
import autosar3x.swcomponent.portinterface.DataElementPrototype;
import autosar3x.swcomponent.portinterface.OperationPrototype;
import autosar3x.swcomponent.portinterface.SenderReceiverInterface;

import com.calveria.ab.aat.bindings.swcomponenttemplate.components.AbstractPortPrototypeInterfaceBinding;
import com.calveria.ab.common30.api.holders.ApiHolderAUTOSAR30;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

import org.eclipse.core.runtime.Assert;

public class RPortPrototypeRequiredInterfaceBinding extends AbstractPortPrototypeInterfaceBinding {

	public RPortPrototypeRequiredInterfaceBinding(Object propertyOwner,
			IProperty property, IPropertyBindingCustomizer customizer) {
		super(propertyOwner, property, customizer,
				new ApiHolderAUTOSAR30());
	}

	/**
	 * @see com.calveria.ab.aat.bindings.swcomponenttemplate.components.AbstractPortPrototypeInterfaceBinding#createComSpecs(java.lang.Object)
	 */
	@Override
	protected void createComSpecs(Object newValue) {
		// Eclipse Assert throws an AssertionFailedException when the owner is not an
		// RPortPrototype, so a binding on any other owner fails here before the cast.
		Assert.isTrue(propertyOwner instanceof RPortPrototype);
		RPortPrototype rPortProto = (RPortPrototype)propertyOwner;

		// A value of any other type, including null, matches neither branch, and the required com
		// specs stay unchanged.
		if (newValue instanceof SenderReceiverInterface) {
			createReceiverComSpecs(newValue, rPortProto);
		}else if (newValue instanceof ClientServerInterface) {
			createClientComSpecs(newValue, rPortProto);
		}
	}
	
	private void createReceiverComSpecs(Object newValue, RPortPrototype rPortProto) {
		SenderReceiverInterface sri = (SenderReceiverInterface)newValue;
		// Data elements are visited in interface order, and their com specs are appended in that
		// order. With elements A (queued) and B (not queued), the list gains a queued receiver com
		// spec for A, then an unqueued one for B.
		Iterator<DataElementPrototype> it = sri.getDataElements().iterator();
		while(it.hasNext()){
			DataElementPrototype dataElementPrototype = it.next();
			ReceiverComSpec rComSpec = null;
			// The queued flag of each element picks the concrete com spec class; both kinds share
			// ReceiverComSpec, so the steps after this are the same.
			if(dataElementPrototype.getIsQueued()){
				rComSpec = CommunicationFactory.eINSTANCE.createQueuedReceiverComSpec();
			}else{
				rComSpec = CommunicationFactory.eINSTANCE.createUnqueuedReceiverComSpec();
			}
			rComSpec.setDataElement(dataElementPrototype);
			// Entries are only ever appended here, so earlier com specs stay in the list unless
			// removeAllComSpecs emptied it first.
			rPortProto.getRequiredComSpecs().add(rComSpec);
		}
	}	
	
	private void createClientComSpecs(Object newValue, RPortPrototype rPortProto) {
		ClientServerInterface csi = (ClientServerInterface)newValue;
		// One ClientComSpec is built per operation, in interface order. An interface with no
		// operations adds nothing.
		Iterator<OperationPrototype> it = csi.getOperations().iterator();
		while(it.hasNext()){
			OperationPrototype operationPrototype = it.next();
			ClientComSpec cComSpec = CommunicationFactory.eINSTANCE.createClientComSpec();
			cComSpec.setOperation(operationPrototype);
			rPortProto.getRequiredComSpecs().add(cComSpec);
		}
	}	
	
	/**
	 * @see com.calveria.ab.aat.bindings.swcomponenttemplate.components.AbstractPortPrototypeInterfaceBinding#removeAllComSpecs()
	 */
	@Override
	protected void removeAllComSpecs() {
		// The same owner check as createComSpecs applies here. Clearing removes every required com
		// spec, including any not built by this class.
		Assert.isTrue(propertyOwner instanceof RPortPrototype);
		((RPortPrototype)propertyOwner).getRequiredComSpecs().clear();
	}

}
