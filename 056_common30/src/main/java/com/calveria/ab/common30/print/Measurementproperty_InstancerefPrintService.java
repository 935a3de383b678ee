/*
 * Turns objects of the measurement-property instance-ref model into display strings by letting the
 * EMF switch pick a case from the object's class. This class defines no case of its own for that
 * package, so a generic ARObject is handed to the infrastructure print service taken from the
 * shared PrintService.instance registry.
 */
package com.calveria.ab.common30.print;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.InfrastructurePackage;
import autosar3x.swcomponent.measurementandcalibration.measurementproperty.instanceref.util.InstancerefSwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class Measurementproperty_InstancerefPrintService extends InstancerefSwitch<String> implements PrintService {


	@Override
	public String print(Object model) {
		// The cast throws ClassCastException for any argument that is not an EObject.
		return doSwitch((EObject)model);
	}

	/**
	*   Generic print service (internal sub-service call, or for recurse)
	*/
	private static String iPrint(Object model){
		// Goes back through the shared top-level dispatcher, so nested values of any package can
		// be printed, not only this one.
		return PrintService.instance.print(model);
	}

	/**
	*   Generic print service for collections (internal sub-service call, or for recurse)
	*/
	private static String iPrint(Collection<?> collection){
		StringBuffer sb=new StringBuffer();
		for (Object o : collection) {
			if (sb.length()>0) sb.append(", ");
			sb.append(iPrint(o));
		}
		return sb.toString();
	}

	@Override
	public String caseARObject(ARObject object) {
		return ((InfrastructurePrintService)((Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(object);
	}

}
