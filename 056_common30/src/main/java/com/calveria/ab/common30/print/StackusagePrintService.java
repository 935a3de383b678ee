/*
 * Labels stack-usage records by their kind and the ECU they refer to, using the generated EMF
 * switch for the stack-usage package. The measured, rough-estimate and worst-case cases each put a
 * fixed phrase before the reference name that IdentifiableUtil30 derives from the record's ECU
 * reference. Identifiable and ARObject are forwarded to the print services registered for their
 * packages on the shared instance.
 */
package com.calveria.ab.common30.print;

import autosar3x.commonstructure.resourceconsumption.stackusage.MeasuredStackUsage;
import autosar3x.commonstructure.resourceconsumption.stackusage.RoughEstimateStackUsage;
import autosar3x.commonstructure.resourceconsumption.stackusage.WorstCaseStackUsage;
import autosar3x.commonstructure.resourceconsumption.stackusage.util.StackusageSwitch;
import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.InfrastructurePackage;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.genericstructure.infrastructure.identifiable.IdentifiablePackage;

import com.calveria.ab.common30.utils.IdentifiableUtil30;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class StackusagePrintService
	extends
	StackusageSwitch<String>
	implements
	PrintService {
	public String print(Object object) {
		return doSwitch((EObject)object);
	}

	@Override
	public String caseMeasuredStackUsage(MeasuredStackUsage object) {
		// If getRefName returns EcuA for the record's ECU reference, the label is "measured stack
		// usage on: EcuA"; the two cases below follow the same pattern with their own phrase.
		return "measured stack usage on: " + IdentifiableUtil30.getRefName(object.getEcu());
	}

	@Override
	public String caseRoughEstimateStackUsage(RoughEstimateStackUsage object) {
		return "rough estimate stack usage on: " + IdentifiableUtil30.getRefName(object.getEcu());
	}

	@Override
	public String caseWorstCaseStackUsage(WorstCaseStackUsage object) {
		return "worst case stack usage on: " + IdentifiableUtil30.getRefName(object.getEcu());
	}

	private static String iPrint(Object object) {
		return instance.print(object);
	}

	/**
	 * Prints each element through the shared instance and separates the results with ", "; an
	 * empty collection gives "".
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
		// Identifiable objects are printed by the identifiable package's service, which must be an
		// IdentifiablePrintService for the cast to hold.
		return ((IdentifiablePrintService)((PrintService.Internal)instance).getService(IdentifiablePackage.eINSTANCE)).caseIdentifiable(object);
	}

	@Override
	public String caseARObject(ARObject object) {
		return ((InfrastructurePrintService)((PrintService.Internal)instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(object);
	}
}
