/*
 * Maps software-service model objects to display strings through the generated EMF switch for that
 * package. The five package-specific cases return null, so dispatch continues to the more general
 * cases. Those cover ARObject, Identifiable, ARElement and PackageableElement, and each is
 * forwarded to the print service registered for the infrastructure or identifiable package. The
 * services are fetched from the shared instance on every call, and this class declares no fields
 * of its own.
 */
package com.calveria.ab.common30.print;

import autosar3x.commonstructure.serviceprocesstask.SwService;
import autosar3x.commonstructure.serviceprocesstask.SwServiceAccessedElementSet;
import autosar3x.commonstructure.serviceprocesstask.SwServiceArg;
import autosar3x.commonstructure.serviceprocesstask.SwServiceImpl;
import autosar3x.commonstructure.serviceprocesstask.SwServiceProps;
import autosar3x.commonstructure.serviceprocesstask.util.ServiceprocesstaskSwitch;
import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.InfrastructurePackage;
import autosar3x.genericstructure.infrastructure.identifiable.ARElement;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.genericstructure.infrastructure.identifiable.IdentifiablePackage;
import autosar3x.genericstructure.infrastructure.identifiable.PackageableElement;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class ServiceprocesstaskPrintService
	extends
	ServiceprocesstaskSwitch<String>
	implements
	PrintService {
	public String print(Object object) {
		// A non-EObject argument fails the cast with ClassCastException.
		return doSwitch((EObject)object);
	}

	@Override
	public String caseSwServiceAccessedElementSet(SwServiceAccessedElementSet object) {
		// Returning null here and in the four cases that follow leaves the text to the inherited
		// general cases further down.
		return null;
	}

	@Override
	public String caseSwServiceArg(SwServiceArg object) {
		return null;
	}

	@Override
	public String caseSwServiceImpl(SwServiceImpl object) {
		return null;
	}

	@Override
	public String caseSwServiceProps(SwServiceProps object) {
		return null;
	}

	@Override
	public String caseSwService(SwService object) {
		return null;
	}

	private static String iPrint(Object object) {
		return instance.print(object);
	}

	/**
	 * Prints each element through the shared instance and joins the results with ", "; an empty
	 * collection yields "".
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
	public String caseARObject(ARObject object) {
		return ((InfrastructurePrintService)((PrintService.Internal)instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(object);
	}

	@Override
	public String caseIdentifiable(Identifiable object) {
		return ((IdentifiablePrintService)((PrintService.Internal)instance).getService(IdentifiablePackage.eINSTANCE)).caseIdentifiable(object);
	}

	@Override
	public String caseARElement(ARElement object) {
		// ARElement and PackageableElement are forwarded to the identifiable package's service
		// rather than handled here, keeping one definition of how named elements print.
		return ((IdentifiablePrintService)((PrintService.Internal)instance).getService(IdentifiablePackage.eINSTANCE)).caseARElement(object);
	}

	@Override
	public String casePackageableElement(PackageableElement object) {
		return ((IdentifiablePrintService)((PrintService.Internal)instance).getService(IdentifiablePackage.eINSTANCE)).casePackageableElement(object);
	}

	
}
