/*
 * Backs the property form for an interrupt-consuming hardware port. Priority, maskable flag,
 * latency and activation source are passed straight to the port. Each setter is paired with a
 * replace action that only reads the value back. Pins are listed as printed strings, appended as
 * given, or created through a short-name dialog.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.ecuresource.EcuresourceFactory;
import autosar3x.ecuresource.HWPin;
import autosar3x.ecuresource.processingunit.InterruptConsumeHWPort;

import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;

public class InterruptConsumeHWPortController extends InterruptHWPortController {
	public void setPriority(InterruptConsumeHWPort currentInterruptConsumeHWPort, Integer value) {
		currentInterruptConsumeHWPort.setPriority(value);
	}

	public void priorityReplaceAction(InterruptConsumeHWPort currentInterruptConsumeHWPort) {
		currentInterruptConsumeHWPort.getPriority(); // FIXME: hack for parameter used
	}

	public void setMaskable(InterruptConsumeHWPort currentInterruptConsumeHWPort, Boolean value) {
		currentInterruptConsumeHWPort.setMaskable(value);
	}

	public void maskableReplaceAction(InterruptConsumeHWPort currentInterruptConsumeHWPort) {
		currentInterruptConsumeHWPort.getMaskable(); // FIXME: hack for parameter used
	}

	public void setLatency(InterruptConsumeHWPort currentInterruptConsumeHWPort, Double value) {
		currentInterruptConsumeHWPort.setLatency(value);
	}

	public void latencyReplaceAction(InterruptConsumeHWPort currentInterruptConsumeHWPort) {
		currentInterruptConsumeHWPort.getLatency(); // FIXME: hack for parameter used
	}

	public void setActivationSource(InterruptConsumeHWPort currentInterruptConsumeHWPort, String value) {
		currentInterruptConsumeHWPort.setActivationSource(value);
	}

	public void activationSourceReplaceAction(InterruptConsumeHWPort currentInterruptConsumeHWPort) {
		currentInterruptConsumeHWPort.getActivationSource(); // FIXME: hack for parameter used
	}

	public List<String> getGetPINSHWPIN(InterruptConsumeHWPort currentInterruptConsumeHWPort) {
		// Builds a new list of printed pins on each call, so editing the result does not touch the
		// port.
		List<String> result = new ArrayList<String>();
		for (HWPin pin : currentInterruptConsumeHWPort.getPins()) {
			result.add(dialogUtil.print(pin));
		}
		return result;
	}

	public void setGetPINSHWPIN(InterruptConsumeHWPort currentInterruptConsumeHWPort, HWPin currentHWPin) {
		// Appends the given pin directly to the port's own pin list.
		currentInterruptConsumeHWPort.getPins().add(currentHWPin);
	}

	public void getPINSHWPINCreatePinAction(InterruptConsumeHWPort currentInterruptConsumeHWPort)
		throws OperationCanceledException {
		// The pin exists before the dialog but is added to the port only after it returns. If
		// openDialog throws OperationCanceledException, the port's pins stay unchanged.
		HWPin newHWPin = EcuresourceFactory.eINSTANCE.createHWPin();

		TextField fShortName = UiUtil.createShortNameTextField(currentInterruptConsumeHWPort);
		openDialog(CREATE_DLG, "Create Pin", fShortName);

		newHWPin.setShortName(fShortName.getValue());
		// Identifiers are computed after the short name from the dialog has been set.
		IdentifiableUtil30.computeIdentifiers(newHWPin);
		currentInterruptConsumeHWPort.getPins().add(newHWPin);
	}

}
