/*
 * Turns application errors into display strings through an EMF switch. print casts to EObject and
 * dispatches, the application-error case builds the text itself, and the inherited-type cases
 * forward to the infrastructure and identifiable print services looked up through instance.
 */
package com.calveria.ab.common21.print;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.InfrastructurePackage;
import autosar21.genericstructure.infrastructure.NonSplitableElement;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.genericstructure.infrastructure.identifiable.IdentifiablePackage;
import autosar21.swcomponent.vfberrors.ApplicationError;
import autosar21.swcomponent.vfberrors.util.VfberrorsSwitch;

import org.eclipse.emf.ecore.EObject;

/**
 * Prints application errors. Inherited-type cases defer to the service of the package declaring
 * each type.
 */
class VfberrorsPrintService extends VfberrorsSwitch<String> implements PrintService {

	@Override
	public String print(Object obj) {
		// A non-EObject argument throws ClassCastException; doSwitch tries the most specific case
		// first and moves to supertype cases while a case returns null.
		return doSwitch((EObject) obj);
	}

	/**
	 * Prints as "shortName : errorCode".
	 */
	@Override
	public String caseApplicationError(ApplicationError object) {
		// Example: short name "E1" with error code 3 gives "E1 : 3". This case never returns null,
		// so dispatch for an application error stops here and the Identifiable case is not used
		// for it.
		return object.getShortName() + " : " + object.getErrorCode();
	}

	@Override
	public String caseARObject(ARObject o) {
		return ((InfrastructurePrintService) ((PrintService.Internal) instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(o);
	}

	@Override
	public String caseNonSplitableElement(NonSplitableElement o) {
		return ((InfrastructurePrintService) ((PrintService.Internal) instance).getService(InfrastructurePackage.eINSTANCE)).caseNonSplitableElement(o);
	}

	@Override
	public String caseIdentifiable(Identifiable o) {
		// The identifiable package's service must be an IdentifiablePrintService, or the cast
		// throws ClassCastException.
		return ((IdentifiablePrintService) ((PrintService.Internal) instance).getService(IdentifiablePackage.eINSTANCE)).caseIdentifiable(o);
	}
}
