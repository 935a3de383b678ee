/*
 * Serves as the "Ports" folder node beneath a DisplayHW in the main browser tree: its children are
 * the display's ports, and its actions create new ports. Each of the four create methods builds an
 * empty port of one kind from its factory and opens a creation dialog. The dialog has a short name
 * field, a mandatory direction choice and flags specific to that kind. The method then copies the
 * entered values onto the port, computes its identifiers, appends it to the display's port list
 * and reveals it in the view. The methods share no state; each works only on the DisplayHW passed
 * in.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.ecu;

import autosar21.ecuresource.EcuresourceFactory;
import autosar21.ecuresource.HWPort;
import autosar21.ecuresource.HWPortDirectionEnum;
import autosar21.ecuresource.ecuelectronics.EcuelectronicsFactory;
import autosar21.ecuresource.ecuelectronics.PowerSupplyHWPort;
import autosar21.ecuresource.peripherals.CommunicationHWPort;
import autosar21.ecuresource.peripherals.PeripheralHWPort;
import autosar21.ecuresource.peripherals.PeripheralsFactory;
import autosar21.ecuresource.sensoractuator.DisplayHW;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

/**
 * The parents list places this category under DisplayHWDisplayItem nodes, whose element must be a
 * DisplayHW because getChildren casts it to one.
 */
@Tree(
	parents = {
		"com.calveria.ab.aat21.project.ui.mainBrowser.ecu.DisplayHWDisplayItem"
	}
)
public class DisplayHWPortsCategory extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat21.project.ui.mainBrowser.ecu.DisplayHWPortsCategory";
	
	@Override
	public Collection<?> getChildren(Object displayHWObject) {
		// The cast throws ClassCastException for any other element; ports of all four kinds
		// created below are added to this same list, so they all show up here.
		DisplayHW displayHW = (DisplayHW) displayHWObject;
		return displayHW.getPorts();
	}

	@Override
	public List<IAction> getActions(Object displayHWObject) {
		// Each second argument is the name of a public create method in this class that takes the
		// selected DisplayHW; keep the two in step when renaming either.
		return Arrays.asList(
			action("Create Communication HWPort", "createCommunicationHWPort"),
			action("Create HWPort", "createHWPort"),
			action("Create Peripheral HWPort", "createPeripheralHWPort"),
			action("Create Power Supply HWPort", "createPowerSupplyHWPort")
		);
	}

	// Builds a CommunicationHWPort with a direction and three capability flags. The dialog opens
	// before anything touches the model, so if openDialog throws OperationCanceledException the
	// port is never added to the display.
	public void createCommunicationHWPort(DisplayHW currentDisplayHW) throws OperationCanceledException {
		final CommunicationHWPort newCommunicationHWPort = PeripheralsFactory.eINSTANCE.createCommunicationHWPort();
		// The text field starts from the new port's current short name and is given the
		// identifiables under currentDisplayHW, the siblings the new name will sit among.
		TextField fShortName = UiUtil.createShortNameTextField(newCommunicationHWPort.getShortName(), IdentifiableUtil21.getIdentifiables(currentDisplayHW));

		// The composite wraps the text field, the new element and its future parent; the final
		// name is read from this composite, not from fShortName.
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newCommunicationHWPort, currentDisplayHW, fShortName, this);

		// The initial selection is whatever direction the fresh port already holds, and each enum
		// value is listed by its toString text; setOptional(false) keeps the choice mandatory.
		ChoiceField<HWPortDirectionEnum> fDirection = new ChoiceField<HWPortDirectionEnum>("direction", newCommunicationHWPort.getDirection(), HWPortDirectionEnum.VALUES) {
			@Override public String getText(HWPortDirectionEnum h) { return h.toString(); }
		};fDirection.setOptional(false);
		// All three flags start unchecked, so a port created without touching them gets false for
		// each capability.
		CheckBoxField fWakeUpCapability = new CheckBoxField("wake up capability", false);
		CheckBoxField fPowerOnCapability = new CheckBoxField("power on capability", false);
		CheckBoxField fInversion = new CheckBoxField("inversion", false);
		openDialog(CREATE_DLG, "Create Communication HWPort", new IField[]{shortNameAndPackageFields, fDirection, fWakeUpCapability, fPowerOnCapability, fInversion});

		newCommunicationHWPort.setShortName(shortNameAndPackageFields.getValue());
		newCommunicationHWPort.setDirection(fDirection.getValue());
		newCommunicationHWPort.setWakeUpCapability(fWakeUpCapability.getValue());
		newCommunicationHWPort.setPowerOnCapability(fPowerOnCapability.getValue());
		newCommunicationHWPort.setInversion(fInversion.getValue());

		// Identifiers are computed after the short name is set and before the port joins the
		// display's list, so the port enters the model with its identifiers already in place.
		IdentifiableUtil21.computeIdentifiers(newCommunicationHWPort);
		currentDisplayHW.getPorts().add(newCommunicationHWPort);
		showObjectsInView(Collections.singleton(newCommunicationHWPort));
		
	}

	// Same flow as createCommunicationHWPort, for a plain HWPort from EcuresourceFactory that gets
	// only a short name and a direction.
	public void createHWPort(DisplayHW currentDisplayHW) throws OperationCanceledException {
		final HWPort newHWPort = EcuresourceFactory.eINSTANCE.createHWPort();
		TextField fShortName = UiUtil.createShortNameTextField(newHWPort.getShortName(), IdentifiableUtil21.getIdentifiables(currentDisplayHW));

		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newHWPort, currentDisplayHW, fShortName, this);

		ChoiceField<HWPortDirectionEnum> fDirection = new ChoiceField<HWPortDirectionEnum>("direction", newHWPort.getDirection(), HWPortDirectionEnum.VALUES) {
			@Override public String getText(HWPortDirectionEnum h) { return h.toString(); }
		};fDirection.setOptional(false);
		openDialog(CREATE_DLG, "Create HWPort", new IField[]{shortNameAndPackageFields, fDirection});

		newHWPort.setShortName(shortNameAndPackageFields.getValue());
		newHWPort.setDirection(fDirection.getValue());

		IdentifiableUtil21.computeIdentifiers(newHWPort);
		currentDisplayHW.getPorts().add(newHWPort);
		showObjectsInView(Collections.singleton(newHWPort));
		
	}

	// Identical to createCommunicationHWPort except that the port comes from
	// createPeripheralHWPort and the dialog title differs.
	public void createPeripheralHWPort(DisplayHW currentDisplayHW) throws OperationCanceledException {
		final PeripheralHWPort newPeripheralHWPort = PeripheralsFactory.eINSTANCE.createPeripheralHWPort();
		TextField fShortName = UiUtil.createShortNameTextField(newPeripheralHWPort.getShortName(), IdentifiableUtil21.getIdentifiables(currentDisplayHW));

		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newPeripheralHWPort, currentDisplayHW, fShortName, this);

		ChoiceField<HWPortDirectionEnum> fDirection = new ChoiceField<HWPortDirectionEnum>("direction", newPeripheralHWPort.getDirection(), HWPortDirectionEnum.VALUES) {
			@Override public String getText(HWPortDirectionEnum h) { return h.toString(); }
		};fDirection.setOptional(false);
		CheckBoxField fWakeUpCapability = new CheckBoxField("wake up capability", false);
		CheckBoxField fPowerOnCapability = new CheckBoxField("power on capability", false);
		CheckBoxField fInversion = new CheckBoxField("inversion", false);
		openDialog(CREATE_DLG, "Create Peripheral HWPort", new IField[]{shortNameAndPackageFields, fDirection, fWakeUpCapability, fPowerOnCapability, fInversion});

		newPeripheralHWPort.setShortName(shortNameAndPackageFields.getValue());
		newPeripheralHWPort.setDirection(fDirection.getValue());
		newPeripheralHWPort.setWakeUpCapability(fWakeUpCapability.getValue());
		newPeripheralHWPort.setPowerOnCapability(fPowerOnCapability.getValue());
		newPeripheralHWPort.setInversion(fInversion.getValue());

		IdentifiableUtil21.computeIdentifiers(newPeripheralHWPort);
		currentDisplayHW.getPorts().add(newPeripheralHWPort);
		showObjectsInView(Collections.singleton(newPeripheralHWPort));
		
	}

	// Power supply ports come from EcuelectronicsFactory and swap the three capability flags for a
	// single can-be-switched-off flag, unchecked by default.
	public void createPowerSupplyHWPort(DisplayHW currentDisplayHW) throws OperationCanceledException {
		final PowerSupplyHWPort newPowerSupplyHWPort = EcuelectronicsFactory.eINSTANCE.createPowerSupplyHWPort();
		TextField fShortName = UiUtil.createShortNameTextField(newPowerSupplyHWPort.getShortName(), IdentifiableUtil21.getIdentifiables(currentDisplayHW));

		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newPowerSupplyHWPort, currentDisplayHW, fShortName, this);

		ChoiceField<HWPortDirectionEnum> fDirection = new ChoiceField<HWPortDirectionEnum>("direction", newPowerSupplyHWPort.getDirection(), HWPortDirectionEnum.VALUES) {
			@Override public String getText(HWPortDirectionEnum h) { return h.toString(); }
		};fDirection.setOptional(false);
		CheckBoxField fCanBeSwitchedOff = new CheckBoxField("can be switched off", false);
		openDialog(CREATE_DLG, "Create Power Supply HWPort", new IField[]{shortNameAndPackageFields, fDirection, fCanBeSwitchedOff});

		newPowerSupplyHWPort.setShortName(shortNameAndPackageFields.getValue());
		newPowerSupplyHWPort.setDirection(fDirection.getValue());
		newPowerSupplyHWPort.setCanBeSwitchedOff(fCanBeSwitchedOff.getValue());

		IdentifiableUtil21.computeIdentifiers(newPowerSupplyHWPort);
		currentDisplayHW.getPorts().add(newPowerSupplyHWPort);
		showObjectsInView(Collections.singleton(newPowerSupplyHWPort));
		
	}

	@Override
	public String getImageName(Object element) {
		// The element is ignored here and in getText, so every instance shows the same folder icon
		// and label.
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		return "Ports";
	}

}
