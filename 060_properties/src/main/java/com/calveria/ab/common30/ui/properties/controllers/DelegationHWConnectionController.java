/*
 * Edits a delegation hardware connection held in an ECU. Its outer port is chosen among the ECU's
 * own ports, and its inner port among the ports of the elements the ECU contains. It also holds
 * the pin connections between them. Ports can be set from typed reference text or picked from a
 * list; the text is cleaned of the "(unresolved)" marker, and an empty result clears the
 * reference. The pin action needs both ports set, then asks for one pin of each and appends a new
 * PinHWConnection joining them.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.ecuresource.DelegationHWConnection;
import autosar3x.ecuresource.ECU;
import autosar3x.ecuresource.EcuresourceFactory;
import autosar3x.ecuresource.HWElement;
import autosar3x.ecuresource.HWPin;
import autosar3x.ecuresource.HWPort;
import autosar3x.ecuresource.PinHWConnection;

import com.calveria.ab.common30.ui.treeitems.Ops;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.dialogs.IMessageProvider;

public class DelegationHWConnectionController extends HWConnectionController {


  //--- DelegationHWConnection::ECU::outerPort
  
    public String getECUOuterPort(DelegationHWConnection currentDelegationHWConnection) {
        return IdentifiableUtil30.getRefName(currentDelegationHWConnection.getOuterPort());
    }

    public void setECUOuterPort(DelegationHWConnection currentDelegationHWConnection, String currentString) {
        // Strips the "(unresolved)" marker and surrounding blanks; for example " Port1
        // (unresolved)" becomes "Port1". Text that reduces to nothing clears the outer port.
        currentString = currentString.replace("(unresolved)","").trim();
        if(currentString.isEmpty()) {
            currentDelegationHWConnection.setOuterPort(null);
        } else {
              final HWPort value = getOrCreateObjectByReference(currentDelegationHWConnection, currentString, HWPort.class);
              // When getOrCreateObjectByReference yields null, the existing outer port is kept
              // rather than cleared.
              if( value != null ){
                currentDelegationHWConnection.setOuterPort(value);
              }
        }
    }
    
      
  
  //--- DelegationHWConnection::ECU::outerPort::Insert
    public void eCUOuterPortInsertAction(DelegationHWConnection currentDelegationHWConnection) {
      // Requires the connection's container to be an ECU; otherwise the cast throws
      // ClassCastException.
      ECU ecu = (ECU)currentDelegationHWConnection.eContainer();
      List<HWPort> ports = new ArrayList<HWPort>();
      ports.addAll(ecu.getPorts());
      // The current outer port is removed from the candidates so the list offers only other ports;
      // a null pick leaves the port as it is.
      ports.remove(currentDelegationHWConnection.getOuterPort());
      HWPort port = dialogUtil.inputfromlist(ports,"Ports");
      if(port != null) {
          currentDelegationHWConnection.setOuterPort(port);
      }
    }
      
      
          
  //--- DelegationHWConnection::innerPort
  
    public String getInnerPort(DelegationHWConnection currentDelegationHWConnection) {
        return IdentifiableUtil30.getRefName(currentDelegationHWConnection.getInnerPort());
    }

    public void setInnerPort(DelegationHWConnection currentDelegationHWConnection, String currentString) {
        // Same cleaning as setECUOuterPort: an empty result clears the inner port, and a null
        // lookup keeps it.
        currentString = currentString.replace("(unresolved)","").trim();
        if(currentString.isEmpty()) {
            currentDelegationHWConnection.setInnerPort(null);
        } else {
              final HWPort value = getOrCreateObjectByReference(currentDelegationHWConnection, currentString, HWPort.class);
              if( value != null ){
                currentDelegationHWConnection.setInnerPort(value);
              }
        }
    }
    
      
  
  //--- DelegationHWConnection::innerPort::Insert
    public void innerPortInsertAction(DelegationHWConnection currentDelegationHWConnection) {
      // Candidates are the ports of the elements contained in the ECU, without the current
      // inner port.
      ECU ecu = (ECU)currentDelegationHWConnection.eContainer();
      List<HWPort> ports = new ArrayList<HWPort>();
      for (HWElement hwe : ecu.getContainedElements()) {
          ports.addAll(hwe.getPorts());
      }
      ports.remove(currentDelegationHWConnection.getInnerPort());
      HWPort port = dialogUtil.inputfromlist(ports,"Ports");
      if(port != null) {
          currentDelegationHWConnection.setInnerPort(port);
      }
    }
 
  
  //--- DelegationHWConnection(connected pins (PinHWConnection))
  public void setGetCONNECTEDPINSPINHWCONNECTION(DelegationHWConnection currentDelegationHWConnection, PinHWConnection currentPinHWConnection) { 
      // Appends without checking whether the pin connection is already in the list.
      currentDelegationHWConnection.getConnectedPins().add(currentPinHWConnection);
  }

  public void  getCONNECTEDPINSPINHWCONNECTIONCreatePinHWConnectionAction(DelegationHWConnection currentDelegationHWConnection) throws OperationCanceledException {
      final PinHWConnection newPinHWConnection = EcuresourceFactory.eINSTANCE.createPinHWConnection();
      HWPin pinSource = null;
      HWPin pinTarget = null;
      
      // With either port unset, no dialog opens and nothing changes; the new PinHWConnection
      // created above is then dropped.
      if (currentDelegationHWConnection.getOuterPort() != null && currentDelegationHWConnection.getInnerPort() != null) {
      
        // Choices are the outer port's pins, starting with no selection; their labels come from
        // dialogUtil.print.
        ChoiceField<HWPin> fOuterpin = new ChoiceField<HWPin>("outer pin",pinSource,currentDelegationHWConnection.getOuterPort().getPins()) {
              @SuppressWarnings("synthetic-access")
              @Override 
              public String getText(HWPin h) {
                  return dialogUtil.print(h);
              }
          };
          fOuterpin.setValidator(new NotNullValidator("Field is mandatory",IMessageProvider.ERROR));
      
      
  
          ChoiceField<HWPin> fInnerpin = new ChoiceField<HWPin>("inner pin",pinTarget,currentDelegationHWConnection.getInnerPort().getPins()) {
              @SuppressWarnings("synthetic-access")
              @Override 
              public String getText(HWPin h) {
                  return dialogUtil.print(h);
              }
          };
          fInnerpin.setValidator(new NotNullValidator("Field is mandatory",IMessageProvider.ERROR));
      
      
          openDialog(CREATE_DLG, "Create Pin HW Connection", fOuterpin,fInnerpin);
          
          pinSource = fOuterpin.getValue();
          pinTarget = fInnerpin.getValue();
          
          // The connection is added only when Ops.SOME accepts both pins; the outer pin is stored
          // first, then the inner pin.
          final Boolean val = Ops.SOME(pinSource) && Ops.SOME(pinTarget);
          
          if (val) {
              newPinHWConnection.getConnectedPins().add(pinSource);
              newPinHWConnection.getConnectedPins().add(pinTarget);
              currentDelegationHWConnection.getConnectedPins().add(newPinHWConnection);
          }
          else dialogUtil.info("The 2 pins must be specified : action canceled");
      }
      

  }
  
}
