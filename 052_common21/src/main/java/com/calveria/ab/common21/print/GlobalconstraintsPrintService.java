/*
 * Prints global data constraint elements: a constraint by its short name, and a rule by its
 * one-based position in the owning constraint's rule list. print dispatches through the generated
 * EMF switch. Supertypes from the infrastructure and identifiable packages are handed to the
 * services registered for those packages on the shared PrintService instance, so such objects
 * print the same way here as there.
 */
package com.calveria.ab.common21.print;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.InfrastructurePackage;
import autosar21.genericstructure.infrastructure.NonSplitableElement;
import autosar21.genericstructure.infrastructure.PackageableElement;
import autosar21.genericstructure.infrastructure.identifiable.ARElement;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.genericstructure.infrastructure.identifiable.IdentifiablePackage;
import autosar21.swcomponent.measurementandcalibration.globalconstraints.DataConstr;
import autosar21.swcomponent.measurementandcalibration.globalconstraints.DataConstrRule;
import autosar21.swcomponent.measurementandcalibration.globalconstraints.util.GlobalconstraintsSwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class GlobalconstraintsPrintService extends GlobalconstraintsSwitch<String> implements PrintService {
	
	
	@Override
	public String print(Object obj) {
		return doSwitch((EObject)obj);
	}
	
	@Override
	public String caseDataConstrRule(final DataConstrRule dcr) {
		// Position is indexOf plus one, so the second rule prints "Rule Constraint 2". A rule
		// absent from its owner's list prints "Rule Constraint 0", and a rule with no owning
		// constraint throws NullPointerException.
		return new StringBuilder().append( "Rule Constraint " ).append(dcr.getDataConstr().getDataConstrRules().indexOf(dcr)+1).toString();
	}
	
	@Override
	public String caseDataConstr(final DataConstr object) {
		return object.getShortName();
	}

	private static String iPrint(Object o) {
		return PrintService.instance.print(o);
	}

	/**
	 * Joins each element's printed text with ", ", and an empty collection yields an empty string.
	 */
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
	 * Each case below fetches the service for the base type's package and calls its same-named
	 * case method; a service of another class there makes the cast throw.
	 */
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

	@Override
	public String caseIdentifiable(Identifiable o) {
		return ((IdentifiablePrintService) ((PrintService.Internal) PrintService.instance)
				.getService(IdentifiablePackage.eINSTANCE)).caseIdentifiable(o);
	}
	
}
