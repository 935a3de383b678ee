/*
 * Turns service-needs model objects into display strings by extending the generated EMF switch for
 * that package and exposing it through print. Every case specific to this package returns null,
 * which in an EMF switch makes dispatch fall through to the next more general case for the
 * object's type. The Identifiable and ARObject cases hand the object to the print services
 * registered for the identifiable and infrastructure packages, looked up through the shared
 * instance. The iPrint helpers route single objects and collections back through that same
 * instance.
 */
package com.calveria.ab.common30.print;

import autosar3x.commonstructure.serviceneeds.ComMgrUserNeeds;
import autosar3x.commonstructure.serviceneeds.DiagnosticCommunicationNeeds;
import autosar3x.commonstructure.serviceneeds.DiagnosticEventNeeds;
import autosar3x.commonstructure.serviceneeds.EcuStateMgrUserNeeds;
import autosar3x.commonstructure.serviceneeds.FunctionInhibitionNeeds;
import autosar3x.commonstructure.serviceneeds.NvBlockNeeds;
import autosar3x.commonstructure.serviceneeds.ServiceNeeds;
import autosar3x.commonstructure.serviceneeds.SupervisedEntityNeeds;
import autosar3x.commonstructure.serviceneeds.util.ServiceneedsSwitch;
import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.InfrastructurePackage;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.genericstructure.infrastructure.identifiable.IdentifiablePackage;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class ServiceneedsPrintService
	extends
	ServiceneedsSwitch<String>
	implements
	PrintService {
	/**
	 * Casting to EObject means an argument that is not an EObject fails with ClassCastException
	 * before any case runs.
	 */
	public String print(Object object) {
		return doSwitch((EObject)object);
	}

	@Override
	public String caseComMgrUserNeeds(ComMgrUserNeeds object) {
		// Null here and in the sibling cases below defers to a more general case, so these needs
		// objects get their text from caseIdentifiable or caseARObject where their types extend
		// those.
		return null;
	}

	@Override
	public String caseServiceNeeds(ServiceNeeds object) {
		return null;
	}

	@Override
	public String caseDiagnosticCommunicationNeeds(DiagnosticCommunicationNeeds object) {
		return null;
	}

	@Override
	public String caseDiagnosticEventNeeds(DiagnosticEventNeeds object) {
		return null;
	}

	@Override
	public String caseEcuStateMgrUserNeeds(EcuStateMgrUserNeeds object) {
		return null;
	}

	@Override
	public String caseFunctionInhibitionNeeds(FunctionInhibitionNeeds object) {
		return null;
	}

	@Override
	public String caseNvBlockNeeds(NvBlockNeeds object) {
		return null;
	}

	@Override
	public String caseSupervisedEntityNeeds(SupervisedEntityNeeds object) {
		return null;
	}

	private static String iPrint(Object object) {
		return instance.print(object);
	}

	/**
	 * Joins the printed form of each element with ", ", adding the separator only once the buffer
	 * holds something; elements printing as a, b, c give "a, b, c", and an empty collection gives
	 * an empty string.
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
		// Fetches the service registered for IdentifiablePackage and casts it to
		// IdentifiablePrintService, so identifiable objects print the same way whichever package's
		// switch received them; a service of another type registered there would fail the cast.
		return ((IdentifiablePrintService)((PrintService.Internal)instance).getService(IdentifiablePackage.eINSTANCE)).caseIdentifiable(object);
	}

	@Override
	public String caseARObject(ARObject object) {
		return ((InfrastructurePrintService)((PrintService.Internal)instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(object);
	}

	
}
