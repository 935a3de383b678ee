package com.calveria.ab.aat21.bindings.swcomponenttemplate.communication;

import autosar21.swcomponent.communication.ReceiverComSpec;
import autosar21.swcomponent.communication.instanceref.ReceiverComSpecDataElement;
import autosar21.swcomponent.components.RPortPrototype;
import autosar21.swcomponent.portinterface.DataElementPrototype;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.aat.bindings.swcomponenttemplate.communication.AbstractReceiverComSpecDataElementBinding;
import com.calveria.ab.common21.api.holders.ApiHolderAUTOSAR21;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

import org.eclipse.emf.ecore.EObject;

/**
 * AUTOSAR 2.1 binding creating receiver com specs for the data elements of a required port.
 */
@SuppressWarnings("serial")
public class ReceiverComSpecDataElementBinding extends AbstractReceiverComSpecDataElementBinding {
	//******************
	// Constructor
	//******************
	public ReceiverComSpecDataElementBinding(Object propertyOwner,
			IProperty property, IPropertyBindingCustomizer customizer) {
	    // Same as the other 2.1 bindings: the shared parent receives a fresh AUTOSAR 2.1 API
	    // holder.
	    super(propertyOwner, property, customizer,new ApiHolderAUTOSAR21());
    }

	//******************
	// Methods
	//******************
	/* (non-Javadoc)
	 * @see com.calveria.ab.aat.bindings.swcomponenttemplate.communication.AbstractReceiverComSpecDataElementBinding#createReceiverComSpec(org.eclipse.emf.ecore.EObject, org.eclipse.emf.ecore.EObject)
	 */
	@Override
	protected EObject createReceiverComSpec(EObject dataElementPrototype,EObject portPrototype) {
		// The casts throw ClassCastException unless the arguments are an AUTOSAR 2.1
		// DataElementPrototype and an RPortPrototype.
		DataElementPrototype dataElementProto = (DataElementPrototype)dataElementPrototype;
		RPortPrototype rPortPrototype = (RPortPrototype)portPrototype;
		EObject o = null;
		ReceiverComSpec newComSpec = null;
		// The queued flag of the data element picks the concrete com spec: queued gives a
		// QueuedReceiverComSpec, anything else an UnqueuedReceiverComSpec.
		if (dataElementProto.getIsQueued()) {
			/* <AUTOSAR21 TEMPLATES VS 20.x TEMPLATES> In AUTOSAR 2.1 templates the return type of method would be "QueuedReceiverComSpec". */
			o = Autosar21Factory.eINSTANCE.createQueuedReceiverComSpec();
		}else {
			/* <AUTOSAR21 TEMPLATES VS 20.x TEMPLATES> In AUTOSAR 2.1 templates the return type of method would be "UnqueuedReceiverComSpec". */
			o = Autosar21Factory.eINSTANCE.createUnqueuedReceiverComSpec();
		}
		// Both concrete kinds are ReceiverComSpecs, which the cast below relies on. The instance
		// reference names the data element and the required port it is received on.
		ReceiverComSpecDataElement receiverComSpecDataElement = 
			Autosar21Factory.eINSTANCE.createReceiverComSpecDataElement();
		receiverComSpecDataElement.setDataElementPrototype(dataElementProto);
		receiverComSpecDataElement.setRPortPrototype(rPortPrototype);
		((ReceiverComSpec)o).setDataElement(receiverComSpecDataElement);
		// Returned detached: nothing here adds it to the port's required com specs.
		return o;
	}

}

// End Of File "ReceiverComSpecDataElementBinding.java"
