/*
 * Describes stack usage entries as short text naming the ECU they apply to, via the EMF type
 * switch this class extends. The measured, rough-estimate and worst-case cases each build their
 * own label followed by the reference name that IdentifiableUtil21.getRefName gives for the
 * entry's ECU. Aggregated stack usage is forwarded to the swmapping print service and ARObject to
 * the infrastructure print service, both fetched from the shared instance through
 * Internal.getService. The iPrint helpers route nested values back through the shared instance.
 */
package com.calveria.ab.common21.print;

import autosar21.swcomponent.resources.stackusage.MeasuredStackUsage;
import autosar21.swcomponent.resources.stackusage.RoughEstimateStackUsage;
import autosar21.swcomponent.resources.stackusage.WorstCaseStackUsage;
import autosar21.genericstructure.infrastructure.InfrastructurePackage;
import autosar21.system.swmapping.SwmappingPackage;

import com.calveria.ab.common21.utils.IdentifiableUtil21;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

/**
 * Print service for the model stackusage
 */
class StackusagePrintService extends
		autosar21.swcomponent.resources.stackusage.util.StackusageSwitch<String> implements PrintService {

	/**
	 * {@inheritDoc}
	 * @see com.calveria.ab.common21.print.PrintService#print(java.lang.Object)
	 */
	public String print(Object object) {
		return doSwitch((EObject) object);
	}

	@Override
	public String caseMeasuredStackUsage(MeasuredStackUsage object) {
		// Example: a measured entry whose ECU reference name is E1 prints as "measured stack usage
		// on: E1"; the three stack-usage cases differ only in this leading label.
		return new StringBuilder().append("measured stack usage on: ").append(IdentifiableUtil21.getRefName(object.getEcu())).toString();
	}

	@Override
	public String caseRoughEstimateStackUsage(RoughEstimateStackUsage object) {
		return new StringBuilder().append("rough estimate stack usage on: ").append(IdentifiableUtil21.getRefName(object.getEcu())).toString();
	}

	@Override
	public String caseWorstCaseStackUsage(WorstCaseStackUsage object) {
		return new StringBuilder().append("worst case stack usage on: ").append(IdentifiableUtil21.getRefName(object.getEcu())).toString();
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
	public String caseAggregatedStackUsage(autosar21.system.swmapping.AggregatedStackUsage o) {
		// Aggregated stack usage is a type from the swmapping package, so its text comes from that
		// package's print service rather than from this class.
		return ((SwmappingPrintService) ((Internal) instance)
				.getService(SwmappingPackage.eINSTANCE)).caseAggregatedStackUsage(o);
	}

	@Override
	public String caseARObject(autosar21.genericstructure.infrastructure.ARObject o) {
		return ((InfrastructurePrintService) ((Internal) instance)
				.getService(InfrastructurePackage.eINSTANCE)).caseARObject(o);
	}
}
