/*
 * Prints an implementation as its short name with its behavior in parentheses. The behavior is
 * printed through the shared PrintService instance, not this switch, so its text comes from
 * whichever service handles the behavior's type. Base types from the identifiable and
 * infrastructure packages are handed to those packages' services, so objects falling through to a
 * base type print as that type does elsewhere.
 */
package com.calveria.ab.common21.print;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.InfrastructurePackage;
import autosar21.genericstructure.infrastructure.NonSplitableElement;
import autosar21.genericstructure.infrastructure.PackageableElement;
import autosar21.genericstructure.infrastructure.identifiable.ARElement;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.genericstructure.infrastructure.identifiable.IdentifiablePackage;
import autosar21.swcomponent.implementation.Implementation;
import autosar21.swcomponent.implementation.util.ImplementationSwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class ImplementationPrintService extends ImplementationSwitch<String> implements PrintService {

	@Override
	public String print(Object obj) {
		return doSwitch((EObject)obj);
	}
	
	@Override
	public String caseImplementation(Implementation object) {
		// If the behavior prints as "B", an implementation named "I" gives "I (B)"; a null short
		// name appears as "null".
		return new StringBuilder()
				.append(object.getShortName())
				.append(" (").append(iPrint(object.getBehavior())).append(")")
				.toString();
	}

	/**
	 * Going through PrintService.instance sends the object to the service for its own package, not
	 * necessarily this switch.
	 */
	private static String iPrint(Object o) {
		return PrintService.instance.print(o);
	}

	private static String iPrint(Collection<?> c) {
		StringBuffer sb = new StringBuffer();
		for (Object o : c) {
			if (sb.length() > 0) {
				sb.append(", ");
			}
			sb.append(iPrint(o));
		}
		return sb.toString();
	}

	/**
	 * Each case below calls the same-named case method on the service registered for that base
	 * type's package; the cast throws if that service is of another class.
	 */
	@Override
	public String caseIdentifiable(Identifiable o) {
		return ((IdentifiablePrintService) ((PrintService.Internal) PrintService.instance)
				.getService(IdentifiablePackage.eINSTANCE)).caseIdentifiable(o);
	}

	@Override
	public String caseARObject(ARObject o) {
		return ((InfrastructurePrintService) ((PrintService.Internal) PrintService.instance)
				.getService(InfrastructurePackage.eINSTANCE)).caseARObject(o);
	}

	@Override
	public String caseARElement(ARElement o) {
		return ((IdentifiablePrintService) ((PrintService.Internal) PrintService.instance)
				.getService(IdentifiablePackage.eINSTANCE)).caseARElement(o);
	}

	@Override
	public String caseNonSplitableElement(NonSplitableElement o) {
		return ((InfrastructurePrintService) ((PrintService.Internal) PrintService.instance)
				.getService(InfrastructurePackage.eINSTANCE)).caseNonSplitableElement(o);
	}

	@Override
	public String casePackageableElement(PackageableElement o) {
		return ((InfrastructurePrintService) ((PrintService.Internal) PrintService.instance)
				.getService(InfrastructurePackage.eINSTANCE)).casePackageableElement(o);
	}

}
