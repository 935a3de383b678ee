/*
 * Supplies the AUTOSAR 3.x model step for the abstract sender com spec data element binding. The
 * constructor hands the superclass an ApiHolderAUTOSAR30, and createSenderComSpec builds a sender
 * com spec whose kind follows the data element's queued flag.
 */
package com.calveria.ab.aat30.bindings.swcomponenttemplate.communication;

import autosar3x.swcomponent.communication.CommunicationFactory;
import autosar3x.swcomponent.communication.SenderComSpec;
import autosar3x.swcomponent.portinterface.DataElementPrototype;

import com.calveria.ab.aat.bindings.swcomponenttemplate.communication.AbstractSenderComSpecDataElementBinding;
import com.calveria.ab.common30.api.holders.ApiHolderAUTOSAR30;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

import org.eclipse.emf.ecore.EObject;

public class SenderComSpecDataElementBinding extends AbstractSenderComSpecDataElementBinding {

	public SenderComSpecDataElementBinding(Object propertyOwner,
			IProperty property, IPropertyBindingCustomizer customizer) {
		super(propertyOwner, property, customizer,
				new ApiHolderAUTOSAR30());
	}

	/**
	 * @see com.calveria.ab.aat.bindings.swcomponenttemplate.communication.AbstractSenderComSpecDataElementBinding#createSenderComSpec(org.eclipse.emf.ecore.EObject, org.eclipse.emf.ecore.EObject)
	 */
	@Override
	protected EObject createSenderComSpec(EObject dataElementPrototype,
			EObject portPrototype) {
		// The first argument must be a DataElementPrototype, or this cast throws a
		// ClassCastException.
		DataElementPrototype dataElementProto = (DataElementPrototype)dataElementPrototype;
		SenderComSpec newComSpec = null;
		// A queued data element gets a queued sender com spec and any other one gets an unqueued
		// one. Both are SenderComSpec, so the one setDataElement call below covers either kind.
		if(dataElementProto.getIsQueued()){
			newComSpec = CommunicationFactory.eINSTANCE.createQueuedSenderComSpec();
		}else{
			newComSpec = CommunicationFactory.eINSTANCE.createUnqueuedSenderComSpec();
		}
		// Links the new com spec back to the data element it was built for.
		newComSpec.setDataElement(dataElementProto);
		
		return newComSpec;
	}

	
}
