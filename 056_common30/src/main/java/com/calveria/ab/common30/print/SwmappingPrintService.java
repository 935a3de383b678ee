/*
 * Prints a software-component-to-implementation mapping as its short name followed by the
 * implementation's short name in parentheses, dispatched through the EMF switch from print. The
 * ARObject and Identifiable cases are handed to the infrastructure and identifiable printers
 * fetched from the shared instance.
 */
package com.calveria.ab.common30.print;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.InfrastructurePackage;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.genericstructure.infrastructure.identifiable.IdentifiablePackage;
import autosar3x.system.swmapping.SwcToImplMapping;
import autosar3x.system.swmapping.util.SwmappingSwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class SwmappingPrintService extends SwmappingSwitch<String> implements PrintService {

	@Override
	public String print(Object obj) {
		return doSwitch((EObject)obj);
	}

	@Override
	public String caseSwcToImplMapping(SwcToImplMapping object) {
		String res=object.getShortName();
		// Example: mapping "Map1" to implementation "Impl1" prints "Map1 (Impl1)". With no
		// implementation it prints "Map1 (?)", and a null short name appears as "null".
		res=res+" (" +
			(object.getComponentImplementation()==null?"?":object.getComponentImplementation().getShortName()) +
				")";
		return res;
	}

	private static String iPrint(Object o) {return instance.print(o);}
	private static String iPrint(Collection< ? > l) {
		StringBuffer res=new StringBuffer();
		for(Object o:l) {
			if (res.length()>0)
				res.append(", ");
			res.append(iPrint(o));
		}
		return res.toString();
	}

	// inherited cases are delegated to the print service of their own package
	@Override
	public String caseARObject(ARObject o) {
		return ((InfrastructurePrintService)((PrintService.Internal)instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(o);
	}

	@Override
	public String caseIdentifiable(Identifiable o) {
		// A mapping never reaches this case, since its own case above never returns null.
		return ((IdentifiablePrintService)((PrintService.Internal)instance).getService(IdentifiablePackage.eINSTANCE)).caseIdentifiable(o);
	}
} //switch
