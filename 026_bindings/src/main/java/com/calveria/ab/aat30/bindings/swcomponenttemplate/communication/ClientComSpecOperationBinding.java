/*
 * Supplies the AUTOSAR 3.x model step for the abstract client com spec operation binding. The
 * constructor hands the superclass an ApiHolderAUTOSAR30, and createClientComSpec builds a new
 * ClientComSpec that refers to the given operation.
 */
package com.calveria.ab.aat30.bindings.swcomponenttemplate.communication;

import autosar3x.swcomponent.communication.ClientComSpec;
import autosar3x.swcomponent.communication.CommunicationFactory;
import autosar3x.swcomponent.portinterface.OperationPrototype;

import com.calveria.ab.aat.bindings.swcomponenttemplate.communication.AbstractClientComSpecOperationBinding;
import com.calveria.ab.common30.api.holders.ApiHolderAUTOSAR30;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

import org.eclipse.emf.ecore.EObject;

public class ClientComSpecOperationBinding extends
		AbstractClientComSpecOperationBinding {

	public ClientComSpecOperationBinding(Object propertyOwner,
			IProperty property, IPropertyBindingCustomizer customizer) {
		super(propertyOwner, property, customizer,
				new ApiHolderAUTOSAR30());
	}

	/**
	 * @see com.calveria.ab.aat.bindings.swcomponenttemplate.communication.AbstractClientComSpecOperationBinding#createClientComSpec(org.eclipse.emf.ecore.EObject, org.eclipse.emf.ecore.EObject)
	 */
	@Override
	protected EObject createClientComSpec(EObject operationPrototype,
			EObject portPrototype) {
		// The first argument must be an OperationPrototype, or this cast throws a
		// ClassCastException.
		OperationPrototype operationProto = (OperationPrototype)operationPrototype;
		// Each call makes a fresh object through the EMF factory singleton, so it has no container
		// until the caller adds it to one.
		ClientComSpec newComSpec = CommunicationFactory.eINSTANCE.createClientComSpec();
		newComSpec.setOperation(operationProto);
		return newComSpec;
	}

}
