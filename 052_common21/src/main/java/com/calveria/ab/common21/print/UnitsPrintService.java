/*
 * Hooks the units package into the print framework without any unit-specific formatting. print
 * runs the generated EMF switch. Every case it overrides belongs to a base type and is forwarded
 * to the service registered for the identifiable or infrastructure package, so units print the way
 * other identifiable elements do.
 */
package com.calveria.ab.common21.print;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.InfrastructurePackage;
import autosar21.genericstructure.infrastructure.NonSplitableElement;
import autosar21.genericstructure.infrastructure.PackageableElement;
import autosar21.genericstructure.infrastructure.identifiable.ARElement;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.genericstructure.infrastructure.identifiable.IdentifiablePackage;
import autosar21.swcomponent.datatype.units.util.UnitsSwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class UnitsPrintService extends UnitsSwitch<String> implements PrintService {

	@Override
	public String print(Object o) {
		// Throws ClassCastException when the argument is not an EObject.
		return doSwitch((EObject)o);
	}


	private static String iPrint(Object o) {
		return PrintService.instance.print(o);
	}

	private static String iPrint(Collection<?> c) {
		StringBuffer sb = new StringBuffer();
		for( Object o : c ) {
			if(sb.length()>0) {
				sb.append(", ");
			}
			sb.append(iPrint(o));
		}
		return sb.toString();
	}

	@Override
	public String caseARObject(ARObject o) {
		// The switch returns null for base-type cases unless they are overridden, so each one is
		// forwarded to the service of the package that owns that type.
		return ((InfrastructurePrintService)((Internal)instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(o);
	}


	@Override
	public String caseARElement(ARElement o) {
		// ARElement is formatted by the IdentifiablePrintService.
		return ((IdentifiablePrintService)((Internal)instance).getService(IdentifiablePackage.eINSTANCE)).caseARElement(o);
	}


	@Override
	public String caseNonSplitableElement(NonSplitableElement o) {
		// NonSplitableElement and PackageableElement go to the InfrastructurePrintService.
		return ((InfrastructurePrintService)((Internal)instance).getService(InfrastructurePackage.eINSTANCE)).caseNonSplitableElement(o);
	}


	@Override
	public String casePackageableElement(PackageableElement o) {
		return ((InfrastructurePrintService)((Internal)instance).getService(InfrastructurePackage.eINSTANCE)).casePackageableElement(o);
	}


	@Override
	public String caseIdentifiable(Identifiable o) {
		// Identifiable is also forwarded to the identifiable package's service.
		return ((IdentifiablePrintService)((Internal)instance).getService(IdentifiablePackage.eINSTANCE)).caseIdentifiable(o);
	}

}
