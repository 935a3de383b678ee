/*
 * Describes a heap usage entry as a label for how the usage was obtained (measured, rough estimate
 * or worst case), followed by the reference name of the ECU it applies to. print dispatches by
 * type through the generated EMF switch, and ARObject is passed to the infrastructure package's
 * service.
 */
package com.calveria.ab.common21.print;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.InfrastructurePackage;
import autosar21.swcomponent.resources.heapusage.MeasuredHeapUsage;
import autosar21.swcomponent.resources.heapusage.RoughEstimateHeapUsage;
import autosar21.swcomponent.resources.heapusage.WorstCaseHeapUsage;
import autosar21.swcomponent.resources.heapusage.util.HeapusageSwitch;

import com.calveria.ab.common21.utils.IdentifiableUtil21;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class HeapusagePrintService extends HeapusageSwitch<String> implements PrintService {

	@Override
	public String print(Object obj) {
		return doSwitch((EObject)obj);
	}
	
	@Override
	public String caseMeasuredHeapUsage(MeasuredHeapUsage object) {
		// The result is the label followed by whatever IdentifiableUtil21.getRefName returns for
		// the ECU reference.
		return "measured heap usage on: " + IdentifiableUtil21.getRefName(object.getEcu());
	}
	
	@Override
	public String caseRoughEstimateHeapUsage(RoughEstimateHeapUsage object) {
		return "rough estimate heap usage on: " + IdentifiableUtil21.getRefName(object.getEcu());
	}
	
	@Override
	public String caseWorstCaseHeapUsage(WorstCaseHeapUsage object) {
		return "worst case heap usage on: " + IdentifiableUtil21.getRefName(object.getEcu());
	}

	private static String iPrint(Object o) {
		return PrintService.instance.print(o);
	}

	/**
	 * Joins each element's printed text with ", ", and an empty collection gives "".
	 */
	private static String iPrint(Collection<?> c) {
		StringBuffer sb = new StringBuffer();
		for (Object o : c) {
			if (sb.length() > 0) {
				sb.append(", ");
			}
			sb.append(iPrint(o));
		}
		return sb.toString();
	}

	@Override
	public String caseARObject(ARObject o) {
		return ((InfrastructurePrintService) ((PrintService.Internal) PrintService.instance)
				.getService(InfrastructurePackage.eINSTANCE)).caseARObject(o);
	}
}
