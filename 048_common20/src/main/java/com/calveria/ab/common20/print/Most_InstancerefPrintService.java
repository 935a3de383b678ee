/*
 * Prints MOST instance-reference objects through the generated switch. Each of its six own cases
 * returns null, so dispatch moves on to the supertype cases. Of those, only ARObject is
 * overridden, and it forwards to the infrastructure print service held by PrintService.instance.
 */
package com.calveria.ab.common20.print;

import autosar20.genericstructure.infrastructure.ARObject;
import autosar20.genericstructure.infrastructure.InfrastructurePackage;
import autosar20.system.most.instanceref.MostControllerMostMethodFunction;
import autosar20.system.most.instanceref.MostControllerRequiredMethodOperation;
import autosar20.system.most.instanceref.MostControllerRequiredPropertyOperation;
import autosar20.system.most.instanceref.MostControllerRequiredShadow;
import autosar20.system.most.instanceref.MostGatewayMostParameter;
import autosar20.system.most.instanceref.MostGatewaySignal;
import autosar20.system.most.instanceref.util.InstancerefSwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class Most_InstancerefPrintService extends InstancerefSwitch<String> implements PrintService {

	public String print(Object theEObject) {
		return doSwitch((EObject) theEObject);
	}

	@Override
	public String caseMostControllerMostMethodFunction(
			MostControllerMostMethodFunction object) {
		// Returning null defers to the supertype cases. A non-null string here would stop dispatch
		// and bypass the ARObject forwarding for this type.
		return null;
	}

	@Override
	public String caseMostControllerRequiredShadow(
			MostControllerRequiredShadow object) {
		return null;
	}

	@Override
	public String caseMostControllerRequiredMethodOperation(
			MostControllerRequiredMethodOperation object) {
		return null;
	}

	@Override
	public String caseMostControllerRequiredPropertyOperation(
			MostControllerRequiredPropertyOperation object) {
		return null;
	}

	@Override
	public String caseMostGatewayMostParameter(MostGatewayMostParameter object) {
		return null;
	}

	@Override
	public String caseMostGatewaySignal(MostGatewaySignal object) {
		return null;
	}


	
	
	static private String iPrint(Object theEObject) {
		return PrintService.instance.print(theEObject);
	}
	
	/**
	 * Joins element texts with ", ". The separator check looks at buffer length, so leading empty
	 * texts add no separator.
	 */
	static private String iPrint(Collection<?> theEObjects) {
		StringBuffer sb = new StringBuffer();
		for (Object theEObject : theEObjects) {
			if ( sb.length() > 0 ){
				sb.append(", ");
			}
			sb.append(iPrint(theEObject));
		}
		return sb.toString();
	}

	@Override
	public String caseARObject(ARObject o) {
		// Gives the answer for every ARObject-derived reference here. The registry must return an
		// InfrastructurePrintService for the infrastructure package.
		return ((InfrastructurePrintService)((Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(o);
	}
	
}
