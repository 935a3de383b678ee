/*
 * Tree category named "Ports" that appears under a ProvidedMemorySegmentItem, lists the segment's
 * ports as children and offers two create actions. Each create method builds a new port from its
 * model factory, collects its attributes through a dialog of fields, copies the field values onto
 * the port, computes its identifiers, adds it to the segment's port list and then reveals it in
 * the view. The dialog must return before anything is written to the model.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.ecu;

import autosar3x.ecuresource.ecuelectronics.EcuelectronicsFactory;
import autosar3x.ecuresource.ecuelectronics.PowerSupplyHWPort;
import autosar3x.ecuresource.memory.MemoryFactory;
import autosar3x.ecuresource.memory.MemoryMappedHWPort;
import autosar3x.ecuresource.memory.ProvidedMemorySegment;
import autosar3x.ecuresource.peripherals.CommunicationDirectionEnum;
import autosar3x.ecuresource.processingunit.MemoryMappedHwPortTypeEnum;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.DialogUtils;
import com.calveria.ab.common30.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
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
 * Category containing the provided Memory Segment Ports
 * 
 */
@Tree(parents = { ProvidedMemorySegmentItem.ID })
public class ProvidedMemorySegmentPortsCategory extends AbstractItem {
	public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.ecu.ProvidedMemorySegmentPortsCategory";

	/**
	 * Children
	 * @param providedMemorySegmentObject
	 * @return
	 */
	public Collection<?> getChildren(Object providedMemorySegmentObject) {
		final ProvidedMemorySegment providedMemorySegment = (ProvidedMemorySegment)providedMemorySegmentObject;
		return providedMemorySegment.getPorts();
	}

	/**
	 * Actions
	 */
	@Override
	public List<IAction> getActions(Object providedMemorySegmentObject) {
		// The second argument of each action is the name of one of the create methods of this
		// class.
		return Arrays.asList(action("Create Memory Mapped HWPort", "createMemoryMappedHWPort"),
				action("Create Power Supply HWPort", "createPowerSupplyHWPort"));
	}
	
	/**
	 * Creates a {@link MemoryMappedHWPort}
	 * @param currentProvidedMemorySegment
	 * @throws OperationCanceledException
	 */
	public void createMemoryMappedHWPort(ProvidedMemorySegment currentProvidedMemorySegment) throws OperationCanceledException {
		final MemoryMappedHWPort newMemoryMappedHWPort = MemoryFactory.eINSTANCE.createMemoryMappedHWPort();
		final TextField fShortName = UiUtil.createShortNameTextField(newMemoryMappedHWPort.getShortName(), IdentifiableUtil30.getIdentifiables(currentProvidedMemorySegment));
		// Each choice field starts on the new port's current value and offers every literal of its
		// enumeration, labelled by its toString.
		final ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>("direction",
				newMemoryMappedHWPort.getDirection(), CommunicationDirectionEnum.VALUES) {
			@Override
			public String getText(CommunicationDirectionEnum h) {
				return h.toString();
			}
		};
		// Direction is marked as required, while the width field below is marked optional.
		fDirection.setOptional(false);
		final ChoiceField<MemoryMappedHwPortTypeEnum> fHwPortType = new ChoiceField<MemoryMappedHwPortTypeEnum>("hwport type",
				newMemoryMappedHWPort.getHwPortType(), MemoryMappedHwPortTypeEnum.VALUES) {
			@Override
			public String getText(MemoryMappedHwPortTypeEnum m) {
				return m.toString();
			}
		};
		// The width field starts empty and is checked by an integer validator; getIntegerValue
		// below turns its text into the value stored on the port.
		final TextField fDataInterfaceWidth = new TextField("data interface width (bits)", "", DialogUtils.getIntegerValidator());
		fDataInterfaceWidth.setOptional(true);
		
		// Everything after this call runs only once openDialog returns; if it throws
		// OperationCanceledException, no value is set and the port is never added to the segment.
		openDialog(CREATE_DLG, "Create Memory Mapped HWPort", new IField[] { fShortName, fDirection, fHwPortType, fDataInterfaceWidth });
		
		newMemoryMappedHWPort.setShortName(fShortName.getValue());
		newMemoryMappedHWPort.setDirection(fDirection.getValue());
		newMemoryMappedHWPort.setHwPortType(fHwPortType.getValue());
		newMemoryMappedHWPort.setDataInterfaceWidth(fDataInterfaceWidth.getIntegerValue());
		
		// Identifiers are computed after the short name and other attributes are set and before
		// the port joins the segment's list.
		IdentifiableUtil30.computeIdentifiers(newMemoryMappedHWPort);
		currentProvidedMemorySegment.getPorts().add(newMemoryMappedHWPort);
		
		// Reveals the new port in the view so the user sees the result of the action.
		showObjectsInView(Collections.singleton(newMemoryMappedHWPort));
	}

	/**
	 * Creates a {@link PowerSupplyHWPort}
	 * @param currentProvidedMemorySegment
	 * @throws OperationCanceledException
	 */
	public void createPowerSupplyHWPort(ProvidedMemorySegment currentProvidedMemorySegment) throws OperationCanceledException {
		final PowerSupplyHWPort newPowerSupplyHWPort = EcuelectronicsFactory.eINSTANCE.createPowerSupplyHWPort();
		final TextField fShortName = UiUtil.createShortNameTextField(newPowerSupplyHWPort.getShortName(), IdentifiableUtil30.getIdentifiables(currentProvidedMemorySegment));
		// Unlike the memory-mapped dialog, the short name is presented through a
		// ShortNameCompositeField wrapping fShortName, and the final name is read from this
		// composite rather than from fShortName.
		final ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newPowerSupplyHWPort, currentProvidedMemorySegment, fShortName, this);
		final ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>("direction",
				newPowerSupplyHWPort.getDirection(), CommunicationDirectionEnum.VALUES) {
			@Override
			public String getText(CommunicationDirectionEnum h) {
				return h.toString();
			}
		};
		fDirection.setOptional(false);
		// The check box always starts unchecked, whatever value the new port holds.
		final CheckBoxField fCanBeSwitchedOff = new CheckBoxField("can be switched off", false);
		
		openDialog(CREATE_DLG, "Create Power Supply HWPort", new IField[] { shortNameAndPackageFields, fDirection, fCanBeSwitchedOff });

		newPowerSupplyHWPort.setShortName(shortNameAndPackageFields.getValue());
		newPowerSupplyHWPort.setDirection(fDirection.getValue());
		newPowerSupplyHWPort.setCanBeSwitchedOff(fCanBeSwitchedOff.getValue());
		
		IdentifiableUtil30.computeIdentifiers(newPowerSupplyHWPort);
		currentProvidedMemorySegment.getPorts().add(newPowerSupplyHWPort);
		
		showObjectsInView(Collections.singleton(newPowerSupplyHWPort));
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		return "Ports";
	}

}
