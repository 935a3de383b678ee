/*
 * Tree category for the pin connections of a memory-mapped delegation hardware connection. Unlike
 * the assembly variant, the ports are fixed by the connection itself. The dialog offers one pin
 * from the outer port and one from the inner port, and both are mandatory. When both are chosen, a
 * new PinHWConnection with the outer pin first and the inner pin second is appended to the
 * connection's connected pins and shown.
 */
package com.calveria.ab.aat30.ui.mainBrowser.ecu;

import autosar3x.ecuresource.EcuresourceFactory;
import autosar3x.ecuresource.HWPin;
import autosar3x.ecuresource.PinHWConnection;
import autosar3x.ecuresource.memory.MemoryMappedDelegationHWConnection;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.Ops;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

public class MemoryMappedDelegationHWConnectionPinConnectionsCategory extends AbstractItem {

	/**
	 * Returns the live connected-pins list, so connections added by createPinHWConnection appear
	 * here directly.
	 */
	public Collection<?> getChildren(Object memoryMappedDelegationHWConnectionObject) {
		MemoryMappedDelegationHWConnection memoryMappedDelegationHWConnection = (MemoryMappedDelegationHWConnection)memoryMappedDelegationHWConnectionObject;
		return memoryMappedDelegationHWConnection.getConnectedPins();
	}

	@Override
	public List<IAction> getActions(Object memoryMappedDelegationHWConnectionObject) {
		return Arrays.asList(
			action("Create Pin HW Connection", "createPinHWConnection")
		);
	}

	public void createPinHWConnection(MemoryMappedDelegationHWConnection currentMemoryMappedDelegationHWConnection) throws OperationCanceledException {
		// Both ports must be set before anything happens, since the pin choices below are read
		// from them. If either is null, the method returns silently, with no dialog and no
		// message.
		if ((currentMemoryMappedDelegationHWConnection.getOuterPort() == null)
			|| (currentMemoryMappedDelegationHWConnection.getInnerPort() == null)) {
			return;
		}

		PinHWConnection newPinHWConnection = EcuresourceFactory.eINSTANCE.createPinHWConnection();

		HWPin pinSource = null;
		HWPin pinTarget = null;

		// Options are the outer port's pins; the default is null, so no pin is preselected.
		ChoiceField<HWPin> fOuterpin = new ChoiceField<HWPin>(
			"outer pin"
			, pinSource
			, currentMemoryMappedDelegationHWConnection.getOuterPort().getPins()
		) {
			public String getText(HWPin h) {
				return dialogUtil.print(h);
			}
		};
		fOuterpin.setValidator((IValueValidator) new NotNullValidator("Outer pin is mandatory", IMessageProvider.ERROR));

		// Options are the inner port's pins, again with no preselected value.
		ChoiceField<HWPin> fInnerpin = new ChoiceField<HWPin>(
			"inner pin"
			, pinTarget
			, currentMemoryMappedDelegationHWConnection.getInnerPort().getPins()
		) {
			public String getText(HWPin h) {
				return dialogUtil.print(h);
			}
		};
		fInnerpin.setValidator((IValueValidator) new NotNullValidator("Inner pin is mandatory", IMessageProvider.ERROR));

		openDialog(CREATE_DLG, "Create Pin HW Connection", new IField[]{fOuterpin, fInnerpin});

		pinSource = fOuterpin.getValue();
		pinTarget = fInnerpin.getValue();

		// After the dialog, a missing pin shows an info message, and the new PinHWConnection is
		// left unattached.
		if ((pinSource != null) && (pinTarget != null)) {
			newPinHWConnection.getConnectedPins().add(pinSource);
			newPinHWConnection.getConnectedPins().add(pinTarget);

			currentMemoryMappedDelegationHWConnection.getConnectedPins().add(newPinHWConnection);

			showObjectsInView(Collections.singleton(newPinHWConnection));
		}
		else {
			Ops.INFO("The 2 pins must be specified : action canceled");
		}
	}

}
