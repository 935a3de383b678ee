package com.calveria.ab.common30.print;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.InfrastructurePackage;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.genericstructure.infrastructure.identifiable.IdentifiablePackage;
import autosar3x.genericstructure.infrastructure.identifiable.PackageableElement;
import autosar3x.system.fibex.fibexcore.FibexElement;
import autosar3x.system.fibex.fibexcore.FibexcorePackage;
import autosar3x.system.fibex.fibexcore.coretopology.CommConnectorPort;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationCluster;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationConnector;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationController;
import autosar3x.system.fibex.fibexcore.coretopology.EcuInstance;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;
import autosar3x.system.fibex.fibexcore.coretopology.util.CoretopologySwitch;

import com.calveria.ab.common30.utils.IdentifiableUtil30;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

/**
 * Printing switch for the topology package. Clusters, channels and ECU instances print their short
 * name. Connectors and controllers return null and fall through to the delegated general cases.
 */
class CoretopologyPrintService extends
		CoretopologySwitch<String> implements
		PrintService {

	/**
	 * (non-Javadoc)
	 * 
	 * @see PrintService
	 */
	@Override
	public String print(Object object) {
		// The argument must be an EObject. Anything else fails here with a ClassCastException
		// before any case runs.
		return doSwitch((EObject) object);
	}

	/**
	 * Returns the result of printing the specified element. This method will be
	 * invoked at every level.
	 * 
	 * @param communicationCluster
	 *            the target of the switch
	 * @return the element printed
	 * @see autosar3x.system.fibex.fibexcore.coretopology.util.CoretopologySwitch#caseCommunicationCluster(autosar3x.system.fibex.fibexcore.coretopology.CommunicationCluster)
	 */
	@Override
	public String caseCommunicationCluster(
			CommunicationCluster communicationCluster) {
		// The short name is returned as it is. A null name lets the switch try the more general
		// cases.
		return communicationCluster.getShortName();
	}

	/**
	 * Returns the result of printing the specified element. This method will be
	 * invoked at every level.
	 * 
	 * @param physicalChannel
	 *            the target of the switch
	 * @return the element printed
	 * @see autosar3x.system.fibex.fibexcore.coretopology.util.CoretopologySwitch#casePhysicalChannel(autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel)
	 */
	@Override
	public String casePhysicalChannel(PhysicalChannel physicalChannel) {
		// A null short name falls through to the more general cases.
		return physicalChannel.getShortName();
	}

	/**
	 * Returns the result of printing the specified element. This method will be
	 * invoked at every level.
	 * 
	 * @param communicationConnector
	 *            the target of the switch
	 * @return the element printed
	 * @see autosar3x.system.fibex.fibexcore.coretopology.util.CoretopologySwitch#caseCommunicationConnector(autosar3x.system.fibex.fibexcore.coretopology.CommunicationConnector)
	 */
	@Override
	public String caseCommunicationConnector(
			CommunicationConnector communicationConnector) {
		// Null makes the switch continue to the general cases for connectors.
		return null;
	}

	/**
	 * Returns the result of printing the specified element. This method will be
	 * invoked at every level.
	 * 
	 * @param communicationController
	 *            the target of the switch
	 * @return the element printed
	 * @see autosar3x.system.fibex.fibexcore.coretopology.util.CoretopologySwitch#caseCommunicationController(autosar3x.system.fibex.fibexcore.coretopology.CommunicationController)
	 */
	@Override
	public String caseCommunicationController(
			CommunicationController communicationController) {
		// Controllers get their text from the general cases.
		return null;
	}

	/**
	 * Returns the result of printing the specified element. This method will be
	 * invoked at every level.
	 * 
	 * @param ecuInstance
	 *            the target of the switch
	 * @return the element printed
	 * @see autosar3x.system.fibex.fibexcore.coretopology.util.CoretopologySwitch#caseEcuInstance(autosar3x.system.fibex.fibexcore.coretopology.EcuInstance)
	 */
	@Override
	public String caseEcuInstance(EcuInstance ecuInstance) {
		// A null short name falls through to the general cases.
		return ecuInstance.getShortName();
	}

	/**
	 * Returns the result of printing the specified element. This method will be
	 * invoked at every level.
	 * 
	 * @param commConnectorPort
	 *            the target of the switch
	 * @return the element printed
	 * @see autosar3x.system.fibex.fibexcore.coretopology.util.CoretopologySwitch#caseCommConnectorPort(autosar3x.system.fibex.fibexcore.coretopology.CommConnectorPort)
	 */
	@Override
	public String caseCommConnectorPort(CommConnectorPort commConnectorPort) {
		// Each link from port to connector to ECU instance to short name is checked. A missing
		// link at any step leaves the name null.
		String rsCompositionName = null;

		if (commConnectorPort.getCommunicationConnector() != null) {
			if (commConnectorPort.getCommunicationConnector().getEcuInstance() != null) {
				if (commConnectorPort.getCommunicationConnector()
						.getEcuInstance().getShortName() != null) {
					rsCompositionName = commConnectorPort
							.getCommunicationConnector().getEcuInstance()
							.getShortName();
				}
			}
		}

		// "?" stands in for the ECU name, so the text keeps its shape.
		if (rsCompositionName == null) {
			rsCompositionName = "?"; //$NON-NLS-1$
		}

		// The result reads "ECU: direction - name and path", for example "EcuA: <direction> -
		// <name and path>". The direction is read without a null check, so a port printed here
		// must have one.
		return new StringBuilder().append(rsCompositionName)
				.append(": ") //$NON-NLS-1$
				.append(commConnectorPort.getCommunicationDirection().getName())
				.append(" - ") //$NON-NLS-1$
				.append(IdentifiableUtil30.getNameAndPath(commConnectorPort))
				.toString();
	}

	/**
	 * Shortcut for printing a single object using the shared print service.
	 * 
	 * @param theValue
	 *            the object to print
	 * @return the textual representation
	 * @see PrintService#print
	 */
	private static String iPrint(Object theValue) {
		// Goes through the shared instance, so each object reaches the service of its own package.
		return PrintService.instance.print(theValue);
	}

	/**
	 * Shortcut for printing a collection of objects using the shared print
	 * service, joining them by a &quot;,&quot;.
	 * 
	 * @param theValue
	 *            the collection of objects to print
	 * @return the textual representation
	 * @see PrintService#print
	 */
	private static String iPrint(Collection<?> theValue) {

		// The separator goes only between items. For example, "a" and "b" give "a, b", and an
		// empty collection gives "".
		StringBuffer sb = new StringBuffer();

		for (Object iPrint : theValue) {
			if (sb.length() > 0) {
				sb.append(", "); //$NON-NLS-1$
			}
			sb.append(iPrint(iPrint));
		}

		return sb.toString();
	}

	/**
	 * Returns the result of printing the specified element. This method will be
	 * invoked at every level.
	 * 
	 * @param fibexElement
	 *            the target of the switch
	 * @return the element printed
	 * @see autosar3x.system.fibex.fibexcore.util.FibexcoreSwitch#caseFibexElement(autosar3x.system.fibex.fibexcore.FibexElement)
	 */
	@Override
	public String caseFibexElement(FibexElement fibexElement) {
		//
		// delegate to the print service of the owning package
		FibexcorePrintService theService = (FibexcorePrintService) (((PrintService.Internal) PrintService.instance)
				.getService(FibexcorePackage.eINSTANCE));

		// The lookup above requires a FibexcorePrintService to be registered for that package, or
		// the cast fails.
		return theService.caseFibexElement(fibexElement);
	}

	/**
	 * Returns the result of printing the specified element. This method will be
	 * invoked at every level.
	 * 
	 * @param packageableElement
	 *            the target of the switch
	 * @return the element printed
	 * @see autosar3x.genericstructure.infrastructure.identifiable.util.IdentifiableSwitch#casePackageableElement(autosar3x.genericstructure.infrastructure.identifiable.PackageableElement)
	 */
	@Override
	public String casePackageableElement(PackageableElement packageableElement) {
		//
		// delegate to the print service of the owning package
		IdentifiablePrintService theService = (IdentifiablePrintService) (((PrintService.Internal) PrintService.instance)
				.getService(IdentifiablePackage.eINSTANCE));

		// Delegated so packageable elements print the same from every package switch.
		return theService.casePackageableElement(packageableElement);
	}

	/**
	 * Returns the result of printing the specified element. This method will be
	 * invoked at every level.
	 * 
	 * @param identifiable
	 *            the target of the switch
	 * @return the element printed
	 * @see autosar3x.genericstructure.infrastructure.identifiable.util.IdentifiableSwitch#caseIdentifiable(autosar3x.genericstructure.infrastructure.identifiable.Identifiable)
	 */
	@Override
	public String caseIdentifiable(Identifiable identifiable) {
		//
		// delegate to the print service of the owning package
		IdentifiablePrintService theService = (IdentifiablePrintService) (((PrintService.Internal) PrintService.instance)
				.getService(IdentifiablePackage.eINSTANCE));

		// The end point for clusters and other elements whose cases above returned null.
		return theService.caseIdentifiable(identifiable);
	}

	/**
	 * Returns the result of printing the specified element. This method will be
	 * invoked at every level.
	 * 
	 * @param aRObject
	 *            the target of the switch
	 * @return the element printed
	 * @see autosar3x.genericstructure.infrastructure.util.InfrastructureSwitch#caseARObject(autosar3x.genericstructure.infrastructure.ARObject)
	 */
	@Override
	public String caseARObject(ARObject aRObject) {
		//
		// delegate to the print service of the owning package
		InfrastructurePrintService theService = (InfrastructurePrintService) (((PrintService.Internal) PrintService.instance)
				.getService(InfrastructurePackage.eINSTANCE));

		// The last delegated level before the default case.
		return theService.caseARObject(aRObject);
	}

} // CoretopologyPrintService
