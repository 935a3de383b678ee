/*
 * Drives the tree category listing the buffers of a hardware port and the dialog that creates a
 * new buffer. Only a PeripheralHWPort carries buffers. createBuffer collects an optional number, a
 * required communication direction and an optional byte size, copies them onto a fresh Buffer and
 * appends it to the port's buffer list.
 */
package com.calveria.ab.aat30.ui.mainBrowser.ecu;

import autosar3x.ecuresource.HWPort;
import autosar3x.ecuresource.peripherals.Buffer;
import autosar3x.ecuresource.peripherals.CommunicationDirectionEnum;
import autosar3x.ecuresource.peripherals.PeripheralHWPort;
import autosar3x.ecuresource.peripherals.PeripheralsFactory;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.DialogUtils;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class HWAbstractPortBuffersCategory01 extends AbstractItem {

	/**
	 * For a PeripheralHWPort, returns the port's live buffer list; any other port gets a fresh
	 * empty list, so its node shows no children.
	 */
	public Collection<?> getChildren(Object hWAbstractPortObject) {
		HWPort hWAbstractPort = (HWPort)hWAbstractPortObject;
		if (hWAbstractPort instanceof PeripheralHWPort) {
			return ((PeripheralHWPort)hWAbstractPort).getBuffers();
		}
		else {
			return new ArrayList<Object>();
		}
	}

	@Override
	public List<IAction> getActions(Object hWAbstractPortObject) {
		return Arrays.asList(
			action("Create Buffer", "createBuffer")
		);
	}

	public void createBuffer(PeripheralHWPort currentHWPeripheralPort) throws OperationCanceledException {
		Buffer newBuffer = PeripheralsFactory.eINSTANCE.createBuffer();

		// Number and size are free text checked by an integer validator, and both may be left
		// empty.
		TextField fNumber = new TextField("number", "", DialogUtils.getIntegerValidator());
		fNumber.setOptional( true );

		// The direction defaults to the new buffer's own type, offers every
		// CommunicationDirectionEnum value and shows each by its toString text.
		ChoiceField<CommunicationDirectionEnum> fType = new ChoiceField<CommunicationDirectionEnum>("type", newBuffer.getType(), CommunicationDirectionEnum.VALUES) {
			public String getText(CommunicationDirectionEnum b) {
				return b.toString();
			}
		};
		fType.setOptional(false);

		TextField fSize = new TextField("size (byte)", "", DialogUtils.getIntegerValidator());
		fSize.setOptional( true );

		openDialog(CREATE_DLG, "Create Buffer", new IField[]{fNumber, fType, fSize});

		// The values are copied onto the buffer only after the dialog returns, so a cancelled
		// dialog leaves the port's buffers untouched.
		newBuffer.setNumber(fNumber.getIntegerValue());
		newBuffer.setType(fType.getValue());
		newBuffer.setSize(fSize.getIntegerValue());

		currentHWPeripheralPort.getBuffers().add(newBuffer);

		showObjectsInView(Collections.singleton(newBuffer));
	}

}
