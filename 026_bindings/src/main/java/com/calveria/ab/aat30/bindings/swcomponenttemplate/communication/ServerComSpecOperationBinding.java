/*
 * Supplies the AUTOSAR 3.x model step for the abstract server com spec operation binding. The
 * constructor hands the superclass an ApiHolderAUTOSAR30, and createServerComSpec builds a new
 * ServerComSpec that refers to the given operation.
 */
package com.calveria.ab.aat30.bindings.swcomponenttemplate.communication;

import autosar3x.swcomponent.communication.CommunicationFactory;
import autosar3x.swcomponent.communication.ServerComSpec;
import autosar3x.swcomponent.portinterface.OperationPrototype;

import com.calveria.ab.aat.bindings.swcomponenttemplate.communication.AbstractServerComSpecOperationBinding;
import com.calveria.ab.common30.api.holders.ApiHolderAUTOSAR30;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

import org.eclipse.emf.ecore.EObject;

public class ServerComSpecOperationBinding extends
		AbstractServerComSpecOperationBinding {

	public ServerComSpecOperationBinding(Object propertyOwner,
			IProperty property, IPropertyBindingCustomizer customizer) {
		super(propertyOwner, property, customizer,
				new ApiHolderAUTOSAR30());
	}

	/**
	 * @see com.calveria.ab.aat.bindings.swcomponenttemplate.communication.AbstractServerComSpecOperationBinding#createServerComSpec(org.eclipse.emf.ecore.EObject, org.eclipse.emf.ecore.EObject)
	 */
	@Override
	protected EObject createServerComSpec(EObject dataElementPrototype,
			EObject portPrototype) {
		// Whatever the parameter name says, the first argument is cast to OperationPrototype, so
		// callers must pass an operation or get a ClassCastException.
		OperationPrototype operationProto = (OperationPrototype)dataElementPrototype;
		// Each call makes a fresh object through the EMF factory singleton, with no container
		// until the caller adds it.
		ServerComSpec newComSpec = CommunicationFactory.eINSTANCE.createServerComSpec();
		newComSpec.setOperation(operationProto);
		return newComSpec;
	}

}
