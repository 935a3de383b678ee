/*
 * Property controller for a peripheral HW port. Three boolean setters write the wake-up, power-on
 * and inversion flags. The port's buffer list is shown as printed strings and can be extended one
 * buffer at a time or through a creation dialog. The creation action builds the buffer first, asks
 * for number, type and size in one dialog, then copies the field values in and appends the buffer
 * to the port.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecuresource.peripherals;

import autosar21.ecuresource.peripherals.Buffer;
import autosar21.ecuresource.peripherals.BufferTypeEnum;
import autosar21.ecuresource.peripherals.PeripheralHWPort;
import autosar21.ecuresource.peripherals.PeripheralsFactory;

import com.calveria.ab.common21.print.PrintService;
import com.calveria.ab.common21.ui.properties.autosar21.ecuresource.HWPortController;
import com.calveria.ab.common21.ui.treeitems.DialogUtils;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;

public class PeripheralHWPortController extends HWPortController {

	/**************************************************************************
	 * Set Methods
	 ***************************************************************************/
	public void setWakeUpCapability(PeripheralHWPort currentPeripheralHWPort, boolean value) {
		currentPeripheralHWPort.setWakeUpCapability(value);
	}
	public void setPowerOnCapability(PeripheralHWPort currentPeripheralHWPort, boolean value) {
		currentPeripheralHWPort.setPowerOnCapability(value);
	}
	public void setInversion(PeripheralHWPort currentPeripheralHWPort, boolean value) {
		currentPeripheralHWPort.setInversion(value);
	}


	/**************************************************************************
	 * Adders with model traversal
	 *************************************************************************/

	public List<java.lang.String> getGetBUFFERSBUFFER(PeripheralHWPort currentPeripheralHWPort) {
		// Builds a new list of display strings, one per buffer in list order, through the shared
		// print service, so edits to the returned list do not touch the port's buffers.
		List<String> result = new ArrayList<String>();
		for (Buffer buf : currentPeripheralHWPort.getBuffers()) {
			result.add(PrintService.instance.print(buf));
		}
		return result;
	}

	/**
	 * Adds a single buffer to the port.
	 */
	public void setGetBUFFERSBUFFER(PeripheralHWPort currentPeripheralHWPort, Buffer currentBuffer) {
		// Appends the given buffer with no check for null or for a buffer already in the list.
		currentPeripheralHWPort.getBuffers().add(currentBuffer);
	}

	/**
	 * Creation menu
	 */
	public void getBUFFERSBUFFERCreateBufferAction(PeripheralHWPort currentPeripheralHWPort) throws OperationCanceledException{
		// The buffer is created before the dialog so that its default type can seed the type
		// choice field.
		Buffer newBuffer = PeripheralsFactory.eINSTANCE.createBuffer();
		// Number and size are optional but must pass the integer validator when filled in, so the
		// user can leave either field empty.
		TextField fNumber = new TextField("number", "", DialogUtils.getIntegerValidator());fNumber.setOptional(true);
		ChoiceField<BufferTypeEnum> fType=new ChoiceField<BufferTypeEnum>("type", newBuffer.getType(), BufferTypeEnum.VALUES) {
			@Override
			public String getText(BufferTypeEnum b) {return b.toString();}
		};
		TextField fSize = new TextField("size (byte)", "", DialogUtils.getIntegerValidator());fSize.setOptional(true);

		// Any exception from the dialog, such as the declared OperationCanceledException, skips
		// the steps below, so no buffer is added to the port.
		openDialog(CREATE_DLG, "Create Buffer", fNumber,fType,fSize);
		newBuffer.setNumber(fNumber.getIntegerValue());
		newBuffer.setType(fType.getValue());
		newBuffer.setSize(fSize.getIntegerValue());
		currentPeripheralHWPort.getBuffers().add(newBuffer);
	}



}
