/*
 * Gives characteristic instance-reference elements a printed form. The only handled case forwards
 * any model object to the infrastructure package's print service, so instance references print in
 * the generic ARObject form.
 */
package com.calveria.ab.common21.print;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.InfrastructurePackage;
import autosar21.swcomponent.measurementandcalibration.characteristic.instanceref.util.InstancerefSwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class Measurementproperty_InstancerefPrintService extends InstancerefSwitch<String> implements PrintService {
	
	public String print(Object object) {
		// Casting first means only EObjects can be dispatched.
		return doSwitch((EObject)object);
	}
	
	private static String iPrint(Object object) {
		return PrintService.instance.print(object);
	}
	private static String iPrint(Collection<?> objects) {
		// Joins with ", " between elements only; an empty input returns "".
		StringBuffer stringValue = new StringBuffer();
		for (Object object : objects) {
			if (stringValue.length() > 0) stringValue.append(", ");
			stringValue.append(iPrint(object));
		}
		return stringValue.toString();
	}
	@Override
	public String caseARObject(ARObject object) {
		// Looked up through the global instance on each call; the cast fails if that package is
		// registered to another class.
		return (((InfrastructurePrintService)((PrintService.Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(object));
	}



} //Measurementproperty_InstancerefPrintService
