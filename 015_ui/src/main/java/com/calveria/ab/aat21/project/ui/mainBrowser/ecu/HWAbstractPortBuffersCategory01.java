/*
 * Shows the buffers of a peripheral hardware port in a "Buffers" folder and lets the user create a
 * buffer through a three-field dialog. getChildren returns the port's buffer list when the port is
 * a PeripheralHWPort. createBuffer fills a new Buffer from the dialog's number, type and size,
 * then appends it to that same list.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.ecu;

import autosar21.ecuresource.HWPort;
import autosar21.ecuresource.peripherals.Buffer;
import autosar21.ecuresource.peripherals.BufferTypeEnum;
import autosar21.ecuresource.peripherals.PeripheralHWPort;
import autosar21.ecuresource.peripherals.PeripheralsFactory;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.DialogUtils;
import com.calveria.commons.treeviewer.Tree;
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

@Tree(parents = "com.calveria.ab.aat21.project.ui.mainBrowser.ecu.HWAbstractPortPortsItem",
		priority = 100)
public class HWAbstractPortBuffersCategory01 extends AbstractItem{
	public static final String ID = "com.calveria.ab.aat21.project.ui.mainBrowser.ecu.HWAbstractPortBuffersCategory01";

	@Override
	public Collection<?> getChildren(Object hWAbstractPortObject) {
		HWPort hWAbstractPort = (HWPort) hWAbstractPortObject;
		// Ports that are not PeripheralHWPort have no buffer list here, so a new empty list is
		// returned for them.
		if(hWAbstractPort instanceof PeripheralHWPort){
			return ((PeripheralHWPort) hWAbstractPort).getBuffers();
		}
		return new ArrayList<Buffer>();
	}	
	@Override
	public List<IAction> getActions(Object hWAbstractPortObject) {
		return Arrays.asList(
				action("Create Buffer", "createBuffer"));
	}
	public void createBuffer(PeripheralHWPort currentHWPeripheralPort) throws OperationCanceledException {
		Buffer newBuffer = PeripheralsFactory.eINSTANCE.createBuffer();

		TextField fNumber = new TextField("number", "", DialogUtils.getIntegerValidator());
		fNumber.setOptional(true);
		
		// The type field starts at the new buffer's default type and offers every BufferTypeEnum
		// value, labelled by toString; unlike number and size, it is mandatory.
		ChoiceField<BufferTypeEnum> fType = new ChoiceField<BufferTypeEnum>("type", newBuffer.getType(),
				BufferTypeEnum.VALUES) {
					public String getText(BufferTypeEnum b) {
						return b.toString();
					}
		};
		fType.setOptional(false);
		
		TextField fSize = new TextField("size (byte)", "", DialogUtils.getIntegerValidator());
		fSize.setOptional(true);

		// Buffers get no short name and no identifier computation here; only the three dialog
		// values are copied onto the new buffer before it is added.
		openDialog(CREATE_DLG, "Create Buffer", new IField[]{fNumber, fType, fSize});
		
		newBuffer.setNumber(fNumber.getIntegerValue());
		newBuffer.setType(fType.getValue());
		newBuffer.setSize(fSize.getIntegerValue());
		
		currentHWPeripheralPort.getBuffers().add(newBuffer);
		showObjectsInView(Collections.singleton(newBuffer));
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		return "Buffers";
	}
}
