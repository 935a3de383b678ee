/*
 * Tree category listing the pin connections of a memory-mapped assembly hardware connection and
 * creating new ones. createPinHWConnection builds a four-field dialog: two port choices drawn from
 * the connection's hardware ports, each followed by a pin choice whose options come from the port
 * picked above it. After the dialog, a new PinHWConnection holding the two chosen pins is added to
 * the connection's connected pins. If either pin is missing, an info message is shown and nothing
 * is added.
 */
package com.calveria.ab.aat30.ui.mainBrowser.ecu;

import autosar3x.ecuresource.EcuresourceFactory;
import autosar3x.ecuresource.HWPin;
import autosar3x.ecuresource.HWPort;
import autosar3x.ecuresource.PinHWConnection;
import autosar3x.ecuresource.memory.MemoryMappedAssemblyHWConnection;

import com.calveria.ab.common.ui.treeitems.AbstractDialogTreeItem;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.Ops;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

public class MemoryMappedAssemblyHWConnectionPinConnectionsCategory extends AbstractItem {

	/**
	 * Returns the live connected-pins list, so connections added by createPinHWConnection appear
	 * here directly.
	 */
	public Collection<?> getChildren(Object memoryMappedAssemblyHWConnectionObject) {
		MemoryMappedAssemblyHWConnection memoryMappedAssemblyHWConnection = (MemoryMappedAssemblyHWConnection)memoryMappedAssemblyHWConnectionObject;
		return memoryMappedAssemblyHWConnection.getConnectedPins();
	}

	@Override
	public List<IAction> getActions(Object memoryMappedAssemblyHWConnectionObject) {
		return Arrays.asList(
			action("Create Pin HW Connection", "createPinHWConnection")
		);
	}

	public void createPinHWConnection(MemoryMappedAssemblyHWConnection currentMemoryMappedAssemblyHWConnection) throws OperationCanceledException {
		PinHWConnection newPinHWConnection = EcuresourceFactory.eINSTANCE.createPinHWConnection();

		// All four locals start null, so both port fields open with no preselected value.
		HWPort portSource = null;
		HWPort portTarget = null;
		HWPin pinSource = null;
		HWPin pinTarget = null;

		// Port 1

		ChoiceField<HWPort> fPort1 = new ChoiceField<HWPort>(
			"port 1"
			, portSource
			, currentMemoryMappedAssemblyHWConnection.getHwPorts()
		) {
			public String getText(HWPort e) {
				return dialogUtil.print(e);
			}
		};
		// Each port and pin field gets a NotNullValidator with an error-level message, marking it
		// mandatory.
		fPort1.setValidator((IValueValidator) new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));

		AbstractDialogTreeItem.DynamicChoiceField<HWPin> fPin1 = new AbstractDialogTreeItem.DynamicChoiceField<HWPin>(
			"pin 1"
		) {
			public String getText(HWPin h) {
				return dialogUtil.print(h);
			}

			// Options depend on port 1's current value: null while no port is chosen, otherwise
			// that port's pins; for example, choosing a port with pins A and B offers exactly A
			// and B.
			protected List<HWPin> getDynamicValueRange() {
				if (fPort1.getValue() == null) {
					return null;
				}
				return fPort1.getValue().getPins();
			}
		};
		// Links the pin field to fPort1, whose value getDynamicValueRange reads.
		fPin1.refreshFor(fPort1);
		fPin1.setValidator((IValueValidator) new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));

		// Port 2

		List<HWPort> portsTarget = new ArrayList<HWPort>(currentMemoryMappedAssemblyHWConnection.getHwPorts());
		portsTarget.remove(portSource);

		ChoiceField<HWPort> fPort2 = new ChoiceField<HWPort>(
			"port 2"
			, portTarget
			, portsTarget
		) {
			public String getText(HWPort e) {
				return dialogUtil.print(e);
			}
		};
		fPort2.setValidator((IValueValidator) new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));

		AbstractDialogTreeItem.DynamicChoiceField<HWPin> fPin2 = new AbstractDialogTreeItem.DynamicChoiceField<HWPin>(
			"pin 2"
		) {
			public String getText(HWPin h) {
				return dialogUtil.print(h);
			}

			protected List<HWPin> getDynamicValueRange() {
				if (fPort2.getValue() == null) {
					return null;
				}
				return fPort2.getValue().getPins();
			}
		};
		fPin2.refreshFor(fPort2);
		fPin2.setValidator((IValueValidator) new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));

		openDialog(CREATE_DLG, "Create Pin HW Connection", new IField[]{fPort1, fPin1, fPort2, fPin2});

		// The locals are filled from the dialog only here, after openDialog returns; if it throws
		// OperationCanceledException, the new connection is never attached.
		portSource = fPort1.getValue();
		pinSource = fPin1.getValue();
		portTarget = fPort2.getValue();
		pinTarget = fPin2.getValue();

		// Only the two pins are stored in the connection, source first and then target; the chosen
		// ports are read but serve just to narrow the pin choices.
		if ((pinSource != null) && (pinTarget != null)) {
			newPinHWConnection.getConnectedPins().add(pinSource);
			newPinHWConnection.getConnectedPins().add(pinTarget);

			currentMemoryMappedAssemblyHWConnection.getConnectedPins().add(newPinHWConnection);

			showObjectsInView(Collections.singleton(newPinHWConnection));
		}
		else {
			Ops.INFO("The 2 pins must be specified : action canceled");
		}
	}

}
