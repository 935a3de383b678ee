/*
 * Prints PDU structure elements without rendering any type locally; every case forwards to a
 * printer of a more general package. ARObject, NonSplitableElement and PackageableElement go to
 * the infrastructure printer. Identifiable and ARElement go to the identifiable package printer.
 * Each printer is found through the shared PrintService instance. The EMF switch tries the
 * object's own type and then its supertypes, and the first case that returns non-null text decides
 * the label.
 */
package com.calveria.ab.common21.print;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.InfrastructurePackage;
import autosar21.genericstructure.infrastructure.NonSplitableElement;
import autosar21.genericstructure.infrastructure.PackageableElement;
import autosar21.genericstructure.infrastructure.identifiable.ARElement;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.genericstructure.infrastructure.identifiable.IdentifiablePackage;
import autosar21.system.pdustructure.util.PdustructureSwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class PdustructurePrintService extends PdustructureSwitch<String> implements PrintService {

	
	/**
	 * The cast is needed because the EMF switch dispatches on the object's EClass; a non-EObject
	 * argument throws ClassCastException.
	 */
	@Override
	public String print(Object o) {
		return doSwitch((EObject)o);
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
	public String caseARObject(ARObject o) {
		return ((InfrastructurePrintService)((PrintService.Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(o);
	}

	@Override
	public String caseIdentifiable(Identifiable o) {
		return ((IdentifiablePrintService)((PrintService.Internal)PrintService.instance).getService(IdentifiablePackage.eINSTANCE)).caseIdentifiable(o);
	}

	@Override
	public String caseARElement(ARElement o) {
		return ((IdentifiablePrintService)((PrintService.Internal)PrintService.instance).getService(IdentifiablePackage.eINSTANCE)).caseARElement(o);
	}

	@Override
	public String caseNonSplitableElement(NonSplitableElement o) {
		return ((InfrastructurePrintService)((PrintService.Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseNonSplitableElement(o);
	}

	@Override
	public String casePackageableElement(PackageableElement o) {
		return ((InfrastructurePrintService)((PrintService.Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).casePackageableElement(o);
	}

}
