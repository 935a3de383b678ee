/*
 * Connects FlexRay cycle objects to the EMF switch without giving them labels of their own. Each
 * of the three cases returns null, so doSwitch moves on to the supertype cases. ARObject is
 * answered by the infrastructure package's print service from PrintService.instance.
 */
package com.calveria.ab.common30.print;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.InfrastructurePackage;
import autosar3x.system.fibex.fibex4flexray.CommunicationCycle;
import autosar3x.system.fibex.fibex4flexray.CycleCounter;
import autosar3x.system.fibex.fibex4flexray.CycleRepetition;
import autosar3x.system.fibex.fibex4flexray.util.Fibex4flexraySwitch;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;

class Fibex4flexrayPrintService extends Fibex4flexraySwitch<String> implements PrintService {

	public String print(Object o) {
		return doSwitch((EObject)o);
	}
	
	/**
	 * Null here, and in the next two cases, means "no label at this level", and the switch keeps
	 * looking in supertypes.
	 */
	@Override
	public String caseCommunicationCycle(CommunicationCycle object) {
		return null;
	}

	@Override
	public String caseCycleCounter(CycleCounter object) {
		return null;
	}

	@Override
	public String caseCycleRepetition(CycleRepetition object) {
		return null;
	}

	private static String iPrint(Object o) {
		return PrintService.instance.print(o);
	}
	/**
	 * Joins element labels from the shared service with ", ". An empty collection gives "".
	 */
	private static String iPrint(Collection<?> c) {
		StringBuffer sb = new StringBuffer();
		for (Iterator<?> it=c.iterator();it.hasNext();) {
			Object o = it.next();
			if (sb.length()>0) sb.append(", ");
			sb.append(iPrint(o));
		}
		return sb.toString();
	}
	
	/**
	 * Gets the infrastructure service registered for its package and lets it label the object.
	 */
	@Override
	public String caseARObject(ARObject o) {
		return ((InfrastructurePrintService) ((PrintService.Internal) PrintService.instance).getService(
				InfrastructurePackage.eINSTANCE)).caseARObject(o);
	}
}
