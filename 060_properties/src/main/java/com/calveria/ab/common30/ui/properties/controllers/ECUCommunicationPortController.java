/*
 * Edits an ECU communication port from the properties UI. Plain setters append an existing buffer
 * or pin to the port's lists. The create actions build a new buffer or pin from the model
 * factories, fill it from a CREATE_DLG dialog, and attach it to the port only as the last step.
 * Private helpers make sure the port's speed holds a fixed, list or range speed object of the
 * requested kind, swapping it in when the current speed has another kind.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.ecuresource.EcuresourceFactory;
import autosar3x.ecuresource.HWPin;
import autosar3x.ecuresource.peripherals.Buffer;
import autosar3x.ecuresource.peripherals.CommunicationDirectionEnum;
import autosar3x.ecuresource.peripherals.CommunicationSpeedFixed;
import autosar3x.ecuresource.peripherals.CommunicationSpeedList;
import autosar3x.ecuresource.peripherals.CommunicationSpeedRange;
import autosar3x.ecuresource.peripherals.ECUCommunicationPort;
import autosar3x.ecuresource.peripherals.PeripheralsFactory;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common30.ui.properties.DialogUtils;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.TextField;

import org.eclipse.core.runtime.OperationCanceledException;

/**
 * A class ECUCommunicationPort controller.
 * 
 * see class autosar3x.ecuresource.peripherals.ECUCommunicationPort
 */
public class ECUCommunicationPortController extends CommunicationHWPortController {

	public void wakeUpCapabilityReplaceAction(final ECUCommunicationPort currentECUCommunicationPort) {
		currentECUCommunicationPort.getWakeUpCapability();
	}

	public void powerOnCapabilityReplaceAction(final ECUCommunicationPort currentECUCommunicationPort) {
		currentECUCommunicationPort.getPowerOnCapability();
	}

	public void inversionReplaceAction(final ECUCommunicationPort currentECUCommunicationPort) {
		currentECUCommunicationPort.getInversion();
	}

	/**
	 * Appends the given buffer to the port's buffer list without checking whether it is already
	 * there.
	 */
	public void setGetBUFFERSBUFFER(final ECUCommunicationPort currentECUCommunicationPort,
		final Buffer currentBuffer) {
		currentECUCommunicationPort.getBuffers().add(currentBuffer);
	}

	/**
	 * The new buffer stays detached until every dialog value is copied into it, so a cancelled
	 * dialog leaves the port untouched.
	 */
	public void getBUFFERSBUFFERCreateBufferAction(final ECUCommunicationPort currentECUCommunicationPort)
		throws OperationCanceledException {
		final Buffer newBuffer = PeripheralsFactory.eINSTANCE.createBuffer();

		// Number and size are optional integer fields that start empty; the same validator checks
		// both of them.
		final TextField fNumber = new TextField("number", "", DialogUtils.getIntegerValidator());
		fNumber.setOptional(true);

		// The type choice starts at the fresh buffer's default type and lists every
		// CommunicationDirectionEnum value by its toString text.
		final ChoiceField<CommunicationDirectionEnum> fType =
			new ChoiceField<CommunicationDirectionEnum>("type", newBuffer.getType(),
				CommunicationDirectionEnum.VALUES) {

				@Override
				public String getText(final CommunicationDirectionEnum b) {
					return b.toString();
				}

			};

		final TextField fSize = new TextField("size (byte)", "", DialogUtils.getIntegerValidator());
		fSize.setOptional(true);

		// Per the declared OperationCanceledException, a cancelled dialog leaves this method
		// before any setter runs and before the buffer is added at the end.
		openDialog(CREATE_DLG, "Create Buffer", fNumber, fType, fSize);
		newBuffer.setNumber(DialogUtils.stringToInteger(fNumber.getValue()));
		newBuffer.setType(fType.getValue());
		newBuffer.setSize(DialogUtils.stringToInteger(fSize.getValue()));

		currentECUCommunicationPort.getBuffers().add(newBuffer);
	}

	/**
	 * Appends an existing pin to the port's pin list, with no duplicate check.
	 */
	public void setGetPINSHWPIN(final ECUCommunicationPort currentECUCommunicationPort, final HWPin currentHWPin) {
		currentECUCommunicationPort.getPins().add(currentHWPin);
	}

	public void getPINSHWPINCreatePinAction(final ECUCommunicationPort currentECUCommunicationPort)
		throws OperationCanceledException {
		final HWPin newHWPin = EcuresourceFactory.eINSTANCE.createHWPin();

		// The short-name field is given the port's current identifiables alongside the new pin's
		// default short name.
		final TextField fShortName =
			UiUtil.createShortNameTextField(newHWPin.getShortName(),
				IdentifiableUtil30.getIdentifiables(currentECUCommunicationPort));

		openDialog(CREATE_DLG, "Create Pin", fShortName);
		newHWPin.setShortName(fShortName.getValue());
		// Runs after the short name is set, so identifier computation sees the name the user
		// chose.
		IdentifiableUtil30.computeIdentifiers(newHWPin);

		currentECUCommunicationPort.getPins().add(newHWPin);
	}

	/**
	 * Returns the port's speed as a fixed speed. If the current speed is of another kind or null,
	 * a new fixed speed replaces it and the previous speed object is dropped.
	 */
	private CommunicationSpeedFixed getCommunicationSpeedFixed(final ECUCommunicationPort currentECUCommunicationPort) {
		if (currentECUCommunicationPort.getSpeed() instanceof CommunicationSpeedFixed) {
			return currentECUCommunicationPort.getSpeed();
		}

		final CommunicationSpeedFixed csf = Autosar3xFactory.eINSTANCE.createCommunicationSpeedFixed();
		currentECUCommunicationPort.setSpeed(csf);

		return currentECUCommunicationPort.getSpeed();
	}

	/**
	 * Does the same for list speeds: it reuses an existing list speed, or else installs a new one
	 * and returns it.
	 */
	private CommunicationSpeedList getCommunicationSpeedList(final ECUCommunicationPort currentECUCommunicationPort) {
		if (currentECUCommunicationPort.getSpeed() instanceof CommunicationSpeedList) {
			return (CommunicationSpeedList) currentECUCommunicationPort.getSpeed();
		}

		final CommunicationSpeedList csl = Autosar3xFactory.eINSTANCE.createCommunicationSpeedList();
		currentECUCommunicationPort.setSpeed(csl);

		return (CommunicationSpeedList) currentECUCommunicationPort.getSpeed();
	}

	/**
	 * Does the same for range speeds, so at most one speed kind is kept on the port at a time.
	 */
	private CommunicationSpeedRange getCommunicationSpeedRange(final ECUCommunicationPort currentECUCommunicationPort) {
		if (currentECUCommunicationPort.getSpeed() instanceof CommunicationSpeedRange) {
			return (CommunicationSpeedRange) currentECUCommunicationPort.getSpeed();
		}

		final CommunicationSpeedRange csr = Autosar3xFactory.eINSTANCE.createCommunicationSpeedRange();
		currentECUCommunicationPort.setSpeed(csr);

		return (CommunicationSpeedRange) currentECUCommunicationPort.getSpeed();
	}
}
