/*
 * Supplies the services-package branch of the print dispatch: print feeds an EObject into the
 * generated switch. The only cases overridden here are four general ones, and each forwards to the
 * identifiable or infrastructure print service obtained from the shared instance by package.
 */
package com.calveria.ab.common30.print;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.InfrastructurePackage;
import autosar3x.genericstructure.infrastructure.identifiable.ARElement;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.genericstructure.infrastructure.identifiable.IdentifiablePackage;
import autosar3x.genericstructure.infrastructure.identifiable.PackageableElement;
import autosar3x.swcomponent.services.util.ServicesSwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class ServicesPrintService
	extends
	ServicesSwitch<String>
	implements
	PrintService {
	/**
	 * The cast to EObject makes any other argument type fail with ClassCastException.
	 */
	public String print(Object object) {
		return doSwitch((EObject)object);
	}

	private static String iPrint(Object object) {
		return instance.print(object);
	}

	/**
	 * Joins the printed elements with ", ", putting the separator only between entries, so one
	 * element prints without a comma and none gives "".
	 */
	private static String iPrint(Collection<?> collection) {
		StringBuffer sb = new StringBuffer();
		for (Object object : collection) {
			if (sb.length() > 0) {
				sb.append(", ");
			}
			sb.append(iPrint(object));
		}
		return sb.toString();
	}

	@Override
	public String caseIdentifiable(Identifiable object) {
		return ((IdentifiablePrintService)((PrintService.Internal)instance).getService(IdentifiablePackage.eINSTANCE)).caseIdentifiable(object);
	}

	@Override
	public String caseARObject(ARObject object) {
		return ((InfrastructurePrintService)((PrintService.Internal)instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(object);
	}

	@Override
	public String caseARElement(ARElement object) {
		// The looked-up service must be an IdentifiablePrintService or the cast fails.
		return ((IdentifiablePrintService)((PrintService.Internal)instance).getService(IdentifiablePackage.eINSTANCE)).caseARElement(object);
	}

	@Override
	public String casePackageableElement(PackageableElement object) {
		return ((IdentifiablePrintService)((PrintService.Internal)instance).getService(IdentifiablePackage.eINSTANCE)).casePackageableElement(object);
	}

	
}
