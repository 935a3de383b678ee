/*
 * Property controller for a peripheral hardware port. Three boolean capabilities are forwarded
 * unchanged, and the port's buffers and pins are listed as printed text and extended through
 * create dialogs. Each create action builds the new model object, fills it from the dialog fields
 * after openDialog returns, and adds it to the port last, so an exception before that step leaves
 * the port's lists untouched. The list setters append to the port's lists rather than replacing an
 * entry.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.ecuresource.EcuresourceFactory;
import autosar3x.ecuresource.HWPin;
import autosar3x.ecuresource.peripherals.Buffer;
import autosar3x.ecuresource.peripherals.CommunicationDirectionEnum;
import autosar3x.ecuresource.peripherals.PeripheralHWPort;
import autosar3x.ecuresource.peripherals.PeripheralsFactory;

import com.calveria.ab.common30.print.PrintService;
import com.calveria.ab.common30.ui.properties.DialogUtils;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;

public class PeripheralHWPortController extends HWPortController {

	public void setWakeUpCapability(PeripheralHWPort currentPeripheralHWPort, boolean value) {
		currentPeripheralHWPort.setWakeUpCapability(value);
	}

	public void setPowerOnCapability(PeripheralHWPort currentPeripheralHWPort, boolean value) {
		currentPeripheralHWPort.setPowerOnCapability(value);
	}

	public void setInversion(PeripheralHWPort currentPeripheralHWPort, boolean value) {
		currentPeripheralHWPort.setInversion(value);
	}

	/**
	 * Returns one string per buffer, in the port's list order, each produced by the shared
	 * PrintService instance.
	 */
	public List<String> getGetBUFFERSBUFFER(PeripheralHWPort currentCommunicationHWPort) {
		final List<String> result = new ArrayList<String>();
		for (final Buffer buf : currentCommunicationHWPort.getBuffers()) {
			result.add(PrintService.instance.print(buf));
		}
		return result;
	}

	public void setGetBUFFERSBUFFER(PeripheralHWPort currentPeripheralHWPort, Buffer currentBuffer) {
		currentPeripheralHWPort.getBuffers().add(currentBuffer);
	}

	public void getBUFFERSBUFFERCreateBufferAction(PeripheralHWPort currentPeripheralHWPort)
			throws OperationCanceledException {
		final Buffer newBuffer = PeripheralsFactory.eINSTANCE.createBuffer();

		// Number and size accept integers only and may be left blank; their text is converted with
		// DialogUtils.stringToInteger after the dialog closes.
		final TextField fNumber = new TextField("number", "", DialogUtils.getIntegerValidator());
		fNumber.setOptional(true);

		// The type choice starts at the new buffer's default type, offers every
		// CommunicationDirectionEnum value, and labels each with toString.
		final ChoiceField<CommunicationDirectionEnum> fType = new ChoiceField<CommunicationDirectionEnum>("type",
				newBuffer.getType(), CommunicationDirectionEnum.VALUES) {
			@Override
			public String getText(CommunicationDirectionEnum b) {
				return b.toString();
			}
		};

		final TextField fSize = new TextField("size (byte)", "", DialogUtils.getIntegerValidator());
		fSize.setOptional(true);

		openDialog(CREATE_DLG, "Create Buffer", fNumber, fType, fSize);
		newBuffer.setNumber(DialogUtils.stringToInteger(fNumber.getValue()));
		newBuffer.setType(fType.getValue());
		newBuffer.setSize(DialogUtils.stringToInteger(fSize.getValue()));

		currentPeripheralHWPort.getBuffers().add(newBuffer);
	}

	public List<String> getGetPINSHWPIN(PeripheralHWPort currentPeripheralHWPort) {
		final List<String> result = new ArrayList<String>();
		for (final HWPin buf : currentPeripheralHWPort.getPins()) {
			result.add(PrintService.instance.print(buf));
		}
		return result;
	}

	public void setGetPINSHWPIN(PeripheralHWPort currentPeripheralHWPort, HWPin currentHWPin) {
		currentPeripheralHWPort.getPins().add(currentHWPin);
	}

	public void getPINSHWPINCreatePinAction(PeripheralHWPort currentPeripheralHWPort)
			throws OperationCanceledException {
		final HWPin newHWPin = EcuresourceFactory.eINSTANCE.createHWPin();

		// The short name field starts from the new pin's default short name and is given the
		// identifiables found under this port.
		final TextField fShortName = UiUtil.createShortNameTextField(newHWPin.getShortName(),
				IdentifiableUtil30.getIdentifiables(currentPeripheralHWPort));
		openDialog(CREATE_DLG, "Create Pin", fShortName);
		newHWPin.setShortName(fShortName.getValue());
		// This runs after the chosen short name is set and before the pin is added to the port.
		IdentifiableUtil30.computeIdentifiers(newHWPin);

		currentPeripheralHWPort.getPins().add(newHWPin);
	}
}
