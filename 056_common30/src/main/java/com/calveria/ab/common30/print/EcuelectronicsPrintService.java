/*
 * Gives ECU electronics hardware elements a label through the EMF switch for that package. The two
 * power hardware element kinds print their short name. Supertypes from the ECU resource,
 * identifiable and infrastructure packages are sent to those packages' print services, which are
 * looked up through PrintService.instance. A null label from one case lets the switch fall back to
 * these delegates.
 */
package com.calveria.ab.common30.print;

import autosar3x.ecuresource.EcuresourcePackage;
import autosar3x.ecuresource.HWElement;
import autosar3x.ecuresource.HWPort;
import autosar3x.ecuresource.ecuelectronics.PowerDriverHWElement;
import autosar3x.ecuresource.ecuelectronics.PowerSupplyHWElement;
import autosar3x.ecuresource.ecuelectronics.util.EcuelectronicsSwitch;
import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.InfrastructurePackage;
import autosar3x.genericstructure.infrastructure.identifiable.ARElement;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.genericstructure.infrastructure.identifiable.IdentifiablePackage;
import autosar3x.genericstructure.infrastructure.identifiable.PackageableElement;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;

class EcuelectronicsPrintService extends EcuelectronicsSwitch<String> implements PrintService {

	/**
	 * Non-EObject arguments fail at the cast, before any dispatch happens.
	 */
	public String print(Object o) {
		return doSwitch((EObject)o);
	}
	
	/**
	 * A null short name lets doSwitch go on to caseHWElement and then the other supertype cases.
	 */
	@Override
	public String casePowerDriverHWElement(PowerDriverHWElement object) {
		return object.getShortName();
	}

	@Override
	public String casePowerSupplyHWElement(PowerSupplyHWElement object) {
		return object.getShortName();
	}
	
	private static String iPrint(Object o) {
		return PrintService.instance.print(o);
	}
	/**
	 * Comma-separated labels of the elements, made with the shared print service. An empty
	 * collection gives "".
	 */
	private static String iPrint(Collection<?> c) {
		StringBuffer sb = new StringBuffer();
		for (Iterator<?> it=c.iterator();it.hasNext();) {
			Object o = it.next();
			if (sb.length()>0) sb.append(", ");
			sb.append(iPrint(o));
		}
		return sb.toString();
	}
	
	/**
	 * Each override below fetches the service registered for the supertype's own package and calls
	 * the matching case on it. This only works if that registration holds a service of the cast
	 * type.
	 */
	@Override
	public String caseARObject(ARObject o) {
		return ((InfrastructurePrintService) ((PrintService.Internal) PrintService.instance).getService(
				InfrastructurePackage.eINSTANCE)).caseARObject(o);
	}
	/**
	 * Hardware elements and ports belong to the ECU resource package, so they are formatted by its
	 * service.
	 */
	@Override
	public String caseHWElement(HWElement o) {
		return ((EcuresourcetemplatePrintService) ((PrintService.Internal) PrintService.instance).getService(
				EcuresourcePackage.eINSTANCE)).caseHWElement(o);
	}
	@Override
	public String caseARElement(ARElement o) {
		return ((IdentifiablePrintService) ((PrintService.Internal) PrintService.instance).getService(
				IdentifiablePackage.eINSTANCE)).caseARElement(o);
	}
	@Override
	public String casePackageableElement(PackageableElement o) {
		return ((IdentifiablePrintService) ((PrintService.Internal) PrintService.instance).getService(
				IdentifiablePackage.eINSTANCE)).casePackageableElement(o);
	}
	@Override
	public String caseIdentifiable(Identifiable o) {
		return ((IdentifiablePrintService) ((PrintService.Internal) PrintService.instance).getService(
				IdentifiablePackage.eINSTANCE)).caseIdentifiable(o);
	}
	@Override
	public String caseHWPort(HWPort o) {
		return ((EcuresourcetemplatePrintService) ((PrintService.Internal) PrintService.instance).getService(
				EcuresourcePackage.eINSTANCE)).caseHWPort(o);
	}
}
