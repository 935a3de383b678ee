/*
 * Prints objects of the top-level AUTOSAR package without rendering anything itself. Identifiable
 * objects go to the IdentifiablePrintService. Objects that reach caseARObject go to the
 * InfrastructurePrintService. Both printers are looked up in the PrintService.Internal registry by
 * their EMF package instance. print casts its argument to EObject, so a non-EMF argument throws
 * ClassCastException.
 */
package com.calveria.ab.common30.print;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.InfrastructurePackage;
import autosar3x.genericstructure.infrastructure.autosar.util.AutosarSwitch;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.genericstructure.infrastructure.identifiable.IdentifiablePackage;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

/**
 * Print service implementation for Autosar package
 */
class AutosarPrintService
	extends AutosarSwitch<String>
	implements PrintService
{
	/* (non-Javadoc)
	 * @see com.calveria.ab.common30.print.PrintService#print(java.lang.Object)
	 */
	public String print(Object o) {
		// Delegate to AutosarSwitch
		return doSwitch((EObject)o);
	}
	
	/**
	 * helper for consistency of management od null object
	 */
	private static String iPrint(Object o) {
		return PrintService.instance.print(o);
	}

	/**
	 * helper for consistency of management when iterating on collections
	 */
	private static String iPrint(Collection<?> c) {
		StringBuffer sb = new StringBuffer();
		for (Object o : c) {
			if (sb.length() > 0)
				sb.append(", ");
			sb.append(iPrint(o));
		}
		return sb.toString();
	}

	@Override
	public String caseIdentifiable(
			Identifiable object) {
		// If the identifiable printer returns null, the generated switch goes on to the later
		// cases for the object's supertypes.
		PrintService.Internal pr = (PrintService.Internal)PrintService.instance;
		IdentifiablePrintService ips = (IdentifiablePrintService)pr.getService(IdentifiablePackage.eINSTANCE);
		return ips.caseIdentifiable(object);
	}

	@Override
	public String caseARObject(ARObject object) {
		PrintService.Internal pr = (PrintService.Internal)PrintService.instance;
		InfrastructurePrintService ips = (InfrastructurePrintService)pr.getService(InfrastructurePackage.eINSTANCE);
		return ips.caseARObject(object);
	}
}
