/*
 * Turns software variables of the measurement and calibration model into display strings through
 * an EMF switch. print casts its argument to EObject and dispatches on the object's class. No
 * variable case is declared here, so dispatch reaches the inherited-type cases. Each of those
 * looks up another package's print service through instance, cast to PrintService.Internal, and
 * calls that service's matching case.
 */
package com.calveria.ab.common21.print;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.InfrastructurePackage;
import autosar21.genericstructure.infrastructure.NonSplitableElement;
import autosar21.genericstructure.infrastructure.PackageableElement;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.genericstructure.infrastructure.identifiable.IdentifiablePackage;
import autosar21.swcomponent.measurementandcalibration.variable.util.VariableSwitch;

import org.eclipse.emf.ecore.EObject;

/**
 * Prints the software variables of the measurement and calibration package. They have no case of
 * their own: the inherited-type cases defer to the service of the package declaring each type.
 */
class VariablePrintService extends VariableSwitch<String> implements PrintService {

	@Override
	public String print(Object obj) {
		// An argument that is not an EObject throws ClassCastException here.
		return doSwitch((EObject) obj);
	}

	@Override
	public String caseARObject(ARObject o) {
		// The service registered for the infrastructure package must be an
		// InfrastructurePrintService, or this cast throws ClassCastException.
		return ((InfrastructurePrintService) ((PrintService.Internal) instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(o);
	}

	@Override
	public String caseNonSplitableElement(NonSplitableElement o) {
		return ((InfrastructurePrintService) ((PrintService.Internal) instance).getService(InfrastructurePackage.eINSTANCE)).caseNonSplitableElement(o);
	}

	@Override
	public String casePackageableElement(PackageableElement o) {
		return ((InfrastructurePrintService) ((PrintService.Internal) instance).getService(InfrastructurePackage.eINSTANCE)).casePackageableElement(o);
	}

	@Override
	public String caseIdentifiable(Identifiable o) {
		// Identifiable belongs to its own package, so its case is fetched under
		// IdentifiablePackage rather than under the infrastructure package.
		return ((IdentifiablePrintService) ((PrintService.Internal) instance).getService(IdentifiablePackage.eINSTANCE)).caseIdentifiable(o);
	}
}
