/*
 * Provides the property-sheet actions for an assembly hardware connection, which joins two or more
 * hardware ports of elements inside an ECU. getPorts renders the connection's port list,
 * portsInsertAction and portsRemoveAction edit it through list dialogs, and the create action
 * builds a pin-to-pin connection between ports already on the assembly. Every action changes the
 * passed connection in place and relies on dialogUtil and openDialog from the inherited
 * controller.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecuresource;

import autosar21.ecuresource.AssemblyHWConnection;
import autosar21.ecuresource.ECU;
import autosar21.ecuresource.EcuresourceFactory;
import autosar21.ecuresource.HWElement;
import autosar21.ecuresource.HWPin;
import autosar21.ecuresource.HWPort;
import autosar21.ecuresource.PinHWConnection;

import com.calveria.ab.common21.ui.properties.AbstractController;
import com.calveria.ab.common21.ui.treeitems.Ops;
import com.calveria.ab.common21.utils.EntityUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.jface.dialogs.IMessageProvider;

public class AssemblyHWConnectionController extends HWConnectionController {

  /**
   * Builds the display list by turning each connected port into its reference name, in the
   * connection's own order.
   */
  public List<String> getPorts(AssemblyHWConnection currentAssemblyHWConnection) {
    List<String> result = new ArrayList<>();
    for (HWPort hwport : currentAssemblyHWConnection.getHwPorts()) {
      result.add(IdentifiableUtil21.getRefName(hwport));
    }
    return result;
  }

  /**
   * Returns the same constant whatever the connection holds.
   */
  public int getPortsVisibility(AssemblyHWConnection currentAssemblyHWConnection) {
    return 2;
  }

  public void portsInsertAction(AssemblyHWConnection currentAssemblyHWConnection) {
    // The container is cast to ECU, and its contained elements supply the candidate ports.
    ECU ecu = EntityUtil.cast(currentAssemblyHWConnection.getHWElementContainer(), ECU.class);

    // only ports of the same kind as the already connected ones are offered
    EClass cls = currentAssemblyHWConnection.getHwPorts().size() > 0
        ? currentAssemblyHWConnection.getHwPorts().get(0).eClass()
        : null;
    // A port is a candidate only if it is not already connected and its EClass is exactly the
    // first port's. The check uses identity, so subclasses are left out. With no ports yet, cls is
    // null and every port qualifies.
    List<HWPort> l = new ArrayList<>();
    for (HWElement hwe : ecu.getContainedElements()) {
      for (HWPort pp : hwe.getPorts()) {
        if (!currentAssemblyHWConnection.getHwPorts().contains(pp) && (cls == null || pp.eClass() == cls)) {
          l.add(pp);
        }
      }
    }
    // A null result means the dialog picked nothing, so the port list stays as it was.
    l = dialogUtil.inputfrommlist(l, "Ports");
    if (l != null) {
      currentAssemblyHWConnection.getHwPorts().addAll(l);
    }
  }

  public void portsRemoveAction(AssemblyHWConnection currentAssemblyHWConnection) {
    List<HWPort> strs = dialogUtil.inputfrommlist(currentAssemblyHWConnection.getHwPorts(), "Ports");
    if (strs == null) {
      return;
    }
    // The removal must leave at least two ports. For example, with 4 ports, removing 2 passes (4 >
    // 3) and removing 3 fails (4 > 4 is false), so nothing is removed and the user is told why.
    if (currentAssemblyHWConnection.getHwPorts().size() > strs.size() + 1) {
      currentAssemblyHWConnection.getHwPorts().removeAll(strs);
    } else {
      dialogUtil.info("At least 2 ports must remain: action canceled");
    }
  }

  public void setGetCONNECTEDPINSPINHWCONNECTION(AssemblyHWConnection currentAssemblyHWConnection,
      PinHWConnection currentPinHWConnection) {
    // Appends the given pin connection with no duplicate or ownership check.
    currentAssemblyHWConnection.getConnectedPins().add(currentPinHWConnection);
  }

  public void getCONNECTEDPINSPINHWCONNECTIONCreatePinHWConnectionAction(AssemblyHWConnection currentAssemblyHWConnection)
      throws OperationCanceledException {

    // The new connection is created before the dialog but attached only if both pins are chosen.
    // Otherwise it is simply dropped.
    PinHWConnection newPinHWConnection = EcuresourceFactory.eINSTANCE.createPinHWConnection();
    HWPort portSource = null;
    HWPort portTarget = null;

    HWPin pinSource = null;
    HWPin pinTarget = null;

    ChoiceField<HWPort> fPort1 = new ChoiceField<HWPort>("port 1", portSource, currentAssemblyHWConnection.getHwPorts()) {

      @Override
      public String getText(HWPort e) {
        return dialogUtil.print(e);
      }

    };
    fPort1.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));
    AbstractController.DynamicChoiceField<HWPin> fPin1 = new AbstractController.DynamicChoiceField<HWPin>("pin 1") {
      @Override
      public String getText(HWPin h) {
        return dialogUtil.print(h);
      }

      @Override
      protected List<HWPin> getDynamicValueRange() {
        // With no port chosen yet, this returns null instead of a list, so the pin field gets no
        // range until port 1 is set.
        if (fPort1.getValue() == null) {
          return null;
        }
        return (fPort1.getValue()).getPins();
      }
    };
    // Ties fPin1 to fPort1, so fPin1's pin range follows the chosen port through
    // getDynamicValueRange.
    fPin1.refreshFor(fPort1);
    fPin1.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));

    // portSource is still null at this point, so removing it changes nothing, and port 2 offers
    // every port of the assembly.
    List<HWPort> portsTarget = new ArrayList<HWPort>(currentAssemblyHWConnection.getHwPorts());
    portsTarget.remove(portSource);

    ChoiceField<HWPort> fPort2 = new ChoiceField<HWPort>("port 2", portTarget, portsTarget) {

      @Override
      public String getText(HWPort e) {
        return dialogUtil.print(e);
      }

    };
    fPort2.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));

    AbstractController.DynamicChoiceField<HWPin> fPin2 = new AbstractController.DynamicChoiceField<HWPin>("pin 2") {
      @Override
      public String getText(HWPin h) {
        return dialogUtil.print(h);
      }

      @Override
      protected List<HWPin> getDynamicValueRange() {
        if (fPort2.getValue() == null) {
          return null;
        }
        return (fPort2.getValue()).getPins();
      }
    };
    fPin2.refreshFor(fPort2);
    fPin2.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));
    openDialog(CREATE_DLG, "Create Pin HW Connection", fPort1, fPin1, fPort2, fPin2);
    portSource = fPort1.getValue();
    pinSource = fPin1.getValue();

    portTarget = fPort2.getValue();
    pinTarget = fPin2.getValue();
    // Only the pins are checked. The ports read above are used just to fill the pin choices and
    // are not stored.
    if (pinSource != null && pinTarget != null) {

      newPinHWConnection.getConnectedPins().add(pinSource);
      newPinHWConnection.getConnectedPins().add(pinTarget);
      currentAssemblyHWConnection.getConnectedPins().add(newPinHWConnection);
    } else {
      Ops.INFO("The 2 pins must be specified : action canceled");
    }
  }

}
