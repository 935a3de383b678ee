/*
 * Renders FlexRay topology objects by deferring to more general packages. The cluster, connector
 * and controller cases here all return null, so the generated FlexraytopologySwitch falls through
 * to its supertype cases. Each of those fetches the coretopology, fibexcore, identifiable or
 * infrastructure service from the shared PrintService.instance and calls the matching case
 * directly. A cluster's text therefore comes from the first supertype case that returns non-null.
 */
package com.calveria.ab.common30.print;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.InfrastructurePackage;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.genericstructure.infrastructure.identifiable.IdentifiablePackage;
import autosar3x.genericstructure.infrastructure.identifiable.PackageableElement;
import autosar3x.system.fibex.fibex4flexray.flexraytopology.FlexRayCommunicationConnector;
import autosar3x.system.fibex.fibex4flexray.flexraytopology.FlexrayCluster;
import autosar3x.system.fibex.fibex4flexray.flexraytopology.FlexrayCommunicationController;
import autosar3x.system.fibex.fibex4flexray.flexraytopology.util.FlexraytopologySwitch;
import autosar3x.system.fibex.fibexcore.FibexElement;
import autosar3x.system.fibex.fibexcore.FibexcorePackage;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationCluster;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationConnector;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationController;
import autosar3x.system.fibex.fibexcore.coretopology.CoretopologyPackage;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

/**
 * print service for flexraytopology package elements
 * 
 */
class FlexraytopologyPrintService 
	extends FlexraytopologySwitch<String> 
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
	 * @see autosar3x.system.fibex.fibex4flexray.flexraytopology.util.FlexraytopologySwitch#caseFlexrayCluster(autosar3x.system.fibex.fibex4flexray.flexraytopology.FlexrayCluster)
	 */
	@Override
	public String caseFlexrayCluster(FlexrayCluster object)
	{
		// Returning null leaves the text to the supertype cases, starting with
		// caseCommunicationCluster below.
		return null;
	};

	/*
	 *  (non-Javadoc)
	 * @see autosar3x.system.fibex.fibex4flexray.flexraytopology.util.FlexraytopologySwitch#caseFlexRayCommunicationConnector(autosar3x.system.fibex.fibex4flexray.flexraytopology.FlexRayCommunicationConnector)
	 */
	@Override
	public String caseFlexRayCommunicationConnector(
			FlexRayCommunicationConnector object)
	{
		// Returning null hands the connector on to caseCommunicationConnector and the more general
		// cases.
		return null;
	};

	/*
	 *  (non-Javadoc)
	 * @see autosar3x.system.fibex.fibex4flexray.flexraytopology.util.FlexraytopologySwitch#caseFlexrayCommunicationController(autosar3x.system.fibex.fibex4flexray.flexraytopology.FlexrayCommunicationController)
	 */
	@Override
	public String caseFlexrayCommunicationController(
			FlexrayCommunicationController object)
	{
		// Returning null hands the controller on to caseCommunicationController and the more
		// general cases.
		return null;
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
		// Joins the printed items with ", " and returns "" for an empty collection. Items that
		// print as empty text before the first non-empty one add no separator.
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
	public String caseCommunicationCluster(CommunicationCluster o)
	{
		// The coretopology service is called at the cluster level only, not through its print, so
		// the object is not dispatched again. The registry must hold a CoretopologyPrintService
		// for CoretopologyPackage.
		return ((CoretopologyPrintService) ((PrintService.Internal) PrintService.instance)
				.getService(CoretopologyPackage.eINSTANCE)).caseCommunicationCluster(o);
	}

	@Override
	public String caseFibexElement(FibexElement o)
	{
		// The registry must hold a FibexcorePrintService for FibexcorePackage, or the cast throws
		// ClassCastException.
		return ((FibexcorePrintService) ((PrintService.Internal) PrintService.instance)
				.getService(FibexcorePackage.eINSTANCE)).caseFibexElement(o);
	}

	@Override
	public String casePackageableElement(PackageableElement o)
	{
		// Calls the identifiable service's packageable-element case directly.
		return ((IdentifiablePrintService) ((PrintService.Internal) PrintService.instance)
				.getService(IdentifiablePackage.eINSTANCE)).casePackageableElement(o);
	}

	@Override
	public String caseIdentifiable(Identifiable o)
	{
		// Calls the identifiable service's identifiable case directly.
		return ((IdentifiablePrintService) ((PrintService.Internal) PrintService.instance)
				.getService(IdentifiablePackage.eINSTANCE)).caseIdentifiable(o);
	}

	@Override
	public String caseARObject(ARObject o)
	{
		// Hands ARObjects to the infrastructure package's service.
		return ((InfrastructurePrintService) ((PrintService.Internal) PrintService.instance)
				.getService(InfrastructurePackage.eINSTANCE)).caseARObject(o);
	}

	@Override
	public String caseCommunicationConnector(CommunicationConnector o)
	{
		// Uses the same coretopology lookup as the cluster case, at the connector level.
		return ((CoretopologyPrintService) ((PrintService.Internal) PrintService.instance)
				.getService(CoretopologyPackage.eINSTANCE)).caseCommunicationConnector(o);
	}

	@Override
	public String caseCommunicationController(CommunicationController o)
	{
		// Uses the same coretopology lookup, at the controller level.
		return ((CoretopologyPrintService) ((PrintService.Internal) PrintService.instance)
				.getService(CoretopologyPackage.eINSTANCE)).caseCommunicationController(o);
	}

}
