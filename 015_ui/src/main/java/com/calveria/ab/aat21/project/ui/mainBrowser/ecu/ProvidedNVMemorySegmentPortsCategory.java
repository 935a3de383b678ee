/*
 * Adds a "Ports" folder beneath each provided non-volatile memory segment node that lists the
 * segment's ports and offers actions that create memory-mapped and power supply ports. Each create
 * method builds an empty port from its EMF factory and seeds dialog fields from the port's own
 * values. It opens a create dialog, copies the chosen values onto the port and computes
 * identifiers. Finally it appends the port to the segment's ports and reveals it. Both methods
 * read short names through a ShortNameCompositeField and check them against the segment's
 * ARPackage.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.ecu;

import autosar21.ecuresource.HWPortDirectionEnum;
import autosar21.ecuresource.ecuelectronics.EcuelectronicsFactory;
import autosar21.ecuresource.ecuelectronics.PowerSupplyHWPort;
import autosar21.ecuresource.memory.MemoryFactory;
import autosar21.ecuresource.memory.MemoryMappedHWPort;
import autosar21.ecuresource.memory.MemoryMappedHWPortHwPortTypeEnum;
import autosar21.ecuresource.memory.ProvidedNVMemorySegment;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.DialogUtils;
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
 * Nested under ProvidedNVMemorySegmentItem.ID, so this folder is shown beneath NV segment nodes.
 */
@Tree(parents = ProvidedNVMemorySegmentItem.ID)
public class ProvidedNVMemorySegmentPortsCategory extends AbstractItem {

	public static final String ID = ProvidedNVMemorySegmentPortsCategory.class.getName();

	/**
	 * The argument is the NV segment shown by the parent node, and the cast fails for any other
	 * type. The returned list is the one the create methods add to, so new ports appear here.
	 */
	public Collection<?> getChildren(Object providedNVMemorySegmentObject) {
		ProvidedNVMemorySegment providedNVMemorySegment = (ProvidedNVMemorySegment) providedNVMemorySegmentObject;
		return providedNVMemorySegment.getPorts();
	}

	/**
	 * The second string of each action matches the name of a create method below, each of which
	 * takes the selected NV segment.
	 */
	public List<IAction> getActions(Object providedNVMemorySegmentObject) {
		return Arrays.asList(
				action("Create Memory Mapped HWPort", "createMemoryMappedHWPort"),
				action("Create Power Supply HWPort", "createPowerSupplyHWPort")
		);
	}

	public void createMemoryMappedHWPort(ProvidedNVMemorySegment currentProvidedNVMemorySegment) throws OperationCanceledException {
		final MemoryMappedHWPort newMemoryMappedHWPort = MemoryFactory.eINSTANCE
				.createMemoryMappedHWPort();
		// Names are checked against the identifiables of the segment's ARPackage, not of the
		// segment itself.
		TextField fShortName = UiUtil.createShortNameTextField(newMemoryMappedHWPort.getShortName(), IdentifiableUtil21.getIdentifiables(currentProvidedNVMemorySegment.getARPackage()));
		// The composite wraps fShortName and is tied to the new port, this segment and this item.
		// The composite's value, not fShortName's, is stored as the short name.
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newMemoryMappedHWPort, currentProvidedNVMemorySegment, fShortName, this);
		ChoiceField<HWPortDirectionEnum> fDirection = new ChoiceField<HWPortDirectionEnum>("direction", newMemoryMappedHWPort.getDirection(), HWPortDirectionEnum.VALUES) {
			public String getText(HWPortDirectionEnum h) {
				return h.toString();
			}
		};
		// Direction must be chosen; the hwport type keeps the ChoiceField default optional
		// setting.
		fDirection.setOptional(false);
		ChoiceField<MemoryMappedHWPortHwPortTypeEnum> fHwPortType = new ChoiceField<MemoryMappedHWPortHwPortTypeEnum>("hwport type", newMemoryMappedHWPort.getHwPortType(), MemoryMappedHWPortHwPortTypeEnum.VALUES) {
			public String getText(MemoryMappedHWPortHwPortTypeEnum m) {
				return m.toString();
			}
		};
		// Starts empty, is validated as an integer and may be left blank.
		TextField fDataInterfaceWidth = new TextField("data interface width (bits)", "", DialogUtils.getIntegerValidator());
		fDataInterfaceWidth.setOptional(true);
		// If the dialog ends with OperationCanceledException, none of the following lines run and
		// the segment is left unchanged.
		openDialog(CREATE_DLG, "Create Memory Mapped HWPort", new IField[]{shortNameAndPackageFields, fDirection, fHwPortType, fDataInterfaceWidth});
		newMemoryMappedHWPort.setShortName(shortNameAndPackageFields.getValue());
		newMemoryMappedHWPort.setDirection(fDirection.getValue());
		newMemoryMappedHWPort.setHwPortType(fHwPortType.getValue());
		newMemoryMappedHWPort.setDataInterfaceWidth(fDataInterfaceWidth.getIntegerValue());
		// Called after every setter, so the port carries its final short name, and before it joins
		// the segment's ports.
		IdentifiableUtil21.computeIdentifiers(newMemoryMappedHWPort);
		currentProvidedNVMemorySegment.getPorts().add(newMemoryMappedHWPort);
		// Runs after the add, so the port is already a child of this folder when it is revealed.
		showObjectsInView(Collections.singleton(newMemoryMappedHWPort));
	}

	public void createPowerSupplyHWPort(ProvidedNVMemorySegment currentProvidedNVMemorySegment) throws OperationCanceledException {
		final PowerSupplyHWPort newPowerSupplyHWPort = EcuelectronicsFactory.eINSTANCE
				.createPowerSupplyHWPort();
		// As in the memory-mapped method, names are checked against the segment's ARPackage.
		TextField fShortName = UiUtil.createShortNameTextField(newPowerSupplyHWPort.getShortName(), IdentifiableUtil21.getIdentifiables(currentProvidedNVMemorySegment.getARPackage()));
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newPowerSupplyHWPort, currentProvidedNVMemorySegment, fShortName, this);
		ChoiceField<HWPortDirectionEnum> fDirection = new ChoiceField<HWPortDirectionEnum>("direction", newPowerSupplyHWPort.getDirection(), HWPortDirectionEnum.VALUES) {
			public String getText(HWPortDirectionEnum h) {
				return h.toString();
			}
		};
		fDirection.setOptional(false);
		// Seeded from the new port: Boolean.TRUE.equals turns a null or false getCanBeSwitchedOff
		// into an unchecked box, and only TRUE into a checked one.
		CheckBoxField fCanBeSwitchedOff = new CheckBoxField("can be switched off", Boolean.TRUE.equals(newPowerSupplyHWPort.getCanBeSwitchedOff()));
		openDialog(CREATE_DLG, "Create Power Supply HWPort", new IField[]{shortNameAndPackageFields, fDirection, fCanBeSwitchedOff});
		newPowerSupplyHWPort.setShortName(shortNameAndPackageFields.getValue());
		newPowerSupplyHWPort.setDirection(fDirection.getValue());
		newPowerSupplyHWPort.setCanBeSwitchedOff(fCanBeSwitchedOff.getValue());
		IdentifiableUtil21.computeIdentifiers(newPowerSupplyHWPort);
		currentProvidedNVMemorySegment.getPorts().add(newPowerSupplyHWPort);
		showObjectsInView(Collections.singleton(newPowerSupplyHWPort));
	}

	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	public String getText(Object element) {
		return "Ports";
	}

}
