/*
 * Describes a software-component-to-ECU mapping component as one line of text through the EMF type
 * switch it extends. The mapping case chains the reference names that
 * IdentifiableUtil21.getRefName gives for the target prototype, each context prototype and the
 * software composition. It writes "none" for an empty context list or a missing composition.
 * ARObject is forwarded to the infrastructure print service found through the shared instance.
 */
package com.calveria.ab.common21.print;

import autosar21.genericstructure.infrastructure.InfrastructurePackage;
import autosar21.swcomponent.composition.ComponentPrototype;
import autosar21.system.swmapping.instanceref.SwCompToEcuMappingComponent;

import com.calveria.ab.common21.utils.IdentifiableUtil21;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

/**
 * Print service for the model swmapping_instanceref
 */
class Swmapping_InstancerefPrintService extends
		autosar21.system.swmapping.instanceref.util.InstancerefSwitch<String> implements PrintService {

	/**
	 * {@inheritDoc}
	 * @see com.calveria.ab.common21.print.PrintService#print(java.lang.Object)
	 */
	public String print(Object object) {
		return doSwitch((EObject) object);
	}

	@Override
	public String caseSwCompToEcuMappingComponent(SwCompToEcuMappingComponent object) {
		String result;
		
		// Example: target T, context prototypes A and B, and composition C give "target: T -
		// context: A B - soft comp: C"; with no context and no composition the result is "target:
		// T - context: none - soft comp: none".
		result = new StringBuilder()
			.append("target: ")
			.append(IdentifiableUtil21.getRefName(object.getTargetComponentPrototype()))
			.append(" - context:")
			.toString();

		if (!object.getComponentPrototypes().isEmpty()) {
			for (ComponentPrototype cp : object.getComponentPrototypes()) {
				// Each context name is appended after a space in list order, so the space that
				// follows "context:" comes from this step.
				result = new StringBuilder()
					.append(result)
					.append(" ")
					.append(IdentifiableUtil21.getRefName(cp))
					.toString();
			}
		} else {
			result = new StringBuilder()
				.append(result)
				.append(" none")
				.toString();
		}
		
		result = new StringBuilder().append(result).append(" - soft comp: ").toString();
		
		if (object.getSoftwareComposition() == null) {
			result = new StringBuilder()
				.append(result)
				.append("none")
				.toString();
		} else {
			result = new StringBuilder()
				.append(result)
				.append(IdentifiableUtil21.getRefName(object.getSoftwareComposition()))
				.toString();
		}
		
		return result;

	}
	
	/**
	 * Do print with object.
	 *
	 * @param object
	 *            the object
	 *
	 * @return the string
	 */
	private static String iPrint(Object object) {
		return instance.print(object);
	}

	/**
	 * Do print with collection.
	 *
	 * @param collection
	 *            the collection
	 *
	 * @return the string
	 */
	private static String iPrint(Collection<?> collection) {
		StringBuffer buffer = new StringBuffer();
		for (Object object : collection) {
			if (buffer.length() > 0) {
				buffer.append(", ");
			}
			buffer.append(iPrint(object));
		}
		return buffer.toString();
	}

	@Override
	public String caseARObject(autosar21.genericstructure.infrastructure.ARObject o) {
		return ((InfrastructurePrintService) ((Internal) instance)
				.getService(InfrastructurePackage.eINSTANCE)).caseARObject(o);
	}
}
