/*
 * Prints instance references to client and server com-spec operations as the text of the operation
 * prototype they point at, using the EMF type switch this class extends. Both cases pass the
 * prototype to iPrint, which sends it back through the shared instance so that the service for the
 * prototype's package formats it. ARObject goes to the infrastructure print service.
 */
package com.calveria.ab.common21.print;

import autosar21.genericstructure.infrastructure.InfrastructurePackage;
import autosar21.swcomponent.communication.instanceref.ClientComSpecOperation;
import autosar21.swcomponent.communication.instanceref.ServerComSpecOperation;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

/**
 * Print service for the model swcomponenttemplate_communication_instanceref
 */
class Swcomponenttemplate_Communication_InstancerefPrintService extends
		autosar21.swcomponent.communication.instanceref.util.InstancerefSwitch<String> implements PrintService {

	/**
	 * {@inheritDoc}
	 * @see com.calveria.ab.common21.print.PrintService#print(java.lang.Object)
	 */
	public String print(Object object) {
		return doSwitch((EObject) object);
	}

	@Override
	public String caseServerComSpecOperation(ServerComSpecOperation object) {
		// No label or context is added, so a server reference and a client reference to the same
		// operation prototype print identically.
		return iPrint(object.getOperationPrototype());
	}
	
	@Override
	public String caseClientComSpecOperation(ClientComSpecOperation object) {
		return iPrint(object.getOperationPrototype());
	}

	/**
	 * Do print with object.
	 *
	 * @param object
	 *            the object
	 *
	 * @return the string
	 */
	private static String iPrint(Object object) {
		return instance.print(object);
	}

	/**
	 * Do print with collection.
	 *
	 * @param collection
	 *            the collection
	 *
	 * @return the string
	 */
	private static String iPrint(Collection<?> collection) {
		StringBuffer buffer = new StringBuffer();
		for (Object object : collection) {
			if (buffer.length() > 0) {
				buffer.append(", ");
			}
			buffer.append(iPrint(object));
		}
		return buffer.toString();
	}

	@Override
	public String caseARObject(autosar21.genericstructure.infrastructure.ARObject o) {
		return ((InfrastructurePrintService) ((Internal) instance)
				.getService(InfrastructurePackage.eINSTANCE)).caseARObject(o);
	}
}
