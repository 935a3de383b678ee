/*
 * Renders heap usage records of the resource consumption model as text using the generated
 * HeapusageSwitch. The measured, rough estimate and worst case kinds each print a fixed prefix
 * followed by the name of their ECU reference, which IdentifiableUtil30.getRefName supplies. When
 * a case returns null, the switch tries the identifiable and ARObject cases, which forward to the
 * services found in the shared PrintService.instance registry.
 */
package com.calveria.ab.common30.print;

import autosar3x.commonstructure.resourceconsumption.heapusage.MeasuredHeapUsage;
import autosar3x.commonstructure.resourceconsumption.heapusage.RoughEstimateHeapUsage;
import autosar3x.commonstructure.resourceconsumption.heapusage.WorstCaseHeapUsage;
import autosar3x.commonstructure.resourceconsumption.heapusage.util.HeapusageSwitch;
import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.InfrastructurePackage;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.genericstructure.infrastructure.identifiable.IdentifiablePackage;

import com.calveria.ab.common30.utils.IdentifiableUtil30;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

/**
 * print service for heapusage package elements
 * 
 */
class HeapusagePrintService 
	extends HeapusageSwitch<String> 
	implements PrintService
{

	/*
	 * (non-Javadoc)
	 * @see com.calveria.ab.common30.print.PrintService#print(java.lang.Object)
	 */
	@Override
	public String print(final Object theEObject)
	{
		// Throws ClassCastException for any argument that is not an EObject.
		return doSwitch((EObject) theEObject);
	}

	/*
	 *  (non-Javadoc)
	 * @see autosar3x.commonstructure.resourceconsumption.heapusage.util.HeapusageSwitch#caseMeasuredHeapUsage(autosar3x.commonstructure.resourceconsumption.heapusage.MeasuredHeapUsage)
	 */
	@Override
	public String caseMeasuredHeapUsage(MeasuredHeapUsage object)
	{
		// The ECU reference is converted to text by IdentifiableUtil30.getRefName. The three heap
		// usage kinds differ only in their prefix.
		return "measured heap usage on: " + IdentifiableUtil30.getRefName(object.getEcu());
	};

	/*
	 *  (non-Javadoc)
	 * @see autosar3x.commonstructure.resourceconsumption.heapusage.util.HeapusageSwitch#caseRoughEstimateHeapUsage(autosar3x.commonstructure.resourceconsumption.heapusage.RoughEstimateHeapUsage)
	 */
	@Override
	public String caseRoughEstimateHeapUsage(RoughEstimateHeapUsage object)
	{
		// Uses the same ECU naming as the measured case, with the rough estimate prefix.
		return "rough estimate heap usage on: " + IdentifiableUtil30.getRefName(object.getEcu());
	};

	/*
	 *  (non-Javadoc)
	 * @see autosar3x.commonstructure.resourceconsumption.heapusage.util.HeapusageSwitch#caseWorstCaseHeapUsage(autosar3x.commonstructure.resourceconsumption.heapusage.WorstCaseHeapUsage)
	 */
	@Override
	public String caseWorstCaseHeapUsage(WorstCaseHeapUsage object)
	{
		// Uses the same ECU naming, with the worst case prefix.
		return "worst case heap usage on: " + IdentifiableUtil30.getRefName(object.getEcu());
	};

	/*
	 * ==================================== UTILS ====================================
	 */
	
	
	
	private static String iPrint(final Object theEObject) 
	{
		// Prints through the shared PrintService.instance instead of this class's own switch.
		return PrintService.instance.print(theEObject);
	}

	private static String iPrint(final Collection<?> theEObjects) 
	{
		// Joins the printed items with ", " and returns "" for an empty collection. A null result
		// is appended as the text null.
		StringBuffer sb = new StringBuffer();
		for(Object obj : theEObjects )
		{
			if (sb.length() > 0) { sb.append(", "); }
			sb.append(iPrint(obj));
		}
		return sb.toString();
	}

	/*
	 * ============================ DELEGATION TO PARENT PACKAGES ============================
	 */
	@Override
	public String caseIdentifiable(Identifiable o)
	{
		// Calls the identifiable service's case directly; the registry must hold an
		// IdentifiablePrintService for IdentifiablePackage.
		return ((IdentifiablePrintService) ((PrintService.Internal) PrintService.instance)
				.getService(IdentifiablePackage.eINSTANCE)).caseIdentifiable(o);
	}

	@Override
	public String caseARObject(ARObject o)
	{
		// Calls the infrastructure service's case directly; the registry must hold an
		// InfrastructurePrintService for InfrastructurePackage.
		return ((InfrastructurePrintService) ((PrintService.Internal) PrintService.instance)
				.getService(InfrastructurePackage.eINSTANCE)).caseARObject(o);
	}

}
