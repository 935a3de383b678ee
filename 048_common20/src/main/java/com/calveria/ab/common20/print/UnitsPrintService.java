/*
 * Turns units-model objects into text for the shared PrintService. print hands the object to the
 * EMF switch, which tries case methods from the most specific type upward. Only the generic
 * ARObject, ARElement and Identifiable cases are overridden, and each one forwards to the
 * infrastructure printer fetched from PrintService.instance through getService.
 */
package com.calveria.ab.common20.print;

import autosar20.genericstructure.infrastructure.ARElement;
import autosar20.genericstructure.infrastructure.ARObject;
import autosar20.genericstructure.infrastructure.Identifiable;
import autosar20.genericstructure.infrastructure.InfrastructurePackage;
import autosar20.swcomponent.datatype.units.util.UnitsSwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class UnitsPrintService extends UnitsSwitch<String> implements PrintService {
	@Override
	public String print(Object object) {
		// The cast throws ClassCastException for any argument that is not an EObject. A null case
		// result makes the switch try the next supertype case.
		return doSwitch((EObject)object);
	}

	private static String iPrint(Object object) {
		return PrintService.instance.print(object);
	}
	private static String iPrint(Collection<?> c) {
		StringBuffer sb = new StringBuffer();
		for(Object o : c) {
			if (sb.length()>0) sb.append(", ");
			sb.append(iPrint(o));
		}
		return sb.toString();
	}

	/**
	 * default value (take the super visitor)
	 */
	@Override
	public String caseARObject(ARObject object)
	{
		// The infrastructure printer is looked up again on every call rather than kept in a field.
		return ((InfrastructurePrintService)((Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(object);
	}

	/**
	 * default value (take the super visitor)
	 */
	@Override
	public String caseARElement(ARElement object)
	{
		return ((InfrastructurePrintService)((Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseARElement(object);
	}

	/**
	 * default value (take the super visitor)
	 */
	@Override
	public String caseIdentifiable(Identifiable object)
	{
		return ((InfrastructurePrintService)((Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseIdentifiable(object);
	}

}
