/*
 * Labels ECU electronics hardware elements by extending the generated switch for that package. The
 * two power element kinds print as their short name. Every other case here, for hardware elements,
 * ports and the shared base types, is forwarded to the service registered for the package that
 * defines that type, fetched from the shared PrintService instance. The ECU resource service is
 * one of those targets, so hardware ports print the same way from either service.
 */
package com.calveria.ab.common21.print;

import autosar21.ecuresource.EcuresourcePackage;
import autosar21.ecuresource.HWElement;
import autosar21.ecuresource.HWPort;
import autosar21.ecuresource.ecuelectronics.PowerDriverHWElement;
import autosar21.ecuresource.ecuelectronics.PowerSupplyHWElement;
import autosar21.ecuresource.ecuelectronics.util.EcuelectronicsSwitch;
import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.InfrastructurePackage;
import autosar21.genericstructure.infrastructure.NonSplitableElement;
import autosar21.genericstructure.infrastructure.PackageableElement;
import autosar21.genericstructure.infrastructure.identifiable.ARElement;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.genericstructure.infrastructure.identifiable.IdentifiablePackage;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class EcuelectronicsPrintService extends EcuelectronicsSwitch<String> implements PrintService {

	/**
	 * The cast means only EMF objects are accepted; doSwitch tries the case for the object's most
	 * specific type first.
	 */
	public String print ( Object object) {
		// Print with a switch on package
		return doSwitch ( (EObject) object);		
	}
	
	@Override
	public String casePowerDriverHWElement(PowerDriverHWElement object) {
		return object.getShortName();
	}
	
	@Override
	public String casePowerSupplyHWElement(PowerSupplyHWElement object) {
		return object.getShortName();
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
		return ((InfrastructurePrintService)((Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject ( object );
	}
	
	@Override
	public String caseHWElement(HWElement object) {
		// Reached for types of this package that have no case of their own here; the resource
		// package service then decides the label.
		return ((EcuresourcetemplatePrintService)((Internal)PrintService.instance).getService(EcuresourcePackage.eINSTANCE)).caseHWElement ( object );
	}

	@Override
	public String caseARElement(ARElement object) {
		return ((IdentifiablePrintService)((Internal)PrintService.instance).getService(IdentifiablePackage.eINSTANCE)).caseARElement ( object );
	}
	
	@Override
	public String caseNonSplitableElement(NonSplitableElement object) {
		return ((InfrastructurePrintService)((Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseNonSplitableElement ( object );
	}
	
	@Override
	public String casePackageableElement(PackageableElement object) {
		return ((InfrastructurePrintService)((Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).casePackageableElement ( object );
	}

	@Override
	public String caseIdentifiable(Identifiable object) {
		return ((IdentifiablePrintService)((Internal)PrintService.instance).getService(IdentifiablePackage.eINSTANCE)).caseIdentifiable ( object );
	}

	@Override
	public String caseHWPort(HWPort object) {
		// Delegated so the port label, with its direction and owning element, is built in one
		// place.
		return ((EcuresourcetemplatePrintService)((Internal)PrintService.instance).getService(EcuresourcePackage.eINSTANCE)).caseHWPort ( object );
	}

}
