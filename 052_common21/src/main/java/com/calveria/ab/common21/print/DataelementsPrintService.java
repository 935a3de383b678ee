/*
 * Turns the data access points of a component's internal behaviour into one-line labels. Each
 * label pairs an RTE-style function name with the port and data element short names. Each case
 * method follows the point's data element reference and picks a prefix from the kind of access;
 * for receive and send points the prefix also depends on the element's queued flag. Any part that
 * can't be reached prints as "?". Objects that only match the generic Identifiable or ARObject
 * cases are handed to the identifiable and infrastructure print services, which are fetched
 * through the shared instance.
 */
package com.calveria.ab.common21.print;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.InfrastructurePackage;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.genericstructure.infrastructure.identifiable.IdentifiablePackage;
import autosar21.swcomponent.internalbehavior.dataelements.util.DataelementsSwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

/**
 * Print Service.
 */
class DataelementsPrintService extends DataelementsSwitch<String> implements PrintService {

	/**
	 * Service used to print objects.
	 */
	public String print(Object o) {
		// The cast throws ClassCastException for a non-EObject argument. EMF's doSwitch tries the
		// case methods from the object's own class up through its supertypes until one returns
		// non-null.
		return doSwitch((EObject) o);
	}

	@Override
	public String caseDataReceivePoint(autosar21.swcomponent.internalbehavior.dataelements.DataReceivePoint drp) {
		// The prefix stays "?" while the data element reference or its prototype is missing, so a
		// label is still produced.
		String head = "?";
		if (drp.getDataElement() != null && drp.getDataElement().getDataElementPrototype() != null) {
			// Boolean.TRUE.equals treats a null isQueued as unqueued, which gives Rte_Read_. For
			// example, queued element Value on port Speed gives "Rte_Receive_Speed_Value (port:
			// Speed data: Value)".
			if (Boolean.TRUE.equals(drp.getDataElement().getDataElementPrototype().getIsQueued()))
				head = "Rte_Receive_";
			else
				head = "Rte_Read_";
		}

		// Receive points take the port from the required (R) port prototype. The port name and the
		// data name each fall back to "?" on their own.
		final String portNm = (drp.getDataElement() != null && drp.getDataElement().getRPortPrototype() != null) ? drp
				.getDataElement().getRPortPrototype().getShortName() : "?";
		final String dataNm = (drp.getDataElement() != null && drp.getDataElement().getDataElementPrototype() != null) ? drp
				.getDataElement().getDataElementPrototype().getShortName() : "?";

		return head + portNm + "_" + dataNm + " (port: " + portNm + " data: " + dataNm + ")";
	}

	@Override
	public String caseDataSendPoint(autosar21.swcomponent.internalbehavior.dataelements.DataSendPoint drp) {
		String head = "?";
		if (drp.getDataElement() != null && drp.getDataElement().getDataElementPrototype() != null) {
			// Same rule as for receive points, but a queued element gives Rte_Send_ and an
			// unqueued or null flag gives Rte_Write_.
			if (Boolean.TRUE.equals(drp.getDataElement().getDataElementPrototype().getIsQueued()))
				head = "Rte_Send_";
			else
				head = "Rte_Write_";
		}

		// Send points name the provided (P) port prototype, not the required one.
		final String portNm = (drp.getDataElement() != null && drp.getDataElement().getPPortPrototype() != null) ? drp
				.getDataElement().getPPortPrototype().getShortName() : "?";
		final String dataNm = (drp.getDataElement() != null && drp.getDataElement().getDataElementPrototype() != null) ? drp
				.getDataElement().getDataElementPrototype().getShortName() : "?";

		return head + portNm + "_" + dataNm + " (port: " + portNm + " data: " + dataNm + ")";
	}

	@Override
	public String caseDataReadAccess(autosar21.swcomponent.internalbehavior.dataelements.DataReadAccess drp) {
		String head = "?";
		// Read access has no queued variant, so the prefix is Rte_IRead_ whenever the prototype
		// exists. With no data element at all, the result is "??_? (port: ? data: ?)".
		if (drp.getDataElement() != null && drp.getDataElement().getDataElementPrototype() != null) {
			head = "Rte_IRead_";
		}

		final String portNm = (drp.getDataElement() != null && drp.getDataElement().getRPortPrototype() != null) ? drp
				.getDataElement().getRPortPrototype().getShortName() : "?";
		final String dataNm = (drp.getDataElement() != null && drp.getDataElement().getDataElementPrototype() != null) ? drp
				.getDataElement().getDataElementPrototype().getShortName() : "?";

		return head + portNm + "_" + dataNm + " (port: " + portNm + " data: " + dataNm + ")";
	}

	@Override
	public String caseDataWriteAccess(autosar21.swcomponent.internalbehavior.dataelements.DataWriteAccess drp) {
		String head = "?";
		// Write access follows the read access rule, but with Rte_IWrite_ and the provided port.
		if (drp.getDataElement() != null && drp.getDataElement().getDataElementPrototype() != null) {
			head = "Rte_IWrite_";
		}

		final String portNm = (drp.getDataElement() != null && drp.getDataElement().getPPortPrototype() != null) ? drp
				.getDataElement().getPPortPrototype().getShortName() : "?";
		final String dataNm = (drp.getDataElement() != null && drp.getDataElement().getDataElementPrototype() != null) ? drp
				.getDataElement().getDataElementPrototype().getShortName() : "?";

		return head + portNm + "_" + dataNm + " (port: " + portNm + " data: " + dataNm + ")";
	}

	/**
	 * Prints a nested object through the shared instance rather than calling this switch directly.
	 */
	private static String iPrint(Object o) {
		return instance.print(o);
	}

	/**
	 * Joins the printed elements with ", ". An empty collection yields an empty string.
	 */
	private static String iPrint(Collection<?> c) {
		StringBuffer sb = new StringBuffer();

		for (final Object o : c) {
			// The separator goes in only once something has been appended. An item that prints as
			// an empty string therefore gets no separator before the next item.
			if (sb.length() > 0)
				sb.append(", ");
			sb.append(iPrint(o));
		}

		return sb.toString();
	}

	@Override
	public String caseIdentifiable(Identifiable o) {
		// Uses the identifiable print service fetched from the shared instance for
		// IdentifiablePackage, so generic identifiables print the same way here as in that
		// package.
		return ((IdentifiablePrintService) ((PrintService.Internal) instance)
				.getService(IdentifiablePackage.eINSTANCE)).caseIdentifiable(o);
	}

	@Override
	public String caseARObject(ARObject o) {
		// Last fallback for an ARObject with no more specific case; the infrastructure print
		// service supplies the text.
		return ((InfrastructurePrintService) ((PrintService.Internal) instance)
				.getService(InfrastructurePackage.eINSTANCE)).caseARObject(o);
	}
}
