/*
 * Tree category for the pins of a hardware port. getChildren returns the port's live pin list. The
 * single create action asks for a short name, computes identifiers for the new HWPin, then appends
 * it to that same list and shows it.
 */
package com.calveria.ab.aat30.ui.mainBrowser.ecu;

import autosar3x.ecuresource.EcuresourceFactory;
import autosar3x.ecuresource.HWPin;
import autosar3x.ecuresource.HWPort;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class HWAbstractPortPinsCategory01 extends AbstractItem {

	public Collection<?> getChildren(Object hWAbstractPortObject) {
		HWPort hWAbstractPort = (HWPort)hWAbstractPortObject;
		return hWAbstractPort.getPins();
	}

	@Override
	public List<IAction> getActions(Object hWAbstractPortObject) {
		return Arrays.asList(
			action("Create Pin", "createPin")
		);
	}

	public void createPin(HWPort currentHWAbstractPort) throws OperationCanceledException {
		HWPin newHWPin = EcuresourceFactory.eINSTANCE.createHWPin();

		// Unlike the memory segment dialogs, this short-name field is given the identifiables of
		// the port itself, not of a package.
		TextField fShortName = UiUtil.createShortNameTextField(newHWPin.getShortName()
			, IdentifiableUtil30.getIdentifiables(currentHWAbstractPort));

		openDialog(CREATE_DLG, "Create Pin", new IField[]{fShortName});

		newHWPin.setShortName(fShortName.getValue());
		IdentifiableUtil30.computeIdentifiers(newHWPin);

		// Because getChildren returns this same list, the new pin appears under the category as
		// soon as it is added.
		currentHWAbstractPort.getPins().add(newHWPin);

		showObjectsInView(Collections.singleton(newHWPin));
	}

}
