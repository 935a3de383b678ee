/*
 * Shows the hardware elements of an ECU that are peripherals as one tree folder, and offers menu
 * actions that create new peripherals inside that ECU. getChildren filters the ECU's contained
 * elements, and getActions pairs each menu label with the name of a create method below. Each
 * create method follows the same order. It builds an empty element from the peripherals factory
 * and asks for a short name in a dialog. It then stores the name, computes identifiers, appends
 * the element to the ECU's contained elements and reveals it in the view. If openDialog throws
 * OperationCanceledException, none of the later steps run and the ECU is left as it was.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.ecu;

import autosar21.ecuresource.ECU;
import autosar21.ecuresource.HWElement;
import autosar21.ecuresource.ecuelectronics.Clock;
import autosar21.ecuresource.peripherals.ADC;
import autosar21.ecuresource.peripherals.CCU;
import autosar21.ecuresource.peripherals.CommunicationPeripheral;
import autosar21.ecuresource.peripherals.DAC;
import autosar21.ecuresource.peripherals.DigitalIO;
import autosar21.ecuresource.peripherals.PWD;
import autosar21.ecuresource.peripherals.PWM;
import autosar21.ecuresource.peripherals.Peripheral;
import autosar21.ecuresource.peripherals.PeripheralsFactory;
import autosar21.ecuresource.peripherals.Timer;
import autosar21.ecuresource.peripherals.WatchDog;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

/**
 * Places this folder under both the ECU item and the hardware elements category, and passes
 * priority 200 to the tree framework.
 */
@Tree(parents={"com.calveria.ab.aat21.project.ui.mainBrowser.ecu.ECUECUsItem","com.calveria.ab.aat21.project.ui.mainBrowser.ecu.ECUHWElementsCategory"}, priority = 200)
public class ECUPeripheralsCategory extends AbstractItem 
{
	// Holds this class's fully qualified name as a string constant.
	public static final String ID = "com.calveria.ab.aat21.project.ui.mainBrowser.ecu.ECUPeripheralsCategory";

	// Casts the argument to ECU, so any other object fails with ClassCastException. Returns a new
	// list in the ECU's own element order; for example, contained elements Clock, ADC,
	// ProcessingUnit, Timer give ADC, Timer.
	@Override
	public Collection<?> getChildren(Object eCUObject) 
	{
		ECU eCU = (ECU) eCUObject;
		List<HWElement> result = new ArrayList<HWElement>();
		for(HWElement hc : eCU.getContainedElements())
		{
			if(hc instanceof Peripheral)
				result.add(hc);
		}
		return result;
	}
	// Lists the entries in the order they appear in the menu. Each second string matches the name
	// of a create method in this class, so a renamed method needs its string changed as well.
	@Override
	public List<IAction> getActions(Object eCUObject) 
	{
		return Arrays.asList(
				action("Create ADC", "createADC"),
				action("Create DAC", "createDAC"),
				action("Create Digital IO", "createDigitalIO"),
				action("Create CCU", "createCCU"),
				action("Create Communication Peripheral", "createCommunicationPeripheral"),
				action("Create Peripheral", "createPeripheral"),
				action("Create PWD", "createPWD"),
				action("Create PWM", "createPWM"),
				action("Create Timer", "createTimer"),
				action("Create Watchdog", "createWatchdog")
				);
	}
	// Every create method follows this order: a factory instance, a name field, the dialog, then
	// setting the name, computing identifiers, appending to the ECU and revealing the element.
	// Only the element type and the dialog title change, except that Communication Peripheral also
	// picks a clock.
	public void createADC(ECU currentECU) throws OperationCanceledException
	{
		ADC newADC = PeripheralsFactory.eINSTANCE.createADC();
		// Fills the field with the new element's current short name and checks the entered name
		// against the identifiables of the ECU itself.
		TextField fShortName = UiUtil.createShortNameTextField(newADC.getShortName(), IdentifiableUtil21.getIdentifiables(currentECU));
		openDialog(CREATE_DLG, "Create ADC", fShortName);
		newADC.setShortName(fShortName.getValue());
		// Runs after setShortName, so identifier computation sees the name the user chose rather
		// than the factory default.
		IdentifiableUtil21.computeIdentifiers(newADC);
		currentECU.getContainedElements().add(newADC);
		// Wraps the element in a one-element set, because showObjectsInView takes a collection.
		showObjectsInView(java.util.Collections.singleton(newADC));
	}
	public void createDAC(ECU currentECU) throws OperationCanceledException
	{
		DAC newDAC = PeripheralsFactory.eINSTANCE.createDAC();
		TextField fShortName = UiUtil.createShortNameTextField(newDAC.getShortName(), IdentifiableUtil21.getIdentifiables(currentECU));
		openDialog(CREATE_DLG, "Create DAC", fShortName);
		newDAC.setShortName(fShortName.getValue());
		IdentifiableUtil21.computeIdentifiers(newDAC);
		currentECU.getContainedElements().add(newDAC);
		showObjectsInView(java.util.Collections.singleton(newDAC));
	}
	public void createDigitalIO(ECU currentECU) throws OperationCanceledException
	{
		DigitalIO newDigitalIO = PeripheralsFactory.eINSTANCE.createDigitalIO();
		// Checks name clashes against the identifiables of the ECU's AR package, not of the ECU;
		// Peripheral and Watchdog below do the same.
		TextField fShortName = UiUtil.createShortNameTextField(newDigitalIO.getShortName(), IdentifiableUtil21.getIdentifiables(currentECU.getARPackage()));
		openDialog(CREATE_DLG, "Create Digital IO", fShortName);
		newDigitalIO.setShortName(fShortName.getValue());
		IdentifiableUtil21.computeIdentifiers(newDigitalIO);
		currentECU.getContainedElements().add(newDigitalIO);
		showObjectsInView(java.util.Collections.singleton(newDigitalIO));
	}
	public void createCCU(ECU currentECU) throws OperationCanceledException
	{
		CCU newCCU = PeripheralsFactory.eINSTANCE.createCCU();
		TextField fShortName = UiUtil.createShortNameTextField(newCCU.getShortName(), IdentifiableUtil21.getIdentifiables(currentECU));
		openDialog(CREATE_DLG, "Create CCU", fShortName);
		newCCU.setShortName(fShortName.getValue());
		IdentifiableUtil21.computeIdentifiers(newCCU);
		currentECU.getContainedElements().add(newCCU);
		showObjectsInView(java.util.Collections.singleton(newCCU));
	}
	public void createCommunicationPeripheral(ECU currentECU) throws OperationCanceledException
	{
		CommunicationPeripheral newCommunicationPeripheral = PeripheralsFactory.eINSTANCE.createCommunicationPeripheral();
		// Starts as null, so the clock choice opens with no clock preselected.
		autosar21.ecuresource.ecuelectronics.Clock clock = null;
		TextField fShortName = UiUtil.createShortNameTextField(newCommunicationPeripheral.getShortName(), IdentifiableUtil21.getIdentifiables(currentECU));
		List<autosar21.ecuresource.ecuelectronics.Clock> clocks = new ArrayList<autosar21.ecuresource.ecuelectronics.Clock>();
		// Collects candidate clocks in element order: each Clock placed directly in the ECU, and
		// the clock of each processing unit that has one. For example, Clock c1 plus a
		// ProcessingUnit with clock c2 gives the list c1, c2.
		for(HWElement hw: currentECU.getContainedElements())
		{
			if(hw instanceof autosar21.ecuresource.ecuelectronics.Clock)
				clocks.add((autosar21.ecuresource.ecuelectronics.Clock) hw);
			if(hw instanceof autosar21.ecuresource.processingunit.ProcessingUnit && ((autosar21.ecuresource.processingunit.ProcessingUnit)hw).getPuClock()!=null)
				clocks.add(((autosar21.ecuresource.processingunit.ProcessingUnit)hw).getPuClock());
		}
		// Labels each clock in the drop-down by its short name.
		ChoiceField<Clock> fClock = new ChoiceField<Clock>("clock", clock,
				clocks) {
			public String getText(autosar21.ecuresource.ecuelectronics.Clock c) {
				return c.getShortName();
			}
		};
		openDialog(CREATE_DLG, "Create Communication Peripheral", fShortName, fClock);
		newCommunicationPeripheral.setShortName(fShortName.getValue());
		// Reads the chosen clock only after the dialog returns and stores it on the new peripheral
		// before identifiers are computed.
		clock = fClock.getValue();
		newCommunicationPeripheral.setClock(clock);
		IdentifiableUtil21.computeIdentifiers(newCommunicationPeripheral);
		currentECU.getContainedElements().add(newCommunicationPeripheral);
		showObjectsInView(java.util.Collections.singleton(newCommunicationPeripheral));
	}
	public void createPeripheral(ECU currentECU) throws OperationCanceledException
	{
		Peripheral newPeripheral = PeripheralsFactory.eINSTANCE.createPeripheral();
		// Checks name clashes against the ECU's AR package, as for Digital IO.
		TextField fShortName = UiUtil.createShortNameTextField(newPeripheral.getShortName(), IdentifiableUtil21.getIdentifiables(currentECU.getARPackage()));
		openDialog(CREATE_DLG, "Create Peripheral", fShortName);
		newPeripheral.setShortName(fShortName.getValue());
		IdentifiableUtil21.computeIdentifiers(newPeripheral);
		currentECU.getContainedElements().add(newPeripheral);
		showObjectsInView(java.util.Collections.singleton(newPeripheral));
	}
	public void createPWD(ECU currentECU) throws OperationCanceledException
	{
		PWD newPWD = PeripheralsFactory.eINSTANCE.createPWD();
		TextField fShortName = UiUtil.createShortNameTextField(newPWD.getShortName(), IdentifiableUtil21.getIdentifiables(currentECU));
		openDialog(CREATE_DLG, "Create PWD", fShortName);
		newPWD.setShortName(fShortName.getValue());
		IdentifiableUtil21.computeIdentifiers(newPWD);
		currentECU.getContainedElements().add(newPWD);
		showObjectsInView(java.util.Collections.singleton(newPWD));
	}
	public void createPWM(ECU currentECU) throws OperationCanceledException
	{
		PWM newPWM = PeripheralsFactory.eINSTANCE.createPWM();
		TextField fShortName = UiUtil.createShortNameTextField(newPWM.getShortName(), IdentifiableUtil21.getIdentifiables(currentECU));
		openDialog(CREATE_DLG, "Create PWM", fShortName);
		newPWM.setShortName(fShortName.getValue());
		IdentifiableUtil21.computeIdentifiers(newPWM);
		currentECU.getContainedElements().add(newPWM);
		showObjectsInView(java.util.Collections.singleton(newPWM));
	}
	public void createTimer(ECU currentECU) throws OperationCanceledException
	{
		Timer newTimer = PeripheralsFactory.eINSTANCE.createTimer();
		TextField fShortName = UiUtil.createShortNameTextField(newTimer.getShortName(), IdentifiableUtil21.getIdentifiables(currentECU));
		openDialog(CREATE_DLG, "Create Timer", fShortName);
		newTimer.setShortName(fShortName.getValue());
		IdentifiableUtil21.computeIdentifiers(newTimer);
		currentECU.getContainedElements().add(newTimer);
		showObjectsInView(java.util.Collections.singleton(newTimer));
	}
	public void createWatchdog(ECU currentECU) throws OperationCanceledException
	{
		WatchDog newWatchDog = PeripheralsFactory.eINSTANCE.createWatchDog();
		// Checks name clashes against the ECU's AR package, as for Digital IO and Peripheral.
		TextField fShortName = UiUtil.createShortNameTextField(newWatchDog.getShortName(), IdentifiableUtil21.getIdentifiables(currentECU.getARPackage()));
		openDialog(CREATE_DLG, "Create Watchdog", fShortName);
		newWatchDog.setShortName(fShortName.getValue());
		IdentifiableUtil21.computeIdentifiers(newWatchDog);
		currentECU.getContainedElements().add(newWatchDog);
		showObjectsInView(java.util.Collections.singleton(newWatchDog));
	}
	// Returns the same folder icon for every element.
	@Override
	public String getImageName(Object element) 
	{
		return "/icons/full/obj16/Folder.gif";
	}

	// Returns a fixed label, whichever ECU is passed.
	@Override
	public String getText(Object element) 
	{
		return "Peripherals";
	}
}
