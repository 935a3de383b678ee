/*
 * Backs the property view of a hardware port. Its direction is read and written straight through,
 * its pins are shown as printed strings, and new pins are created from a short-name dialog. A
 * created pin gets its short name and identifiers before it is added to the port.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecuresource;

import autosar21.ecuresource.EcuresourceFactory;
import autosar21.ecuresource.HWPin;
import autosar21.ecuresource.HWPort;
import autosar21.ecuresource.HWPortDirectionEnum;

import com.calveria.ab.common21.print.PrintService;
import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable.IdentifiableController;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;

public class HWPortController extends IdentifiableController {

	public HWPortController() {
		super();
	}

	public HWPortDirectionEnum getDirection(HWPort currentPort) {
		return currentPort.getDirection();
	}

	public void setDirection(HWPort currentHWPort, HWPortDirectionEnum val) {
		currentHWPort.setDirection(val);
	}

	/**
	 * One display string per pin, in the port's order. A port with no pins gives an empty list.
	 */
	public List<String> getGetPINSHWPIN(HWPort currentHWPort) {
		List<String> result = new ArrayList<String>();
		for (HWPin buf : currentHWPort.getPins()) {
			result.add(PrintService.instance.print(buf));
		}
		return result;
	}

	public void setGetPINSHWPIN(HWPort currentHWPort, HWPin currentHWPin) {
		currentHWPort.getPins().add(currentHWPin);
	}

	public void getPINSHWPINCreatePinAction(HWPort currentHWPort) throws OperationCanceledException {
		HWPin newHWPin = EcuresourceFactory.eINSTANCE.createHWPin();
		// The short-name field is built for this port, the container the new pin will join.
		TextField fShortName = UiUtil.createShortNameTextField(currentHWPort);
		openDialog(CREATE_DLG, "Create Pin", fShortName);
		newHWPin.setShortName(fShortName.getValue());
		// Identifiers are computed after the short name is set, so the computation sees the
		// entered name. The pin is added last, so if openDialog throws, the port is left
		// unchanged.
		IdentifiableUtil21.computeIdentifiers(newHWPin);
		currentHWPort.getPins().add(newHWPin);
	}
}
