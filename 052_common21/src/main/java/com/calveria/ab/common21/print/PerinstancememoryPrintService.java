/*
 * Prints per-instance memory objects as their short name. The more general Identifiable and
 * ARObject cases are forwarded to the printers registered for those packages in the shared
 * PrintService instance. The EMF switch tries the most specific type first, so a PerInstanceMemory
 * is normally labelled by this class's own case.
 */
package com.calveria.ab.common21.print;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.InfrastructurePackage;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.genericstructure.infrastructure.identifiable.IdentifiablePackage;
import autosar21.swcomponent.internalbehavior.perinstancememory.PerInstanceMemory;
import autosar21.swcomponent.internalbehavior.perinstancememory.util.PerinstancememorySwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class PerinstancememoryPrintService extends PerinstancememorySwitch<String> implements PrintService {

	
	@Override
	public String print(Object o) {
		return doSwitch((EObject)o);
	}
	
	/**
	 * A PerInstanceMemory whose short name is null yields null here, which lets dispatch continue
	 * to the Identifiable case.
	 */
	@Override
	public String casePerInstanceMemory(PerInstanceMemory object) {
		return object.getShortName();
	}
	
	private static String iPrint(Object o) {
		return PrintService.instance.print(o);
	}
	
	private static String iPrint(Collection<?> c) {
		StringBuffer sb = new StringBuffer();
		for ( Object o : c) {
			if ( sb.length()>0 )
				sb.append(", ");
			sb.append(iPrint(o));
		}
		return sb.toString();
	}

	@Override
	public String caseIdentifiable(Identifiable o) {
		return ((IdentifiablePrintService)((PrintService.Internal)PrintService.instance).getService(IdentifiablePackage.eINSTANCE)).caseIdentifiable(o);
	}

	@Override
	public String caseARObject(ARObject o) {
		return ((InfrastructurePrintService)((PrintService.Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(o);
	}

}
