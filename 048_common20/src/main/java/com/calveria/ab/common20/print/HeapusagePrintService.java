/*
 * Describes heap-usage records as text naming the kind of estimate and the ECU it refers to,
 * through the generated HeapusageSwitch. Each of the three record types gets a fixed prefix
 * followed by the ECU reference name from IdentifiableUtil20.getRefName. ARObject handling is
 * delegated to the infrastructure print service found through PrintService.instance.
 */
package com.calveria.ab.common20.print;

import autosar20.genericstructure.infrastructure.ARObject;
import autosar20.genericstructure.infrastructure.InfrastructurePackage;
import autosar20.swcomponent.resources.heapusage.MeasuredHeapUsage;
import autosar20.swcomponent.resources.heapusage.RoughEstimateHeapUsage;
import autosar20.swcomponent.resources.heapusage.WorstCaseHeapUsage;
import autosar20.swcomponent.resources.heapusage.util.HeapusageSwitch;

import com.calveria.ab.common20.utils.IdentifiableUtil20;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class HeapusagePrintService extends HeapusageSwitch<String> implements PrintService
{
	public String print(Object o)
	{
		return doSwitch((EObject)o);
	}

	@Override 
	public String caseMeasuredHeapUsage(MeasuredHeapUsage object)
	{
		// The ECU is rendered by IdentifiableUtil20.getRefName and appended to the prefix; the two
		// cases below follow the same pattern with a different prefix.
		return "measured heap usage on: " + IdentifiableUtil20.getRefName(object.getEcu());
	}

	@Override 
	public String caseRoughEstimateHeapUsage(RoughEstimateHeapUsage object)
	{
		return "rough estimate heap usage on: " + IdentifiableUtil20.getRefName(object.getEcu());
	}

	@Override 
	public String caseWorstCaseHeapUsage(WorstCaseHeapUsage object)
	{
		return "worst case heap usage on: " + IdentifiableUtil20.getRefName(object.getEcu());
	}

	private static String iPrint(Object o)
	{
		return PrintService.instance.print(o);
	}

	private static String iPrint(Collection<?> c)
	{
		StringBuffer sb = new StringBuffer();
		for (Object o : c)
		{
			if (sb.length() > 0)
			{
				sb.append(", ");
			}
			sb.append(iPrint(o));
		}
		return sb.toString();
	}

	@Override 
	public String caseARObject(ARObject o)
	{
		// Relies on PrintService.instance being a PrintService.Internal whose
		// infrastructure-package service is an InfrastructurePrintService; otherwise a cast throws
		// ClassCastException.
		return ((InfrastructurePrintService) ((PrintService.Internal) PrintService.instance)
			.getService(InfrastructurePackage.eINSTANCE)).caseARObject(o);
	}

} // HeapusagePrintService
