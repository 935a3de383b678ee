/*
 * Gives mode declaration group elements a printed form without any formatting of its own.
 * Identifiable objects go to the identifiable package's service, and any other model object goes
 * to the infrastructure service's ARObject case. Each service is fetched from the global print
 * instance by package on every call.
 */
package com.calveria.ab.common21.print;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.InfrastructurePackage;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.genericstructure.infrastructure.identifiable.IdentifiablePackage;
import autosar21.swcomponent.internalbehavior.modedeclarationgroup.util.ModedeclarationgroupSwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class ModedeclarationgroupPrintService extends ModedeclarationgroupSwitch<String> implements PrintService {
	
	public String print(Object object) {
		// Dispatches by runtime type; non-EObject input fails on the cast.
		return doSwitch((EObject)object);
	}
	
	private static String iPrint(Object object) {
		return PrintService.instance.print(object);
	}
	private static String iPrint(Collection<?> objects) {
		// Separator goes only between elements; an empty collection yields "".
		StringBuffer stringValue = new StringBuffer();
		for (Object object : objects) {
			if (stringValue.length() > 0) stringValue.append(", ");
			stringValue.append(iPrint(object));
		}
		return stringValue.toString();
	}
	@Override
	public String caseIdentifiable(Identifiable object) {
		// Tried before the ARObject case, so named elements get the identifiable format. The cast
		// requires that package to be registered to this class.
		return (((IdentifiablePrintService)((PrintService.Internal)PrintService.instance).getService(IdentifiablePackage.eINSTANCE)).caseIdentifiable(object));
	}
	@Override
	public String caseARObject(ARObject object) {
		// Used only when the identifiable case returns null or does not apply.
		return (((InfrastructurePrintService)((PrintService.Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(object));
	}



} //ModedeclarationgroupPrintService
