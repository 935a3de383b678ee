/*
 * Lists a provided memory segment's ports and offers two creators, one for a memory-mapped
 * hardware port and one for a power-supply hardware port. Each creator builds the port from its
 * factory and fills a dialog. It then copies the entered values onto the port, computes
 * identifiers, appends the port to the segment's ports and shows it in the view. Both port kinds
 * go into the same ports list, so getChildren shows them mixed.
 */
package com.calveria.ab.aat21.ui.mainBrowser.ecu;

import autosar21.ecuresource.HWPortDirectionEnum;
import autosar21.ecuresource.ecuelectronics.EcuelectronicsFactory;
import autosar21.ecuresource.ecuelectronics.PowerSupplyHWPort;
import autosar21.ecuresource.memory.MemoryFactory;
import autosar21.ecuresource.memory.MemoryMappedHWPort;
import autosar21.ecuresource.memory.MemoryMappedHWPortHwPortTypeEnum;
import autosar21.ecuresource.memory.ProvidedMemorySegment;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.DialogUtils;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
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

public class ProvidedMemorySegmentPortsCategory extends AbstractItem {
	public Collection<?> getChildren(final Object providedMemorySegmentObject) {
		final ProvidedMemorySegment providedMemorySegment = (ProvidedMemorySegment) providedMemorySegmentObject;
		return providedMemorySegment.getPorts();
	}

	public List<IAction> getActions(final Object providedMemorySegmentObject) {
		// Two actions are returned in order, memory-mapped port first, then power-supply port;
		// each second argument matches a method below.
		return Arrays.asList((action("Create Memory Mapped HWPort", "createMemoryMappedHWPort")), (action("Create Power Supply HWPort", "createPowerSupplyHWPort")));
	}

	public void createMemoryMappedHWPort(final ProvidedMemorySegment currentProvidedMemorySegment) throws OperationCanceledException {
		final MemoryMappedHWPort newMemoryMappedHWPort = MemoryFactory.eINSTANCE.createMemoryMappedHWPort();

		// The short name comes from a plain text field seeded with the port's default name,
		// without the identifiables list the other creators pass.
		final TextField fShortName = new TextField("short name", newMemoryMappedHWPort.getShortName());
		final ChoiceField<HWPortDirectionEnum> fDirection = new ChoiceField<HWPortDirectionEnum>("direction", newMemoryMappedHWPort.getDirection(), HWPortDirectionEnum.VALUES) {
			public String getText(HWPortDirectionEnum h) {
				return h.toString();
			}
		};
		// Direction must be picked, while the hardware port type choice below keeps the field's
		// default optionality.
		fDirection.setOptional(false);
		final ChoiceField<MemoryMappedHWPortHwPortTypeEnum> fHwPortType = new ChoiceField<MemoryMappedHWPortHwPortTypeEnum>("hwport type", newMemoryMappedHWPort.getHwPortType(), MemoryMappedHWPortHwPortTypeEnum.VALUES) {
			public String getText(MemoryMappedHWPortHwPortTypeEnum m) {
				return m.toString();
			}
		};
		// Width accepts integer text only and may stay blank; entering 16 stores a data interface
		// width of 16 bits.
		final TextField fDataInterfaceWidth = new TextField("data interface width (bits)", "", DialogUtils.getIntegerValidator());
		fDataInterfaceWidth.setOptional(true);

		openDialog(CREATE_DLG, "Create Memory Mapped HWPort", new IField[] {
				fShortName, 
				fDirection,
				fHwPortType,
				fDataInterfaceWidth
				});
		
		newMemoryMappedHWPort.setShortName(fShortName.getValue());
		newMemoryMappedHWPort.setDirection(fDirection.getValue());
		newMemoryMappedHWPort.setHwPortType(fHwPortType.getValue());
		newMemoryMappedHWPort.setDataInterfaceWidth(fDataInterfaceWidth.getIntegerValue());

		// Identifiers are computed after all four values are set and before the port joins the
		// segment.
		IdentifiableUtil21.computeIdentifiers(newMemoryMappedHWPort);
		
		currentProvidedMemorySegment.getPorts().add(newMemoryMappedHWPort);
	
		showObjectsInView(Collections.singleton(newMemoryMappedHWPort));
	}

	public void createPowerSupplyHWPort(final ProvidedMemorySegment currentProvidedMemorySegment) throws OperationCanceledException {
		// The power-supply port comes from the ECU electronics factory, not the memory factory,
		// yet it is still stored in this segment's ports.
		final PowerSupplyHWPort newPowerSupplyHWPort = EcuelectronicsFactory.eINSTANCE.createPowerSupplyHWPort();

		// Its short-name field receives the identifiables of the segment's hardware element
		// container package.
		final TextField fShortName = UiUtil.createShortNameTextField(newPowerSupplyHWPort.getShortName(), IdentifiableUtil21.getIdentifiables(currentProvidedMemorySegment.getHWElementContainer().getARPackage()));
		final ChoiceField<HWPortDirectionEnum> fDirection = new ChoiceField<HWPortDirectionEnum>("direction", newPowerSupplyHWPort.getDirection(), HWPortDirectionEnum.VALUES) {
			public String getText(HWPortDirectionEnum h) {
				return h.toString();
			}
		};
		fDirection.setOptional(false);
		// The switch-off flag starts unchecked, so leaving it alone stores false.
		final CheckBoxField fCanBeSwitchedOff = new CheckBoxField("can be switched off", false);

		openDialog(CREATE_DLG, "Create Power Supply HWPort", new IField[] {
				fShortName, 
				fDirection,
				fCanBeSwitchedOff
				});
		
		newPowerSupplyHWPort.setShortName(fShortName.getValue());
		newPowerSupplyHWPort.setDirection(fDirection.getValue());
		newPowerSupplyHWPort.setCanBeSwitchedOff(fCanBeSwitchedOff.getValue());

		IdentifiableUtil21.computeIdentifiers(newPowerSupplyHWPort);
		
		// The port is appended after identifier computation, in the same order as the
		// memory-mapped creator.
		currentProvidedMemorySegment.getPorts().add(newPowerSupplyHWPort);
	
		showObjectsInView(Collections.singleton(newPowerSupplyHWPort));
	}
}
