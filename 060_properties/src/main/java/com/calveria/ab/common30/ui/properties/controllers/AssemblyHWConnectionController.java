/*
 * Drives the property form of an assembly hardware connection, which holds a list of hardware
 * ports and a list of pin-level connections. Ports are shown by name, added from those of the
 * owning ECU's contained elements, and removed through a multi-select dialog. A pin connection is
 * built in a four-field dialog where each pin list follows the port chosen for it. The new
 * connection is attached only when both pins are set.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.ecuresource.AssemblyHWConnection;
import autosar3x.ecuresource.ECU;
import autosar3x.ecuresource.EcuresourceFactory;
import autosar3x.ecuresource.HWElement;
import autosar3x.ecuresource.HWPin;
import autosar3x.ecuresource.HWPort;
import autosar3x.ecuresource.PinHWConnection;

import com.calveria.ab.common30.ui.properties.AbstractController;
import com.calveria.ab.common30.ui.treeitems.Ops;
import com.calveria.ab.common30.utils.EntityUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.jface.dialogs.IMessageProvider;

public class AssemblyHWConnectionController extends HWConnectionController {
	public List<String> getPorts(AssemblyHWConnection currentAssemblyHWConnection) {
		List<String> result = new ArrayList<String>();
		for(HWPort p : currentAssemblyHWConnection.getHwPorts()) {
			result.add(IdentifiableUtil30.getRefName(p));
		}
		return result;
	}

	public int getPortsVisibility(AssemblyHWConnection currentAssemblyHWConnection) {
		return 1;
	}

	public void portsInsertAction(AssemblyHWConnection currentAssemblyHWConnection) {
		// The connection's container is cast to an ECU, and the candidates are the ports of every
		// element that ECU contains.
		ECU ecu = EntityUtil.cast(currentAssemblyHWConnection.getHWElementContainer(), ECU.class);
		// If the connection already has ports, the EClass of its first port becomes a filter, so
		// only ports of exactly that class are offered. With no ports yet, any class is accepted.
		EClass cls = currentAssemblyHWConnection.getHwPorts().size() > 0 ?
				currentAssemblyHWConnection.getHwPorts().get(0).eClass() : null;
		List<HWPort> l = new ArrayList<HWPort>();
		for(HWElement hwe : ecu.getContainedElements()) {
			for(HWPort pp : hwe.getPorts()) {
				// Ports already in the connection are skipped, so the dialog never offers a
				// duplicate.
				if(!currentAssemblyHWConnection.getHwPorts().contains(pp) &&
						(cls == null || pp.eClass() == cls)) {
					l.add(pp);
				}
			}
		}
		l = dialogUtil.inputfrommlist(l, "Ports");
		// A null result means the dialog was dismissed, and the port list stays unchanged.
		if (l != null) {
			currentAssemblyHWConnection.getHwPorts().addAll(l);
		}
	}

	public void portsRemoveAction(AssemblyHWConnection currentAssemblyHWConnection) {
		// The user picks which current ports to drop; a null result again leaves the list
		// untouched.
		List<HWPort> strs = dialogUtil.inputfrommlist(currentAssemblyHWConnection.getHwPorts(), "Ports");
		if (strs != null) {
			currentAssemblyHWConnection.getHwPorts().removeAll(strs);
		}
	}

	public void setGetCONNECTEDPINSPINHWCONNECTION(AssemblyHWConnection currentAssemblyHWConnection, PinHWConnection currentPinHWConnection) {
		currentAssemblyHWConnection.getConnectedPins().add(currentPinHWConnection);
	}

	public void getCONNECTEDPINSPINHWCONNECTIONCreatePinHWConnectionAction(AssemblyHWConnection currentAssemblyHWConnection) throws OperationCanceledException {
		// The pin connection is created up front but added to the assembly connection only at the
		// end. An early return therefore leaves the model unchanged.
		PinHWConnection newPinHWConnection = EcuresourceFactory.eINSTANCE.createPinHWConnection();
		{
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
			// This field's choices are the pins of whatever port is selected in the first field;
			// the range is null until a port is chosen.
			AbstractController.DynamicChoiceField<HWPin> fPin1 = new AbstractController.DynamicChoiceField<HWPin>("pin 1") {
				@Override
				public String getText(HWPin h) {
					return dialogUtil.print(h);
				}

				protected List<HWPin> getDynamicValueRange() {
					if (fPort1.getValue() == null) return null;
					return fPort1.getValue().getPins();
				}
			};
			// Links this field to the first port field so its pin choices are recomputed when that
			// port changes.
			fPin1.refreshFor(fPort1);
			fPin1.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));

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

				protected List<HWPin> getDynamicValueRange() {
					if (fPort2.getValue() == null) return null;
					return fPort2.getValue().getPins();
				}
			};
			fPin2.refreshFor(fPort2);
			fPin2.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));

			// The field values are read after the dialog closes. The new connection stores only
			// the two pins.
			openDialog(CREATE_DLG, "Create Pin HW Connection", fPort1, fPin1, fPort2, fPin2);
			portSource = fPort1.getValue();
			pinSource = fPin1.getValue();
			portTarget = fPort2.getValue();
			pinTarget = fPin2.getValue();
			// If either pin is missing, the action ends with an info message and the created
			// connection is dropped.
			if (pinSource == null || pinTarget == null) {
				Ops.INFO("The 2 pins must be specified : action canceled");
				return;
			}
			newPinHWConnection.getConnectedPins().add(pinSource);
			newPinHWConnection.getConnectedPins().add(pinTarget);
		}
		currentAssemblyHWConnection.getConnectedPins().add(newPinHWConnection);
	}
}
