/*
 * Renders a sender-receiver to signal mapping as one line naming the signal, the component
 * prototypes, the port prototype and the data element, with "?" for any part that is missing. Any
 * other object falls back to the infrastructure print service fetched through the shared instance.
 */
package com.calveria.ab.common21.print;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.InfrastructurePackage;
import autosar21.system.datamapping.SenderReceiverToSignalMapping;
import autosar21.system.datamapping.util.DatamappingSwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

/**
 * Print Service.
 */
class DatamappingPrintService extends DatamappingSwitch<String> implements PrintService {

	/**
	 * Service used to print objects.
	 */
	public String print(Object o) {
		return doSwitch((EObject) o);
	}

	/**
	 * Example: signal Sig, prototypes that print as A and B, port P and element D give "Sig - A, B
	 * , P , D". Prototypes are printed through the shared instance and joined with ", ". An empty
	 * prototype list prints as "?" rather than an empty string.
	 */
	public String caseSenderReceiverToSignalMapping(SenderReceiverToSignalMapping srtsm) {
		return new StringBuilder()
				.append(srtsm.getSignal() == null ? "?" : srtsm.getSignal().getShortName())
				.append(" - ")
				.append(srtsm.getDataElement() != null && !srtsm.getDataElement().getComponentPrototypes().isEmpty() ? iPrint(srtsm
						.getDataElement().getComponentPrototypes()) : "?")
				.append(" , ")
				.append(srtsm.getDataElement() != null && srtsm.getDataElement().getPortPrototype() != null ? srtsm
						.getDataElement().getPortPrototype().getShortName() : "?")
				.append(" , ")
				.append(srtsm.getDataElement() != null && srtsm.getDataElement().getDataElement() != null ? srtsm
						.getDataElement().getDataElement().getShortName() : "?")
				.toString();
	}

	/**
	 * Routes nested objects, such as component prototypes, back through the shared instance.
	 */
	private static String iPrint(Object o) {
		return instance.print(o);
	}

	private static String iPrint(Collection<?> c) {
		StringBuffer sb = new StringBuffer();

		for (final Object o : c) {
			if (sb.length() > 0)
				sb.append(", ");
			sb.append(iPrint(o));
		}

		return sb.toString();
	}

	@Override
	public String caseARObject(ARObject o) {
		return ((InfrastructurePrintService) ((PrintService.Internal) instance)
				.getService(InfrastructurePackage.eINSTANCE)).caseARObject(o);
	}
}
