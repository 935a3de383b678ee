/*
 * Adds a "Pins" folder under both peripheral ports and generic hardware ports; the folder lists a
 * port's pins and offers an action that creates a new pin. createPin asks for the short name
 * through a composite field. It then names the pin, computes its identifiers and appends it to the
 * port's pin list, which is the list getChildren returns.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.ecu;

import autosar21.ecuresource.EcuresourceFactory;
import autosar21.ecuresource.HWPin;
import autosar21.ecuresource.HWPort;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

@Tree(parents = {"com.calveria.ab.aat21.project.ui.mainBrowser.ecu.HWAbstractPortPortsItem",
		"com.calveria.ab.aat21.project.ui.mainBrowser.ecu.HWAbstractPortItem01"})
public class HWAbstractPortPinsCategory01 extends AbstractItem{
	public static final String ID = "com.calveria.ab.aat21.project.ui.mainBrowser.ecu.HWAbstractPortPinsCategory01";

	@Override
	public Collection<?> getChildren(Object hWAbstractPortObject) {
		HWPort hWAbstractPort = (HWPort) hWAbstractPortObject;
		return hWAbstractPort.getPins();
	}

	@Override
	public List<IAction> getActions(Object hWAbstractPortObject) {
		return Arrays.asList(
				action("Create Pin", "createPin"));
	}
	
	public void createPin(HWPort currentHWAbstractPort) throws OperationCanceledException {
		HWPin newHWPin = EcuresourceFactory.eINSTANCE.createHWPin();

		// The plain short-name field is built against the port's identifiables and then wrapped in
		// ShortNameCompositeField together with the new pin, the owning port and this item; only
		// the wrapper is shown in the dialog.
		TextField fShortName = UiUtil.createShortNameTextField(newHWPin.getShortName(),
				IdentifiableUtil21.getIdentifiables(currentHWAbstractPort));

		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(
				newHWPin,currentHWAbstractPort,
				fShortName,this);

		openDialog(CREATE_DLG, "Create Pin",new IField[]{shortNameAndPackageFields});

		// The name is read from the composite field rather than from fShortName, because the
		// composite is the field the dialog displayed.
		newHWPin.setShortName(shortNameAndPackageFields.getValue());
		IdentifiableUtil21.computeIdentifiers(newHWPin);

		currentHWAbstractPort.getPins().add(newHWPin);
		showObjectsInView(Collections.singleton(newHWPin));
	}
	
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		return "Pins";
	}
}
