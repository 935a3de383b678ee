/*
 * Builds one-line summaries of RTE events and wait points for display. Most event cases follow the
 * layout "shortName : source -> startOnEvent (type name)" and write "?" for each missing
 * reference. Nested references are printed recursively through PrintService.instance, so the
 * service for their own package formats them. For data-received, data-receive-error and
 * operation-invoked events, the port is not read off the event. Instead the private getPort
 * helpers search the model for the internal behavior that owns the event and match its component's
 * ports against the event's interface by qualified name. Any other RTEEvent subclass falls back to
 * its short name.
 */
package com.calveria.ab.common20.print;

import autosar20.genericstructure.infrastructure.ARObject;
import autosar20.genericstructure.infrastructure.Identifiable;
import autosar20.genericstructure.infrastructure.InfrastructurePackage;
import autosar20.swcomponent.components.PPortPrototype;
import autosar20.swcomponent.components.PortPrototype;
import autosar20.swcomponent.components.RPortPrototype;
import autosar20.swcomponent.internalbehavior.InternalBehavior;
import autosar20.swcomponent.internalbehavior.rteevents.AsynchronousServerCallReturnsEvent;
import autosar20.swcomponent.internalbehavior.rteevents.DataReceiveErrorEvent;
import autosar20.swcomponent.internalbehavior.rteevents.DataReceivedEvent;
import autosar20.swcomponent.internalbehavior.rteevents.DataSendCompletedEvent;
import autosar20.swcomponent.internalbehavior.rteevents.ModeSwitchEvent;
import autosar20.swcomponent.internalbehavior.rteevents.OperationInvokedEvent;
import autosar20.swcomponent.internalbehavior.rteevents.RTEEvent;
import autosar20.swcomponent.internalbehavior.rteevents.TimingEvent;
import autosar20.swcomponent.internalbehavior.rteevents.WaitPoint;
import autosar20.swcomponent.internalbehavior.rteevents.util.RteeventsSwitch;
import autosar20.swcomponent.portinterface.ClientServerInterface;
import autosar20.swcomponent.portinterface.SenderReceiverInterface;

import com.calveria.ab.common20.utils.ARPackageUtil;
import com.calveria.ab.common20.utils.IdentifiableUtil20;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.ExtendedMetaData;

class RteeventsPrintService extends RteeventsSwitch<String> implements PrintService {

  @Override
  public String print(Object eObject) {
    // Every specific case below returns a non-null string, so dispatch reaches caseRTEEvent only
    // for event classes that have no case of their own here.
    return doSwitch((EObject) eObject);
  }

  @Override
  public String caseAsynchronousServerCallReturnsEvent(AsynchronousServerCallReturnsEvent asynchronousServerCallReturnsEvent) {
    // The source and the start target are checked for null separately, so an event with neither
    // prints as "name : ? -> ? (type)". The trailing name comes from ExtendedMetaData, which gives
    // the annotated serialized name of the EClass where one exists and otherwise the EClass name.
    return asynchronousServerCallReturnsEvent.getShortName()+" : "+
        (asynchronousServerCallReturnsEvent.getEventSource() != null ? iPrint(asynchronousServerCallReturnsEvent.getEventSource()) : "?")+
        " -> "+ (asynchronousServerCallReturnsEvent.getStartOnEvent() != null ? asynchronousServerCallReturnsEvent.getStartOnEvent().getShortName() : "?")+" ("+ExtendedMetaData.INSTANCE.getName(asynchronousServerCallReturnsEvent.eClass())+")";
  }

  @Override
  public String caseDataReceivedEvent(DataReceivedEvent dataReceivedEvent) {
    // The port lookup runs before the string is built and scans the model. It returns null when
    // the data reference, its data element or that element's interface is missing, or when no
    // matching required port exists.
    final RPortPrototype rpp = getPort(dataReceivedEvent);
    // The port slot prints "?" unless both the data reference and a found port exist. The element
    // slot is checked on its own, so a known element with no matching port prints as "name : ? ,
    // element -> ...".
    return dataReceivedEvent.getShortName()+" : "+
        (dataReceivedEvent.getData() != null && rpp != null ? iPrint(rpp) : "?")+
        " , "+
        (dataReceivedEvent.getData() != null && dataReceivedEvent.getData().getDataElementPrototype() != null ? iPrint(dataReceivedEvent.getData().getDataElementPrototype()) : "?")+
        " -> "+ (dataReceivedEvent.getStartOnEvent() != null ? dataReceivedEvent.getStartOnEvent().getShortName() : "?")+" ("+ExtendedMetaData.INSTANCE.getName(dataReceivedEvent.eClass())+")";
  }

  @Override
  public String caseDataReceiveErrorEvent(DataReceiveErrorEvent dataReceiveErrorEvent) {
    // Uses the same required-port search and the same layout as the data-received case.
    final RPortPrototype rpp = getPort(dataReceiveErrorEvent);
    return dataReceiveErrorEvent.getShortName()+" : "+
        (dataReceiveErrorEvent.getData() != null && rpp != null ? iPrint(rpp) : "?")+
        " , "+
        (dataReceiveErrorEvent.getData() != null && dataReceiveErrorEvent.getData().getDataElementPrototype() != null ? iPrint(dataReceiveErrorEvent.getData().getDataElementPrototype()) : "?")+
        " -> "+ (dataReceiveErrorEvent.getStartOnEvent() != null ? dataReceiveErrorEvent.getStartOnEvent().getShortName() : "?")+" ("+ExtendedMetaData.INSTANCE.getName(dataReceiveErrorEvent.eClass())+")";
  }

  @Override
  public String caseDataSendCompletedEvent(DataSendCompletedEvent dataSendCompletedEvent) {
    // Unlike the receive cases, the event source is read directly off the event, so no model
    // search is needed.
    return dataSendCompletedEvent.getShortName()+" : "+
        (dataSendCompletedEvent.getEventSource() != null ? iPrint(dataSendCompletedEvent.getEventSource()) : "?")+
        " -> "+ (dataSendCompletedEvent.getStartOnEvent() != null ? dataSendCompletedEvent.getStartOnEvent().getShortName() : "?")+" ("+ExtendedMetaData.INSTANCE.getName(dataSendCompletedEvent.eClass())+")";
  }

  @Override
  public String caseWaitPoint(WaitPoint _object) {
    // Triggers are joined with ", " by the collection helper. With no timeout the text ends in a
    // single trailing space. With a timeout, " : " and the timeout's string form follow that
    // space, giving two spaces before the colon.
    return _object.getShortName()+" ("+ iPrint(_object.getTriggers())+") "+(_object.getTimeout() != null ? " : "+_object.getTimeout()  : "");
  }
  
  @Override
  public String caseOperationInvokedEvent(OperationInvokedEvent currentOperationInvokedEvent) {
    // This helper returns "?" whenever no providing port is found, and that text is printed as it
    // stands.
    final String p = getPort(currentOperationInvokedEvent);
    return currentOperationInvokedEvent.getShortName()+" : "+
        p+" , "+
        (currentOperationInvokedEvent.getOperation() != null ? (currentOperationInvokedEvent.getOperation().getOperationPrototype() != null ? currentOperationInvokedEvent.getOperation().getOperationPrototype().getShortName() : "?")  : "?")+
        " -> "+ (currentOperationInvokedEvent.getStartOnEvent() != null ? currentOperationInvokedEvent.getStartOnEvent().getShortName() : "?")+" ("+ExtendedMetaData.INSTANCE.getName(currentOperationInvokedEvent.eClass())+")";
  }
  
  @Override
  public String caseTimingEvent(TimingEvent timingEvent) {    
    // The period is appended in its own string form, and "?" stands in when it is unset.
    return timingEvent.getShortName()+" : "+
        (timingEvent.getPeriod() == null ? "?" :timingEvent.getPeriod())+
        " -> "+ (timingEvent.getStartOnEvent() == null ? "?" : timingEvent.getStartOnEvent().getShortName())+" ("+ExtendedMetaData.INSTANCE.getName(timingEvent.eClass())+")";
  }
  
  @Override
  public String caseModeSwitchEvent(ModeSwitchEvent currentEvent) {    
    // The activation literal goes in parentheses right after the name, as in "name (literal) :
    // mode -> target (type)". Each of the three references prints "?" when it is missing.
    return currentEvent.getShortName()+" ("+(currentEvent.getActivation() != null ? currentEvent.getActivation().getLiteral() : "?")+") : "+
        (currentEvent.getMode() != null && currentEvent.getMode().getModeDeclaration() != null ? currentEvent.getMode().getModeDeclaration().getShortName() : "?")+
        " -> "+ (currentEvent.getStartOnEvent() != null ? currentEvent.getStartOnEvent().getShortName() : "?")+" ("+ExtendedMetaData.INSTANCE.getName(currentEvent.eClass())+")";
  }

  @Override
  public String caseRTEEvent(RTEEvent _object) {
    // Reached only for RTE event types without a dedicated case above, and prints just the short
    // name with no source or target.
    return _object.getShortName();
  }

  /**
   * Finds the providing port for the operation. It first needs the operation, its prototype and
   * the prototype's client-server interface. It then walks every internal behavior that
   * ARPackageUtil.getAllElements collects from the event's context, keeps those whose events list
   * contains this event, and returns the reference name of the first P-port whose provided
   * interface has the same fully qualified name. The work grows with behaviors times ports. When
   * several P-ports use that interface, the first in port order wins.
   */
  private String getPort(OperationInvokedEvent currentOperationInvokedEvent) {
    if (currentOperationInvokedEvent.getOperation() != null && currentOperationInvokedEvent.getOperation().getOperationPrototype() != null) {
      final ClientServerInterface csi = currentOperationInvokedEvent.getOperation().getOperationPrototype().getClientServerInterface();
      // Without an interface no port can match, so the search is skipped.
      if (csi == null) return "?";
      for (InternalBehavior ib : ARPackageUtil.getAllElements(currentOperationInvokedEvent, InternalBehavior.class)) {
        if (ib.getEvents().contains(currentOperationInvokedEvent)) {
          for (PortPrototype pp : ib.getComponent().getPorts()) {
            if (pp instanceof PPortPrototype) {
              PPortPrototype ppp = (PPortPrototype) pp;
              // Interfaces are compared by fully qualified name rather than by object identity.
              if (IdentifiableUtil20.getFullyQualifiedName(ppp.getProvidedInterface()).equals(IdentifiableUtil20.getFullyQualifiedName(csi))) return IdentifiableUtil20.getRefName(ppp);
            }
          }
        }
      }
    } 
    return "?";
  }
  
  /**
   * Mirrors the operation search for required ports, matching each R-port's required interface
   * against the data element's sender-receiver interface by qualified name. It returns the port
   * object itself, or null, so the caller can both test it and print it.
   */
  private RPortPrototype getPort(DataReceiveErrorEvent currentDataReceiveErrorEvent) {
    if (currentDataReceiveErrorEvent.getData() == null || currentDataReceiveErrorEvent.getData().getDataElementPrototype() == null) return null;
    final SenderReceiverInterface sri = currentDataReceiveErrorEvent.getData().getDataElementPrototype().getSenderReceiverInterface();
    if (sri == null) return null;
    for (InternalBehavior ib : ARPackageUtil.getAllElements(currentDataReceiveErrorEvent, InternalBehavior.class)) {
      if (ib.getEvents().contains(currentDataReceiveErrorEvent)) {
        for (PortPrototype pp : ib.getComponent().getPorts()) {
          if (pp instanceof RPortPrototype) {
            RPortPrototype rpp = (RPortPrototype) pp;
            // The first matching R-port in port order is returned, and any later match is ignored.
            if (IdentifiableUtil20.getFullyQualifiedName(rpp.getRequiredInterface()).equals(IdentifiableUtil20.getFullyQualifiedName(sri))) return rpp;
          }
        }
      }
    }
    return null;
  }
  
  /**
   * DataReceivedEvent and DataReceiveErrorEvent are separate types, so this overload repeats the
   * same search for the received event.
   */
  private RPortPrototype getPort(DataReceivedEvent currentDataReceiveEvent) {
    if (currentDataReceiveEvent.getData() == null || currentDataReceiveEvent.getData().getDataElementPrototype() == null) return null;
    final SenderReceiverInterface sri = currentDataReceiveEvent.getData().getDataElementPrototype().getSenderReceiverInterface();
    if (sri == null) return null;
    for (InternalBehavior ib : ARPackageUtil.getAllElements(currentDataReceiveEvent, InternalBehavior.class)) {
      if (ib.getEvents().contains(currentDataReceiveEvent)) {
        for (PortPrototype pp : ib.getComponent().getPorts()) {
          if (pp instanceof RPortPrototype) {
            RPortPrototype rpp = (RPortPrototype) pp;
            if (IdentifiableUtil20.getFullyQualifiedName(rpp.getRequiredInterface()).equals(IdentifiableUtil20.getFullyQualifiedName(sri))) return rpp;
          }
        }
      }
    }
    return null;
  }
    

  /**
   * Goes through PrintService.instance rather than this switch. A port or data element belongs to
   * another package, which this package's generated switch does not dispatch, so it still gets
   * printed this way.
   */
  private static String iPrint(Object eObject) {
    return PrintService.instance.print(eObject);
  }
  
  private static String iPrint(Collection<? extends Object> collection) {
    // The separator is written only after the buffer holds text, so the first printed element
    // never gets a leading comma.
    StringBuffer result = new StringBuffer();
    for (Object elt : collection) {
      if (result.length() > 0) result.append(", ");
      result.append(iPrint(elt));
    }
    return result.toString();
  }
  
  @Override
  public String caseIdentifiable(Identifiable eObject) {
    // The infrastructure service is fetched from the registry and cast on every call; a
    // differently typed registration makes the cast throw ClassCastException.
    return ((InfrastructurePrintService) ((Internal) PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseIdentifiable(eObject);
  }  
  
  @Override
  public String caseARObject(ARObject eObject) {
    return ((InfrastructurePrintService) ((Internal) PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(eObject);
  }  
  
}
