/*
 * Tree category named "Ports" under a ProvidedNVMemorySegmentItem that lists the non-volatile
 * segment's ports and offers two create actions. Each create method makes a port from its factory,
 * opens a dialog whose fields start from the port's current values, writes the confirmed values
 * back, computes identifiers, appends the port to the segment's ports and reveals it. Both dialogs
 * take the short name through a ShortNameCompositeField and read the final name from it.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.ecu;

import autosar3x.ecuresource.ecuelectronics.EcuelectronicsFactory;
import autosar3x.ecuresource.ecuelectronics.PowerSupplyHWPort;
import autosar3x.ecuresource.memory.MemoryFactory;
import autosar3x.ecuresource.memory.MemoryMappedHWPort;
import autosar3x.ecuresource.memory.ProvidedNVMemorySegment;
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
 * Category containing the provided  non-volatile Memory Segment Ports
 * 
 */
@Tree(parents = { ProvidedNVMemorySegmentItem.ID })
public class ProvidedNVMemorySegmentPortsCategory extends AbstractItem {
	public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.ecu.ProvidedNVMemorySegmentPortsCategory";

	/**
	 * Children
	 * @param providedNVMemorySegmentObject
	 * @return
	 */
	public Collection<?> getChildren(Object providedNVMemorySegmentObject) {
		// The cast is unchecked, so only ProvidedNVMemorySegment objects may be passed; the
		// returned list is the one the create methods append to.
		final ProvidedNVMemorySegment providedNVMemorySegment = (ProvidedNVMemorySegment)providedNVMemorySegmentObject;
		return providedNVMemorySegment.getPorts();
	}

	/**
	 * Actions
	 */
	@Override
	public List<IAction> getActions(Object providedNVMemorySegmentObject) {
		// The second argument of each action names one of the create methods of this class.
		return Arrays.asList(action("Create Memory Mapped HWPort", "createMemoryMappedHWPort"),
				action("Create Power Supply HWPort", "createPowerSupplyHWPort"));
	}
	
	/**
	 * Creates a {@link MemoryMappedHWPort}
	 * @param currentProvidedNVMemorySegment
	 * @throws OperationCanceledException
	 */
	public void createMemoryMappedHWPort(ProvidedNVMemorySegment currentProvidedNVMemorySegment) throws OperationCanceledException {
		final MemoryMappedHWPort newMemoryMappedHWPort = MemoryFactory.eINSTANCE.createMemoryMappedHWPort();
		// The short-name field is given the identifiables of the segment's AR package rather than
		// of the segment itself, and is then wrapped in a composite field tied to the new port and
		// the segment.
		final TextField fShortName = UiUtil.createShortNameTextField(newMemoryMappedHWPort.getShortName(), IdentifiableUtil30.getIdentifiables(currentProvidedNVMemorySegment.getARPackage()));
		final ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newMemoryMappedHWPort, currentProvidedNVMemorySegment, fShortName, this);
		// Choice fields start on the new port's current value and list every literal of their
		// enumeration, labelled by toString; direction is marked required.
		final ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>("direction",
				newMemoryMappedHWPort.getDirection(), CommunicationDirectionEnum.VALUES) {
			@Override
			public String getText(CommunicationDirectionEnum h) {
				return h.toString();
			}
		};
		fDirection.setOptional(false);
		final ChoiceField<MemoryMappedHwPortTypeEnum> fHwPortType = new ChoiceField<MemoryMappedHwPortTypeEnum>("hwport type",
				newMemoryMappedHWPort.getHwPortType(), MemoryMappedHwPortTypeEnum.VALUES) {
			@Override
			public String getText(MemoryMappedHwPortTypeEnum m) {
				return m.toString();
			}
		};
		// The width field is prefilled from the port: a null width gives an empty field, while for
		// example a width of 32 gives the text "32"; an integer validator checks the input and the
		// field is optional.
		final Integer dataInterfaceWidth = newMemoryMappedHWPort.getDataInterfaceWidth();
		final TextField fDataInterfaceWidth = new TextField("data interface width (bits)", dataInterfaceWidth != null ? Integer.toString(dataInterfaceWidth.intValue()) : "", DialogUtils.getIntegerValidator());
		fDataInterfaceWidth.setOptional(true);
		
		// Nothing below runs unless openDialog returns normally; an OperationCanceledException
		// leaves the segment without the new port.
		openDialog(CREATE_DLG, "Create Memory Mapped HWPort", new IField[] { shortNameAndPackageFields, fDirection, fHwPortType, fDataInterfaceWidth });
		
		// The name is read from the composite field, not from fShortName directly.
		newMemoryMappedHWPort.setShortName(shortNameAndPackageFields.getValue());
		newMemoryMappedHWPort.setDirection(fDirection.getValue());
		newMemoryMappedHWPort.setHwPortType(fHwPortType.getValue());
		newMemoryMappedHWPort.setDataInterfaceWidth(fDataInterfaceWidth.getIntegerValue());
		
		// Identifiers are computed only after all attributes, including the short name, have been
		// set.
		IdentifiableUtil30.computeIdentifiers(newMemoryMappedHWPort);
		currentProvidedNVMemorySegment.getPorts().add(newMemoryMappedHWPort);
		
		// Reveals the created port in the view.
		showObjectsInView(Collections.singleton(newMemoryMappedHWPort));
	}

	/**
	 * Creates a {@link PowerSupplyHWPort}
	 * @param currentProvidedNVMemorySegment
	 * @throws OperationCanceledException
	 */
	public void createPowerSupplyHWPort(ProvidedNVMemorySegment currentProvidedNVMemorySegment) throws OperationCanceledException {
		final PowerSupplyHWPort newPowerSupplyHWPort = EcuelectronicsFactory.eINSTANCE.createPowerSupplyHWPort();
		final TextField fShortName = UiUtil.createShortNameTextField(newPowerSupplyHWPort.getShortName(), IdentifiableUtil30.getIdentifiables(currentProvidedNVMemorySegment.getARPackage()));
		final ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newPowerSupplyHWPort, currentProvidedNVMemorySegment, fShortName, this);
		final ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>("direction",
				newPowerSupplyHWPort.getDirection(), CommunicationDirectionEnum.VALUES) {
			@Override
			public String getText(CommunicationDirectionEnum h) {
				return h.toString();
			}
		};
		fDirection.setOptional(false);
		// A null canBeSwitchedOff on the new port maps to an unchecked box; otherwise the box
		// reflects the stored Boolean.
		final Boolean canBeSwitchedOff = newPowerSupplyHWPort.getCanBeSwitchedOff();
		final CheckBoxField fCanBeSwitchedOff = new CheckBoxField("can be switched off", canBeSwitchedOff == null ? false : canBeSwitchedOff.booleanValue());
		
		openDialog(CREATE_DLG, "Create Power Supply HWPort", new IField[] { shortNameAndPackageFields, fDirection, fCanBeSwitchedOff });

		newPowerSupplyHWPort.setShortName(shortNameAndPackageFields.getValue());
		newPowerSupplyHWPort.setDirection(fDirection.getValue());
		newPowerSupplyHWPort.setCanBeSwitchedOff(fCanBeSwitchedOff.getValue());
		
		IdentifiableUtil30.computeIdentifiers(newPowerSupplyHWPort);
		// The port becomes part of the model only here, after the dialog and the identifier
		// computation.
		currentProvidedNVMemorySegment.getPorts().add(newPowerSupplyHWPort);
		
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
