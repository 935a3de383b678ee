/*
 * Lists the ports of a provided memory segment and offers two create actions, one for a
 * memory-mapped hardware port and one for a power supply hardware port. Each action builds the
 * element from its factory and fills a dialog seeded with the element's defaults. It then copies
 * the dialog values back, computes identifiers, appends the port to the segment's ports and shows
 * it in the view.
 */
package com.calveria.ab.aat30.ui.mainBrowser.ecu;

import autosar3x.ecuresource.ecuelectronics.EcuelectronicsFactory;
import autosar3x.ecuresource.ecuelectronics.PowerSupplyHWPort;
import autosar3x.ecuresource.memory.MemoryFactory;
import autosar3x.ecuresource.memory.MemoryMappedHWPort;
import autosar3x.ecuresource.memory.ProvidedMemorySegment;
import autosar3x.ecuresource.peripherals.CommunicationDirectionEnum;
import autosar3x.ecuresource.processingunit.MemoryMappedHwPortTypeEnum;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.DialogUtils;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class ProvidedMemorySegmentPortsCategory extends AbstractItem {
	public Collection<?> getChildren(Object providedMemorySegmentObject) {
		ProvidedMemorySegment providedMemorySegment = (ProvidedMemorySegment) providedMemorySegmentObject;
		// Both create methods append to this same list, so the two port kinds appear side by side
		// as children.
		return providedMemorySegment.getPorts();
	}

	@Override
	public List<IAction> getActions(Object providedMemorySegmentObject) {
		// Each action's second string matches one of the create methods below, and each of those
		// takes the selected segment.
		return Arrays.asList(
			action("Create Memory Mapped HWPort", "createMemoryMappedHWPort"),
			action("Create Power Supply HWPort", "createPowerSupplyHWPort")
		);
	}
	
	public void createMemoryMappedHWPort(ProvidedMemorySegment currentProvidedMemorySegment) throws OperationCanceledException {
		MemoryMappedHWPort newMemoryMappedHWPort = MemoryFactory.eINSTANCE.createMemoryMappedHWPort();
		// The short name here is a plain text field seeded with the port's default name, without
		// the identifiables list that the power supply port passes.
		TextField fShortName = new TextField ("short name", newMemoryMappedHWPort.getShortName()) ;

		ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>("direction", newMemoryMappedHWPort.getDirection(), CommunicationDirectionEnum.VALUES) {
			public String getText(CommunicationDirectionEnum h) { return h.toString(); }
		} ;
		// Direction is marked required, while the hardware port type field below gets no
		// setOptional call.
		fDirection.setOptional(false) ;

		ChoiceField<MemoryMappedHwPortTypeEnum> fHwPortType = new ChoiceField<MemoryMappedHwPortTypeEnum>("hwport type", newMemoryMappedHWPort.getHwPortType(), MemoryMappedHwPortTypeEnum.VALUES) {
			public String getText(MemoryMappedHwPortTypeEnum h) { return h.toString(); }
		} ;

		// Width in bits is optional, validated as an integer, and starts empty.
		TextField fDataInterfaceWidth = new TextField ("data interface width (bits)", "", DialogUtils.getIntegerValidator());
		fDataInterfaceWidth.setOptional(true) ;

		openDialog(CREATE_DLG, "Create Memory Mapped HWPort", fShortName, fDirection, fHwPortType, fDataInterfaceWidth); 
		newMemoryMappedHWPort.setShortName(fShortName.getValue());
		newMemoryMappedHWPort.setDirection(fDirection.getValue()) ;
		newMemoryMappedHWPort.setHwPortType(fHwPortType.getValue()) ;
		// All four values are copied only after openDialog returns, and the segment is changed
		// last.
		newMemoryMappedHWPort.setDataInterfaceWidth(fDataInterfaceWidth.getIntegerValue()) ;
		
		IdentifiableUtil30.computeIdentifiers(newMemoryMappedHWPort);

		currentProvidedMemorySegment.getPorts().add(newMemoryMappedHWPort);
		showObjectsInView(Collections.singleton(newMemoryMappedHWPort));
	}
	
	public void createPowerSupplyHWPort(ProvidedMemorySegment currentProvidedMemorySegment) throws OperationCanceledException {
		PowerSupplyHWPort newPowerSupplyHWPort = EcuelectronicsFactory.eINSTANCE.createPowerSupplyHWPort();
		// Here the short name field receives the identifiables of the package holding the
		// segment's HW element container.
		TextField fShortName = UiUtil.createShortNameTextField(newPowerSupplyHWPort.getShortName(), IdentifiableUtil30.getIdentifiables(currentProvidedMemorySegment.getHWElementContainer().getARPackage()));
		ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>("direction", newPowerSupplyHWPort.getDirection(), CommunicationDirectionEnum.VALUES) {
			public String getText(CommunicationDirectionEnum h) { return h.toString(); }
		} ;
		fDirection.setOptional(false) ;
		// The switch-off flag starts unchecked, so a box left untouched stores false.
		CheckBoxField fCanBeSwitchedOff = new CheckBoxField ("can be switched off", false);

		openDialog(CREATE_DLG, "Create Power Supply HWPort", fShortName, fDirection, fCanBeSwitchedOff); 
		newPowerSupplyHWPort.setShortName(fShortName.getValue());
		newPowerSupplyHWPort.setDirection(fDirection.getValue()) ;
		newPowerSupplyHWPort.setCanBeSwitchedOff(fCanBeSwitchedOff.getValue()) ;
		
		// Identifiers are computed before the port joins the segment's ports, in the same order as
		// the memory-mapped variant.
		IdentifiableUtil30.computeIdentifiers(newPowerSupplyHWPort);

		currentProvidedMemorySegment.getPorts().add(newPowerSupplyHWPort);
		showObjectsInView(Collections.singleton(newPowerSupplyHWPort));
	}
}
