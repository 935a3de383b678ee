/*
 * Provides the property-sheet actions for a delegation hardware connection, which links an outer
 * port of the ECU to an inner port of one of its contained elements. Each port reference can be
 * set by typed name or picked from a list. The pin connection action offers only pins of those two
 * ports, so both ports must be set before it does anything. All changes are made directly on the
 * passed connection.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecuresource;

import autosar21.ecuresource.DelegationHWConnection;
import autosar21.ecuresource.ECU;
import autosar21.ecuresource.EcuresourceFactory;
import autosar21.ecuresource.HWElement;
import autosar21.ecuresource.HWPin;
import autosar21.ecuresource.HWPort;
import autosar21.ecuresource.PinHWConnection;

import com.calveria.ab.common21.print.PrintService;
import com.calveria.ab.common21.ui.treeitems.Ops;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.dialogs.IMessageProvider;

public class DelegationHWConnectionController extends HWConnectionController {

  public String getECUOuterPort(DelegationHWConnection currentDelegationHWConnection) {
    return IdentifiableUtil21.getRefName(currentDelegationHWConnection.getOuterPort());
  }

  public void setECUOuterPort(DelegationHWConnection currentDelegationHWConnection, String currentString) {
    // Strips the "(unresolved)" marker a displayed name may carry, so "Port_A (unresolved)"
    // resolves as "Port_A". An empty result clears the reference.
    currentString = currentString.replace("(unresolved)", "").trim();
    if (currentString.isEmpty()) {
      currentDelegationHWConnection.setOuterPort(null);
    } else {
      // If the lookup returns null, the current outer port stays as it is rather than being
      // cleared.
      HWPort value = getOrCreateObjectByReference(currentDelegationHWConnection, currentString, HWPort.class);
      if (value != null) {
        currentDelegationHWConnection.setOuterPort(value);
      }
    }
  }

  public void eCUOuterPortInsertAction(DelegationHWConnection currentDelegationHWConnection) {
    // The eContainer is cast straight to ECU, so any other container fails with a
    // ClassCastException. Candidates are the ECU's own ports, minus the one already set.
    ECU ecu = (ECU) currentDelegationHWConnection.eContainer();
    List<HWPort> ports = new ArrayList<>();
    ports.addAll(ecu.getPorts());
    ports.remove(currentDelegationHWConnection.getOuterPort());
    HWPort port = dialogUtil.inputfromlist(ports, "Ports");
    if (port != null) {
      currentDelegationHWConnection.setOuterPort(port);
    }
  }

  public String getInnerPort(DelegationHWConnection currentDelegationHWConnection) {
    return IdentifiableUtil21.getRefName(currentDelegationHWConnection.getInnerPort());
  }

  public void setInnerPort(DelegationHWConnection currentDelegationHWConnection, String currentString) {
    currentString = currentString.replace("(unresolved)", "").trim();
    if (currentString.isEmpty()) {
      currentDelegationHWConnection.setInnerPort(null);
    } else {
      // As with the outer port, a failed lookup keeps the current inner port.
      HWPort value = getOrCreateObjectByReference(currentDelegationHWConnection, currentString, HWPort.class);
      if (value != null) {
        currentDelegationHWConnection.setInnerPort(value);
      }
    }
  }

  public void innerPortInsertAction(DelegationHWConnection currentDelegationHWConnection) {
    // Candidates are the ports of the elements contained in the ECU, without the current
    // inner port.
    ECU ecu = (ECU) currentDelegationHWConnection.eContainer();
    List<HWPort> ports = new ArrayList<>();
    for (HWElement hwe : ecu.getContainedElements()) {
      ports.addAll(hwe.getPorts());
    }
    ports.remove(currentDelegationHWConnection.getInnerPort());
    // Cancelling the list dialog yields null and leaves the inner port unchanged.
    HWPort port = dialogUtil.inputfromlist(ports, "Ports");
    if (port != null) {
      currentDelegationHWConnection.setInnerPort(port);
    }
  }

  public void setGetCONNECTEDPINSPINHWCONNECTION(DelegationHWConnection currentDelegationHWConnection,
      PinHWConnection currentPinHWConnection) {
    // Appends the given pin connection with no duplicate check.
    currentDelegationHWConnection.getConnectedPins().add(currentPinHWConnection);
  }

  public void getCONNECTEDPINSPINHWCONNECTIONCreatePinHWConnectionAction(DelegationHWConnection currentDelegationHWConnection)
      throws OperationCanceledException {
    PinHWConnection newPinHWConnection = EcuresourceFactory.eINSTANCE.createPinHWConnection();

    HWPin pinSource = null;
    HWPin pinTarget = null;
    // Without both an outer and an inner port there are no pins to offer, so the action returns
    // silently without opening a dialog.
    if (currentDelegationHWConnection.getOuterPort() == null || currentDelegationHWConnection.getInnerPort() == null) {
      return;
    }
    // The outer pin choices come only from the outer port's pins, and the inner pin choices only
    // from the inner port's pins.
    ChoiceField<HWPin> fOuterpin = new ChoiceField<HWPin>("outer pin", pinSource, currentDelegationHWConnection.getOuterPort().getPins()) {

      @Override
      public String getText(HWPin h) {
        return PrintService.instance.print(h);
      }

    };
    fOuterpin.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));
    ChoiceField<HWPin> fInnerpin = new ChoiceField<HWPin>("inner pin", pinTarget, currentDelegationHWConnection.getInnerPort().getPins()) {

      @Override
      public String getText(HWPin h) {
        return PrintService.instance.print(h);
      }

    };
    fInnerpin.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));
    openDialog(CREATE_DLG, "Create Pin HW Connection", fOuterpin, fInnerpin);
    pinSource = fOuterpin.getValue();
    pinTarget = fInnerpin.getValue();

    // Ops.SOME serves as the presence test for each pin. The new connection is attached only when
    // both are present, and otherwise it is discarded after the info message.
    Boolean val = Ops.SOME(pinSource) && Ops.SOME(pinTarget);

    if (val) {

      newPinHWConnection.getConnectedPins().add(pinSource);
      newPinHWConnection.getConnectedPins().add(pinTarget);
      currentDelegationHWConnection.getConnectedPins().add(newPinHWConnection);
    } else {
      dialogUtil.info("The 2 pins must be specified : action canceled");
    }
  }

}
