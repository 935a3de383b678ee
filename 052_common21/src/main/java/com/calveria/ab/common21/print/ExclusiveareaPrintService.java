/*
 * Labels the two kinds of link from a runnable to an exclusive area by the short name of the area
 * they point to, printing "?" when no area is set. print feeds objects into the generated switch
 * for the exclusive-area package. The ARObject and Identifiable base cases are forwarded to the
 * infrastructure and identifiable services looked up from the shared PrintService instance.
 */
package com.calveria.ab.common21.print;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.InfrastructurePackage;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.genericstructure.infrastructure.identifiable.IdentifiablePackage;
import autosar21.swcomponent.internalbehavior.exclusivearea.RunnableEntityCanEnterExclusiveArea;
import autosar21.swcomponent.internalbehavior.exclusivearea.RunnableEntityRunsInExclusiveArea;
import autosar21.swcomponent.internalbehavior.exclusivearea.util.ExclusiveareaSwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class ExclusiveareaPrintService extends ExclusiveareaSwitch<String> implements PrintService {

	public String print ( Object object) {
		// Print with a switch on package
		return doSwitch ( (EObject) object);		
	}
	
	@Override
	public String caseRunnableEntityCanEnterExclusiveArea(
			RunnableEntityCanEnterExclusiveArea object) {
		// The null check keeps an unresolved link printable instead of throwing; a set area yields
		// only its short name, with no prefix saying whether the runnable can enter it or runs in
		// it.
		String result = object.getExclusiveArea()==null?"?":object.getExclusiveArea().getShortName();
		return result;
	}
	
	@Override
	public String caseRunnableEntityRunsInExclusiveArea(
			RunnableEntityRunsInExclusiveArea object) {
		String result = object.getExclusiveArea()==null?"?":object.getExclusiveArea().getShortName();
		return result;
	}
	
	/**
	 * Prints an object through the shared print service.
	 */
	private static String iPrint ( Object object ) {
		return PrintService.instance.print(object);
	}
	
	private static String iPrint ( Collection<?> objects ) {
		StringBuffer sb = new StringBuffer();
		for ( Object object : objects ) {
			if ( sb.length() > 0 ) sb.append(", ");
			sb.append(iPrint(object));
		}		
		return sb.toString();
	}

	@Override
	public String caseARObject(ARObject object) {
		// Forwarded so base-type output comes from the infrastructure service.
		return ((InfrastructurePrintService)((Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject ( object );
	}

	@Override
	public String caseIdentifiable(Identifiable object) {
		return ((IdentifiablePrintService)((Internal)PrintService.instance).getService(IdentifiablePackage.eINSTANCE)).caseIdentifiable ( object );
	}	

}
