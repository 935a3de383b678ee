package com.calveria.ab.common30.print;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.InfrastructurePackage;
import autosar3x.genericstructure.infrastructure.identifiable.ARElement;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.genericstructure.infrastructure.identifiable.IdentifiablePackage;
import autosar3x.genericstructure.infrastructure.identifiable.PackageableElement;
import autosar3x.system.fibex.fibexcore.FibexElement;
import autosar3x.system.fibex.fibexcore.FibexcorePackage;
import autosar3x.system.fibex.fibexcore.corecommunication.AbstractSignal;
import autosar3x.system.fibex.fibexcore.corecommunication.DcmIPdu;
import autosar3x.system.fibex.fibexcore.corecommunication.DynamicPart;
import autosar3x.system.fibex.fibexcore.corecommunication.Frame;
import autosar3x.system.fibex.fibexcore.corecommunication.FramePort;
import autosar3x.system.fibex.fibexcore.corecommunication.FrameTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.IPdu;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduGroup;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduPort;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduTiming;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignal;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignalToIPduMapping;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignalTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.MultiplexedIPdu;
import autosar3x.system.fibex.fibexcore.corecommunication.MultiplexedPart;
import autosar3x.system.fibex.fibexcore.corecommunication.NPdu;
import autosar3x.system.fibex.fibexcore.corecommunication.NmPdu;
import autosar3x.system.fibex.fibexcore.corecommunication.Pdu;
import autosar3x.system.fibex.fibexcore.corecommunication.PduToFrameMapping;
import autosar3x.system.fibex.fibexcore.corecommunication.SignalIPdu;
import autosar3x.system.fibex.fibexcore.corecommunication.SignalPort;
import autosar3x.system.fibex.fibexcore.corecommunication.StaticPart;
import autosar3x.system.fibex.fibexcore.corecommunication.SystemSignal;
import autosar3x.system.fibex.fibexcore.corecommunication.SystemSignalGroup;
import autosar3x.system.fibex.fibexcore.corecommunication.util.CorecommunicationSwitch;
import autosar3x.system.fibex.fibexcore.coretopology.CommConnectorPort;
import autosar3x.system.fibex.fibexcore.coretopology.CoretopologyPackage;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

/**
 * Printing switch for the communication package. Almost every case here returns null. In an EMF
 * switch, null means "not handled", so doSwitch moves on to the next more general case of the same
 * element. The chain ends in the delegated cases at the bottom of this class, and whatever those
 * produce becomes the printed text.
 */
class CorecommunicationPrintService extends
		CorecommunicationSwitch<String> implements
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
	 * @param frameTriggering
	 *            the target of the switch
	 * @return the element printed
	 * @see autosar3x.system.fibex.fibexcore.corecommunication.util.CorecommunicationSwitch#caseFrameTriggering(autosar3x.system.fibex.fibexcore.corecommunication.FrameTriggering)
	 */
	@Override
	public String caseFrameTriggering(FrameTriggering frameTriggering) {
		// Null lets the switch continue to more general cases. Returning text here would stop the
		// chain at this level and hide what the general cases print.
		return null;
	}

	/**
	 * Returns the result of printing the specified element. This method will be
	 * invoked at every level.
	 * 
	 * @param frame
	 *            the target of the switch
	 * @return the element printed
	 * @see autosar3x.system.fibex.fibexcore.corecommunication.util.CorecommunicationSwitch#caseFrame(autosar3x.system.fibex.fibexcore.corecommunication.Frame)
	 */
	@Override
	public String caseFrame(Frame frame) {
		// Frames fall through to the general cases like the other null-returning cases.
		return null;
	}

	/**
	 * Returns the result of printing the specified element. This method will be
	 * invoked at every level.
	 * 
	 * @param pduToFrameMapping
	 *            the target of the switch
	 * @return the element printed
	 * @see autosar3x.system.fibex.fibexcore.corecommunication.util.CorecommunicationSwitch#casePduToFrameMapping(autosar3x.system.fibex.fibexcore.corecommunication.PduToFrameMapping)
	 */
	@Override
	public String casePduToFrameMapping(PduToFrameMapping pduToFrameMapping) {
		// A mapping gets no text of its own here. Its printed form comes from whichever general
		// case answers first.
		return null;
	}

	/**
	 * Returns the result of printing the specified element. This method will be
	 * invoked at every level.
	 * 
	 * @param pdu
	 *            the target of the switch
	 * @return the element printed
	 * @see autosar3x.system.fibex.fibexcore.corecommunication.util.CorecommunicationSwitch#casePdu(autosar3x.system.fibex.fibexcore.corecommunication.Pdu)
	 */
	@Override
	public String casePdu(Pdu pdu) {
		// Returning null here also keeps any more specific case that already returned null from
		// ending with no text.
		return null;
	}

	/**
	 * Returns the result of printing the specified element. This method will be
	 * invoked at every level.
	 * 
	 * @param framePort
	 *            the target of the switch
	 * @return the element printed
	 * @see autosar3x.system.fibex.fibexcore.corecommunication.util.CorecommunicationSwitch#caseFramePort(autosar3x.system.fibex.fibexcore.corecommunication.FramePort)
	 */
	@Override
	public String caseFramePort(FramePort framePort) {
		// Ports fall through to the delegated general cases.
		return null;
	}

	/**
	 * Returns the result of printing the specified element. This method will be
	 * invoked at every level.
	 * 
	 * @param iPduTriggering
	 *            the target of the switch
	 * @return the element printed
	 * @see autosar3x.system.fibex.fibexcore.corecommunication.util.CorecommunicationSwitch#caseIPduTriggering(autosar3x.system.fibex.fibexcore.corecommunication.IPduTriggering)
	 */
	@Override
	public String caseIPduTriggering(IPduTriggering iPduTriggering) {
		// Triggerings fall through like the frame triggering case above.
		return null;
	}

	/**
	 * Returns the result of printing the specified element. This method will be
	 * invoked at every level.
	 * 
	 * @param iPduTiming
	 *            the target of the switch
	 * @return the element printed
	 * @see autosar3x.system.fibex.fibexcore.corecommunication.util.CorecommunicationSwitch#caseIPduTiming(autosar3x.system.fibex.fibexcore.corecommunication.IPduTiming)
	 */
	@Override
	public String caseIPduTiming(IPduTiming iPduTiming) {
		return null;
	}

	/**
	 * Returns the result of printing the specified element. This method will be
	 * invoked at every level.
	 * 
	 * @param iSignalToIPduMapping
	 *            the target of the switch
	 * @return the element printed
	 * @see autosar3x.system.fibex.fibexcore.corecommunication.util.CorecommunicationSwitch#caseISignalToIPduMapping(autosar3x.system.fibex.fibexcore.corecommunication.ISignalToIPduMapping)
	 */
	@Override
	public String caseISignalToIPduMapping(
			ISignalToIPduMapping iSignalToIPduMapping) {
		// No text of its own. Falls through.
		return null;
	}

	/**
	 * Returns the result of printing the specified element. This method will be
	 * invoked at every level.
	 * 
	 * @param iSignal
	 *            the target of the switch
	 * @return the element printed
	 * @see autosar3x.system.fibex.fibexcore.corecommunication.util.CorecommunicationSwitch#caseISignal(autosar3x.system.fibex.fibexcore.corecommunication.ISignal)
	 */
	@Override
	public String caseISignal(ISignal iSignal) {
		// Signals get their text from the general cases.
		return null;
	}

	/**
	 * Returns the result of printing the specified element. This method will be
	 * invoked at every level.
	 * 
	 * @param abstractSignal
	 *            the target of the switch
	 * @return the element printed
	 * @see autosar3x.system.fibex.fibexcore.corecommunication.util.CorecommunicationSwitch#caseAbstractSignal(autosar3x.system.fibex.fibexcore.corecommunication.AbstractSignal)
	 */
	@Override
	public String caseAbstractSignal(AbstractSignal abstractSignal) {
		// Null keeps the chain going for every element that reaches this case.
		return null;
	}

	/**
	 * Returns the result of printing the specified element. This method will be
	 * invoked at every level.
	 * 
	 * @param iPduPort
	 *            the target of the switch
	 * @return the element printed
	 * @see autosar3x.system.fibex.fibexcore.corecommunication.util.CorecommunicationSwitch#caseIPduPort(autosar3x.system.fibex.fibexcore.corecommunication.IPduPort)
	 */
	@Override
	public String caseIPduPort(IPduPort iPduPort) {
		return null;
	}

	/**
	 * Returns the result of printing the specified element. This method will be
	 * invoked at every level.
	 * 
	 * @param iPdu
	 *            the target of the switch
	 * @return the element printed
	 * @see autosar3x.system.fibex.fibexcore.corecommunication.util.CorecommunicationSwitch#caseIPdu(autosar3x.system.fibex.fibexcore.corecommunication.IPdu)
	 */
	@Override
	public String caseIPdu(IPdu iPdu) {
		// Null, so the switch moves on to the more general cases.
		return null;
	}

	/**
	 * Returns the result of printing the specified element. This method will be
	 * invoked at every level.
	 * 
	 * @param iSignalTriggering
	 *            the target of the switch
	 * @return the element printed
	 * @see autosar3x.system.fibex.fibexcore.corecommunication.util.CorecommunicationSwitch#caseISignalTriggering(autosar3x.system.fibex.fibexcore.corecommunication.ISignalTriggering)
	 */
	@Override
	public String caseISignalTriggering(ISignalTriggering iSignalTriggering) {
		return null;
	}

	/**
	 * Returns the result of printing the specified element. This method will be
	 * invoked at every level.
	 * 
	 * @param signalPort
	 *            the target of the switch
	 * @return the element printed
	 * @see autosar3x.system.fibex.fibexcore.corecommunication.util.CorecommunicationSwitch#caseSignalPort(autosar3x.system.fibex.fibexcore.corecommunication.SignalPort)
	 */
	@Override
	public String caseSignalPort(SignalPort signalPort) {
		return null;
	}

	/**
	 * Returns the result of printing the specified element. This method will be
	 * invoked at every level.
	 * 
	 * @param nPdu
	 *            the target of the switch
	 * @return the element printed
	 * @see autosar3x.system.fibex.fibexcore.corecommunication.util.CorecommunicationSwitch#caseNPdu(autosar3x.system.fibex.fibexcore.corecommunication.NPdu)
	 */
	@Override
	public String caseNPdu(NPdu nPdu) {
		return null;
	}

	/**
	 * Returns the result of printing the specified element. This method will be
	 * invoked at every level.
	 * 
	 * @param dcmIPdu
	 *            the target of the switch
	 * @return the element printed
	 * @see autosar3x.system.fibex.fibexcore.corecommunication.util.CorecommunicationSwitch#caseDcmIPdu(autosar3x.system.fibex.fibexcore.corecommunication.DcmIPdu)
	 */
	@Override
	public String caseDcmIPdu(DcmIPdu dcmIPdu) {
		// Null, like the other PDU cases in this class.
		return null;
	}

	/**
	 * Returns the result of printing the specified element. This method will be
	 * invoked at every level.
	 * 
	 * @param dynamicPart
	 *            the target of the switch
	 * @return the element printed
	 * @see autosar3x.system.fibex.fibexcore.corecommunication.util.CorecommunicationSwitch#caseDynamicPart(autosar3x.system.fibex.fibexcore.corecommunication.DynamicPart)
	 */
	@Override
	public String caseDynamicPart(DynamicPart dynamicPart) {
		return null;
	}

	/**
	 * Returns the result of printing the specified element. This method will be
	 * invoked at every level.
	 * 
	 * @param multiplexedPart
	 *            the target of the switch
	 * @return the element printed
	 * @see autosar3x.system.fibex.fibexcore.corecommunication.util.CorecommunicationSwitch#caseMultiplexedPart(autosar3x.system.fibex.fibexcore.corecommunication.MultiplexedPart)
	 */
	@Override
	public String caseMultiplexedPart(MultiplexedPart multiplexedPart) {
		return null;
	}

	/**
	 * Returns the result of printing the specified element. This method will be
	 * invoked at every level.
	 * 
	 * @param signalIPdu
	 *            the target of the switch
	 * @return the element printed
	 * @see autosar3x.system.fibex.fibexcore.corecommunication.util.CorecommunicationSwitch#caseSignalIPdu(autosar3x.system.fibex.fibexcore.corecommunication.SignalIPdu)
	 */
	@Override
	public String caseSignalIPdu(SignalIPdu signalIPdu) {
		// Text returned here would take precedence over the general cases for this element.
		return null;
	}

	/**
	 * Returns the result of printing the specified element. This method will be
	 * invoked at every level.
	 * 
	 * @param iPduGroup
	 *            the target of the switch
	 * @return the element printed
	 * @see autosar3x.system.fibex.fibexcore.corecommunication.util.CorecommunicationSwitch#caseIPduGroup(autosar3x.system.fibex.fibexcore.corecommunication.IPduGroup)
	 */
	@Override
	public String caseIPduGroup(IPduGroup iPduGroup) {
		return null;
	}

	/**
	 * Returns the result of printing the specified element. This method will be
	 * invoked at every level.
	 * 
	 * @param multiplexedIPdu
	 *            the target of the switch
	 * @return the element printed
	 * @see autosar3x.system.fibex.fibexcore.corecommunication.util.CorecommunicationSwitch#caseMultiplexedIPdu(autosar3x.system.fibex.fibexcore.corecommunication.MultiplexedIPdu)
	 */
	@Override
	public String caseMultiplexedIPdu(MultiplexedIPdu multiplexedIPdu) {
		// Falls through like the other PDU kinds.
		return null;
	}

	/**
	 * Returns the result of printing the specified element. This method will be
	 * invoked at every level.
	 * 
	 * @param staticPart
	 *            the target of the switch
	 * @return the element printed
	 * @see autosar3x.system.fibex.fibexcore.corecommunication.util.CorecommunicationSwitch#caseStaticPart(autosar3x.system.fibex.fibexcore.corecommunication.StaticPart)
	 */
	@Override
	public String caseStaticPart(StaticPart staticPart) {
		return null;
	}

	/**
	 * Returns the result of printing the specified element. This method will be
	 * invoked at every level.
	 * 
	 * @param nmPdu
	 *            the target of the switch
	 * @return the element printed
	 * @see autosar3x.system.fibex.fibexcore.corecommunication.util.CorecommunicationSwitch#caseNmPdu(autosar3x.system.fibex.fibexcore.corecommunication.NmPdu)
	 */
	@Override
	public String caseNmPdu(NmPdu nmPdu) {
		return null;
	}

	/**
	 * Returns the result of printing the specified element. This method will be
	 * invoked at every level.
	 * 
	 * @param systemSignalGroup
	 *            the target of the switch
	 * @return the element printed
	 * @see autosar3x.system.fibex.fibexcore.corecommunication.util.CorecommunicationSwitch#caseSystemSignalGroup(autosar3x.system.fibex.fibexcore.corecommunication.SystemSignalGroup)
	 */
	@Override
	public String caseSystemSignalGroup(SystemSignalGroup systemSignalGroup) {
		// Signal groups fall through to the general cases.
		return null;
	}

	/**
	 * Returns the result of printing the specified element. This method will be
	 * invoked at every level.
	 * 
	 * @param systemSignal
	 *            the target of the switch
	 * @return the element printed
	 * @see autosar3x.system.fibex.fibexcore.corecommunication.util.CorecommunicationSwitch#caseSystemSignal(autosar3x.system.fibex.fibexcore.corecommunication.SystemSignal)
	 */
	@Override
	public String caseSystemSignal(SystemSignal systemSignal) {
		// Falls through like the other signal cases.
		return null;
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

		// The separator goes only between items. For example, "p1" and "p2" give "p1, p2", and an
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

		// Many null-returning cases above end here. Whatever the identifiable service returns
		// becomes the printed text.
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
		//
		// delegate to the print service of the owning package
		CoretopologyPrintService theService = (CoretopologyPrintService) (((PrintService.Internal) PrintService.instance)
				.getService(CoretopologyPackage.eINSTANCE));

		// The coretopology service builds the "ECU: direction - name and path" text for ports. The
		// lookup above requires that service to be registered, or the cast fails.
		return theService.caseCommConnectorPort(commConnectorPort);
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

		// FibexElement is handled by the fibex core service, so it prints the same from every
		// package.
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

		// Delegated to the identifiable service like the other inherited cases.
		return theService.casePackageableElement(packageableElement);
	}

	/**
	 * Returns the result of printing the specified element. This method will be
	 * invoked at every level.
	 * 
	 * @param aRElement
	 *            the target of the switch
	 * @return the element printed
	 * @see autosar3x.genericstructure.infrastructure.identifiable.util.IdentifiableSwitch#caseARElement(autosar3x.genericstructure.infrastructure.identifiable.ARElement)
	 */
	@Override
	public String caseARElement(ARElement aRElement) {
		//
		// delegate to the print service of the owning package
		IdentifiablePrintService theService = (IdentifiablePrintService) (((PrintService.Internal) PrintService.instance)
				.getService(IdentifiablePackage.eINSTANCE));

		// Delegated to the identifiable service like the other inherited cases.
		return theService.caseARElement(aRElement);
	}

} // CorecommunicationPrintService
