package com.calveria.ab.aat21.bindings.swcomponenttemplate.communication;

import autosar21.swcomponent.communication.SenderComSpec;
import autosar21.swcomponent.communication.instanceref.SenderComSpecDataElement;
import autosar21.swcomponent.components.PPortPrototype;
import autosar21.swcomponent.portinterface.DataElementPrototype;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.aat.bindings.swcomponenttemplate.communication.AbstractSenderComSpecDataElementBinding;
import com.calveria.ab.common21.api.holders.ApiHolderAUTOSAR21;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

import org.eclipse.emf.ecore.EObject;

/**
 * AUTOSAR 2.1 binding creating sender com specs for the data elements of a provided port.
 */
@SuppressWarnings("serial")
public class SenderComSpecDataElementBinding extends AbstractSenderComSpecDataElementBinding {
	//******************
	// Constructor
	//******************
	public SenderComSpecDataElementBinding(Object propertyOwner,
			IProperty property, IPropertyBindingCustomizer customizer) {
	    // Same as the other 2.1 bindings: the shared parent receives a fresh AUTOSAR 2.1 API
	    // holder.
	    super(propertyOwner, property, customizer,new ApiHolderAUTOSAR21());
    }

	//******************
	// Methods
	//******************
	/* (non-Javadoc)
	 * @see com.calveria.ab.aat.bindings.swcomponenttemplate.communication.AbstractSenderComSpecDataElementBinding#createSenderComSpec(org.eclipse.emf.ecore.EObject, org.eclipse.emf.ecore.EObject)
	 */
	@Override
	protected EObject createSenderComSpec(EObject dataElementPrototype,EObject portPrototype) {
		// The casts throw ClassCastException unless the arguments are an AUTOSAR 2.1
		// DataElementPrototype and a PPortPrototype.
		DataElementPrototype dataElementProto = (DataElementPrototype)dataElementPrototype;
		PPortPrototype pPortPrototype = (PPortPrototype)portPrototype;
		EObject o = null;
		SenderComSpec newComSpec = null;
		// The queued flag of the data element picks the concrete com spec: queued gives a
		// QueuedSenderComSpec, anything else an UnqueuedSenderComSpec.
		if (dataElementProto.getIsQueued()) {
			/* <AUTOSAR21 TEMPLATES VS 20.x TEMPLATES> In AUTOSAR 2.1 templates the return type of method would be "QueuedSenderComSpec". */
			o = Autosar21Factory.eINSTANCE.createQueuedSenderComSpec();
		}else {
			/* <AUTOSAR21 TEMPLATES VS 20.x TEMPLATES> In AUTOSAR 2.1 templates the return type of method would be "UnqueuedSenderComSpec". */
			o = Autosar21Factory.eINSTANCE.createUnqueuedSenderComSpec();
		}
		// Both concrete kinds are SenderComSpecs, which the cast below relies on; the reference
		// names the element and its provided port.
		SenderComSpecDataElement senderComSpecDataElement = Autosar21Factory.eINSTANCE.createSenderComSpecDataElement();
		senderComSpecDataElement.setDataElementPrototype(dataElementProto);
		senderComSpecDataElement.setPPortPrototype(pPortPrototype);
		((SenderComSpec)o).setDataElement(senderComSpecDataElement);
		// Returned detached: nothing here adds it to the port's provided com specs.
		return o;
	}

}

// End Of File "SenderComSpecDataElementBinding.java"
