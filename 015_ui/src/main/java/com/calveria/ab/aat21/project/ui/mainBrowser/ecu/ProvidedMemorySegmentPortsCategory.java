/*
 * Adds a "Ports" folder beneath each provided memory segment node that lists the segment's ports
 * and offers two actions that create new ones. Each create method builds an empty port from its
 * EMF factory and seeds dialog fields from that port's current values. It then opens a create
 * dialog and copies the field values onto the port. Next it computes the port's identifiers,
 * appends the port to the segment's ports and reveals it in the view. The model is changed only
 * after openDialog returns normally.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.ecu;

import autosar21.ecuresource.HWPortDirectionEnum;
import autosar21.ecuresource.ecuelectronics.EcuelectronicsFactory;
import autosar21.ecuresource.ecuelectronics.PowerSupplyHWPort;
import autosar21.ecuresource.memory.MemoryFactory;
import autosar21.ecuresource.memory.MemoryMappedHWPort;
import autosar21.ecuresource.memory.MemoryMappedHWPortHwPortTypeEnum;
import autosar21.ecuresource.memory.ProvidedMemorySegment;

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
 * Nested under ProvidedMemorySegmentItem.ID, so this folder is shown beneath segment nodes rather
 * than at the tree's default level.
 */
@Tree(parents = ProvidedMemorySegmentItem.ID)
public class ProvidedMemorySegmentPortsCategory extends AbstractItem {

	public static final String ID = ProvidedMemorySegmentPortsCategory.class.getName();

	/**
	 * The argument is the segment shown by the parent node, and the cast fails for any other type.
	 * The list returned is the same one the create methods add to, so new ports show up here as
	 * children.
	 */
	public Collection<?> getChildren(Object providedMemorySegmentObject) {
		ProvidedMemorySegment providedMemorySegment = (ProvidedMemorySegment) providedMemorySegmentObject;
		return providedMemorySegment.getPorts();
	}

	/**
	 * The second string of each action matches the name of a create method below, each of which
	 * takes the selected segment as its only parameter.
	 */
	public List<IAction> getActions(Object providedMemorySegmentObject) {
		return Arrays.asList(
				action("Create Memory Mapped HWPort", "createMemoryMappedHWPort"),
				action("Create Power Supply HWPort", "createPowerSupplyHWPort")
		);
	}

	public void createMemoryMappedHWPort(ProvidedMemorySegment currentProvidedMemorySegment) throws OperationCanceledException {
		final MemoryMappedHWPort newMemoryMappedHWPort = MemoryFactory.eINSTANCE.createMemoryMappedHWPort();
		// Names are checked against the identifiables of this segment itself. Here the plain text
		// field goes straight into the dialog and its value becomes the short name.
		TextField fShortName = UiUtil.createShortNameTextField(newMemoryMappedHWPort.getShortName(), IdentifiableUtil21.getIdentifiables(currentProvidedMemorySegment));
		ChoiceField<HWPortDirectionEnum> fDirection = new ChoiceField<HWPortDirectionEnum>("direction", newMemoryMappedHWPort.getDirection(), HWPortDirectionEnum.VALUES) {
			public String getText(HWPortDirectionEnum h) {
				return h.toString();
			}
		};
		// Direction must be chosen. The port type field keeps the ChoiceField default, and the
		// width field is made optional explicitly below.
		fDirection.setOptional(false);
		ChoiceField<MemoryMappedHWPortHwPortTypeEnum> fHwPortType = new ChoiceField<MemoryMappedHWPortHwPortTypeEnum>("hwport type", newMemoryMappedHWPort.getHwPortType(), MemoryMappedHWPortHwPortTypeEnum.VALUES) {
			public String getText(MemoryMappedHWPortHwPortTypeEnum m) {
				return m.toString();
			}
		};
		// Starts empty and is validated as an integer. Its integer value is written to the port's
		// data interface width.
		TextField fDataInterfaceWidth = new TextField("data interface width (bits)", "", DialogUtils.getIntegerValidator());
		fDataInterfaceWidth.setOptional(true);
		// If the dialog ends with OperationCanceledException, none of the following lines run and
		// the segment gets no new port.
		openDialog(CREATE_DLG, "Create Memory Mapped HWPort", new IField[]{fShortName, fDirection, fHwPortType, fDataInterfaceWidth});
		newMemoryMappedHWPort.setShortName(fShortName.getValue());
		newMemoryMappedHWPort.setDirection(fDirection.getValue());
		newMemoryMappedHWPort.setHwPortType(fHwPortType.getValue());
		newMemoryMappedHWPort.setDataInterfaceWidth(fDataInterfaceWidth.getIntegerValue());
		// Called once the short name and the other values are set, and before the port joins the
		// segment's ports.
		IdentifiableUtil21.computeIdentifiers(newMemoryMappedHWPort);
		currentProvidedMemorySegment.getPorts().add(newMemoryMappedHWPort);
		// Runs after the add, so the port is already a child of this folder when the view is asked
		// to show it.
		showObjectsInView(Collections.singleton(newMemoryMappedHWPort));
	}

	public void createPowerSupplyHWPort(ProvidedMemorySegment currentProvidedMemorySegment) throws OperationCanceledException {
		final PowerSupplyHWPort newPowerSupplyHWPort = EcuelectronicsFactory.eINSTANCE.createPowerSupplyHWPort();
		TextField fShortName = UiUtil.createShortNameTextField(newPowerSupplyHWPort.getShortName(), IdentifiableUtil21.getIdentifiables(currentProvidedMemorySegment));
		// Unlike the memory-mapped variant, the short name here is edited through a
		// ShortNameCompositeField built around the text field, and the composite's value becomes
		// the port's short name.
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newPowerSupplyHWPort, currentProvidedMemorySegment, fShortName, this);
		ChoiceField<HWPortDirectionEnum> fDirection = new ChoiceField<HWPortDirectionEnum>("direction", newPowerSupplyHWPort.getDirection(), HWPortDirectionEnum.VALUES) {
			public String getText(HWPortDirectionEnum h) {
				return h.toString();
			}
		};
		fDirection.setOptional(false);
		// Always starts unchecked, whatever value the new port holds; the checked state is then
		// copied onto the port.
		CheckBoxField fCanBeSwitchedOff = new CheckBoxField("can be switched off", false);
		openDialog(CREATE_DLG, "Create Power Supply HWPort", new IField[]{shortNameAndPackageFields, fDirection, fCanBeSwitchedOff});
		newPowerSupplyHWPort.setShortName(shortNameAndPackageFields.getValue());
		newPowerSupplyHWPort.setDirection(fDirection.getValue());
		newPowerSupplyHWPort.setCanBeSwitchedOff(fCanBeSwitchedOff.getValue());
		IdentifiableUtil21.computeIdentifiers(newPowerSupplyHWPort);
		currentProvidedMemorySegment.getPorts().add(newPowerSupplyHWPort);
		showObjectsInView(Collections.singleton(newPowerSupplyHWPort));
	}

	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	public String getText(Object element) {
		return "Ports";
	}

}
