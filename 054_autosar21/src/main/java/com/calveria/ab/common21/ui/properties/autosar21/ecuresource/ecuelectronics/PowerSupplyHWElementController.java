/*
 * Bridges property-editor edits onto a PowerSupplyHWElement. Plain setters pass values straight
 * through. The over-current, over-voltage and under-voltage groups live on a child notification
 * object that may be absent. Getters for those groups return null or an empty list when the child
 * is missing and never create it. Setters and the insert and remove actions first create the child
 * through Autosar21Factory, so any edit leaves a notification attached. Interrupt references are
 * shown as names from IdentifiableUtil21. They are edited by letting the user pick
 * InterruptProduceHWPort objects through the inherited dialogUtil.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecuresource.ecuelectronics;

import autosar21.ecuresource.ecuelectronics.PowerSupplyHWElement;
import autosar21.ecuresource.ecuelectronics.PowerSupplyHWElementResetOnFaultBehaviourEnum;
import autosar21.ecuresource.processingunit.InterruptProduceHWPort;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.common21.utils.EcuUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;

import java.util.ArrayList;
import java.util.List;

/**
 * Every method takes the element to act on as its first argument and keeps no per-element state,
 * so one controller instance can serve any number of elements.
 */
public class PowerSupplyHWElementController extends ECUElectronicsController {

	/**
	 * Values are forwarded unchanged; because the parameter is a boxed Double, a null from the
	 * editor reaches the model as null.
	 */
	public void setBackupCapacity(PowerSupplyHWElement currentPowerSupplyHWElement, Double value) {
		currentPowerSupplyHWElement.setBackupCapacity(value);
	}

	public void setDefaultVoltageOnReset(PowerSupplyHWElement currentPowerSupplyHWElement, Double value) {
		currentPowerSupplyHWElement.setDefaultVoltageOnReset(value);
	}

	public void setMaxVoltage(PowerSupplyHWElement currentPowerSupplyHWElement, Double value) {
		currentPowerSupplyHWElement.setMaxVoltage(value);
	}

	public void setMinVoltage(PowerSupplyHWElement currentPowerSupplyHWElement, Double value) {
		currentPowerSupplyHWElement.setMinVoltage(value);
	}

	public void setNotificationOverTemperature(PowerSupplyHWElement currentPowerSupplyHWElement, Boolean value) {
		currentPowerSupplyHWElement.setNotificationOverTemperature(value);
	}

	public void setNotificationReset(PowerSupplyHWElement currentPowerSupplyHWElement, Boolean value) {
		currentPowerSupplyHWElement.setNotificationReset(value);
	}

	public void setResetOnFaultBehaviour(PowerSupplyHWElement currentPowerSupplyHWElement, PowerSupplyHWElementResetOnFaultBehaviourEnum value) {
		currentPowerSupplyHWElement.setResetOnFaultBehaviour(value);
	}

	public void setResetDelay(PowerSupplyHWElement currentPowerSupplyHWElement, Double value) {
		currentPowerSupplyHWElement.setResetDelay(value);
	}

	public void setWakeupCapability(PowerSupplyHWElement currentPowerSupplyHWElement, Boolean value) {
		currentPowerSupplyHWElement.setWakeupCapability(value);
	}

	/**
	 * Reads without creating: with no over-current notification the result is null, which a caller
	 * cannot tell apart from a notification whose hysteresis is unset.
	 */
	public Double getOverCurrentNotificationHysteresis(PowerSupplyHWElement currentPowerSupplyHWElement) {
		if (currentPowerSupplyHWElement.getOverCurrentNotification() == null) {
			return null;
		}
		return currentPowerSupplyHWElement.getOverCurrentNotification().getHysteresis();
	}

	/**
	 * An empty PowerSupplyCurrentNotification is created on first use so the write has a target;
	 * from then on the element keeps a notification even if currentDouble is null.
	 */
	public void setOverCurrentNotificationHysteresis(PowerSupplyHWElement currentPowerSupplyHWElement, Double currentDouble) {
		if (currentPowerSupplyHWElement.getOverCurrentNotification() == null) {
			currentPowerSupplyHWElement.setOverCurrentNotification(Autosar21Factory.eINSTANCE.createPowerSupplyCurrentNotification());
		}
		currentPowerSupplyHWElement.getOverCurrentNotification().setHysteresis(currentDouble);
	}

	/**
	 * Same rule as the hysteresis getter: null when the over-current notification is absent,
	 * otherwise its level.
	 */
	public Double getOverCurrentNotificationLevel(PowerSupplyHWElement currentPowerSupplyHWElement) {
		if (currentPowerSupplyHWElement.getOverCurrentNotification() == null) {
			return null;
		}
		return currentPowerSupplyHWElement.getOverCurrentNotification().getLevel();
	}

	public void setOverCurrentNotificationLevel(PowerSupplyHWElement currentPowerSupplyHWElement, Double currentDouble) {
		if (currentPowerSupplyHWElement.getOverCurrentNotification() == null) {
			currentPowerSupplyHWElement.setOverCurrentNotification(Autosar21Factory.eINSTANCE.createPowerSupplyCurrentNotification());
		}
		currentPowerSupplyHWElement.getOverCurrentNotification().setLevel(currentDouble);
	}

	/**
	 * Builds a fresh list on every call, so callers may change it without touching the model;
	 * order follows the notification's interrupts list, and a missing notification gives an empty
	 * list, never null.
	 */
	public List<String> getInterruptRefs(PowerSupplyHWElement currentPowerSupplyHWElement) {
		List<String> result = new ArrayList<String>();
		if (currentPowerSupplyHWElement.getOverCurrentNotification() == null) {
			return result;
		}
		for (InterruptProduceHWPort port : currentPowerSupplyHWElement.getOverCurrentNotification().getInterrupts()) {
			result.add(IdentifiableUtil21.getRefName(port));
		}
		return result;
	}

	public void interruptRefsInsertAction(PowerSupplyHWElement currentPowerSupplyHWElement) {
		// Candidates are the InterruptProduceHWPort objects found in the ECU at the root of this
		// element, collected before the notification is ensured.
		List<InterruptProduceHWPort> ports = EcuUtil.getPortsInECU(EcuUtil.getRootECU(currentPowerSupplyHWElement), InterruptProduceHWPort.class);
		if (currentPowerSupplyHWElement.getOverCurrentNotification() == null) {
			currentPowerSupplyHWElement.setOverCurrentNotification(Autosar21Factory.eINSTANCE.createPowerSupplyCurrentNotification());
		}
		// The ports returned by the dialog are appended with addAll; nothing here filters out
		// ports that are already referenced.
		ports = dialogUtil.inputfrommlist(ports, "Interrupt Produce HW Ports");
		currentPowerSupplyHWElement.getOverCurrentNotification().getInterrupts().addAll(ports);
	}

	/**
	 * If no notification exists, an empty one is created before the dialog opens, so even a remove
	 * on such an element leaves an empty over-current notification attached.
	 */
	public void interruptRefsRemoveAction(PowerSupplyHWElement currentPowerSupplyHWElement) {
		if (currentPowerSupplyHWElement.getOverCurrentNotification() == null) {
			currentPowerSupplyHWElement.setOverCurrentNotification(Autosar21Factory.eINSTANCE.createPowerSupplyCurrentNotification());
		}
		// The dialog is fed the current interrupts list, so only ports already referenced can be
		// picked, and removeAll drops each of them.
		List<InterruptProduceHWPort> ports = dialogUtil.inputfrommlist(currentPowerSupplyHWElement.getOverCurrentNotification().getInterrupts(),
				"Interrupt Produce HW Ports");
		currentPowerSupplyHWElement.getOverCurrentNotification().getInterrupts().removeAll(ports);
	}

	/**
	 * Over-voltage counterpart of the over-current getters, with the same null-on-absence rule;
	 * this type names its hysteresis property Hystereses.
	 */
	public Double getOverVoltageNotificationHystereses(PowerSupplyHWElement currentPowerSupplyHWElement) {
		if (currentPowerSupplyHWElement.getOverVoltageNotification() == null) {
			return null;
		}
		return currentPowerSupplyHWElement.getOverVoltageNotification().getHystereses();
	}

	/**
	 * Over-voltage and under-voltage both use the PowerSupplyVoltageNotification factory type but
	 * sit in separate slots, so editing one never creates or changes the other.
	 */
	public void setOverVoltageNotificationHystereses(PowerSupplyHWElement currentPowerSupplyHWElement, Double currentDouble) {
		if (currentPowerSupplyHWElement.getOverVoltageNotification() == null) {
			currentPowerSupplyHWElement.setOverVoltageNotification(Autosar21Factory.eINSTANCE.createPowerSupplyVoltageNotification());
		}
		currentPowerSupplyHWElement.getOverVoltageNotification().setHystereses(currentDouble);
	}

	public Double getOverVoltageNotificationLevel(PowerSupplyHWElement currentPowerSupplyHWElement) {
		if (currentPowerSupplyHWElement.getOverVoltageNotification() == null) {
			return null;
		}
		return currentPowerSupplyHWElement.getOverVoltageNotification().getLevel();
	}

	public void setOverVoltageNotificationLevel(PowerSupplyHWElement currentPowerSupplyHWElement, Double currentDouble) {
		if (currentPowerSupplyHWElement.getOverVoltageNotification() == null) {
			currentPowerSupplyHWElement.setOverVoltageNotification(Autosar21Factory.eINSTANCE.createPowerSupplyVoltageNotification());
		}
		currentPowerSupplyHWElement.getOverVoltageNotification().setLevel(currentDouble);
	}

	/**
	 * The suffix 2 marks the over-voltage copy of getInterruptRefs. The three interrupt lists are
	 * independent, so the same port may appear in more than one.
	 */
	public List<String> getInterruptRefs2(PowerSupplyHWElement currentPowerSupplyHWElement) {
		List<String> result = new ArrayList<String>();
		if (currentPowerSupplyHWElement.getOverVoltageNotification() == null) {
			return result;
		}
		for (InterruptProduceHWPort port : currentPowerSupplyHWElement.getOverVoltageNotification().getInterrupts()) {
			result.add(IdentifiableUtil21.getRefName(port));
		}
		return result;
	}

	/**
	 * Unlike interruptRefsInsertAction, this method ensures the notification exists before it
	 * collects the root ECU's ports.
	 */
	public void interruptRefs2InsertAction(PowerSupplyHWElement currentPowerSupplyHWElement) {
		if (currentPowerSupplyHWElement.getOverVoltageNotification() == null) {
			currentPowerSupplyHWElement.setOverVoltageNotification(Autosar21Factory.eINSTANCE.createPowerSupplyVoltageNotification());
		}
		List<InterruptProduceHWPort> ports = EcuUtil.getPortsInECU(EcuUtil.getRootECU(currentPowerSupplyHWElement), InterruptProduceHWPort.class);
		ports = dialogUtil.inputfrommlist(ports, "Interrupt Produce HW Ports");
		currentPowerSupplyHWElement.getOverVoltageNotification().getInterrupts().addAll(ports);
	}

	/**
	 * Removal for the over-voltage list, offering only the ports already referenced there; it
	 * creates an empty notification when none exists.
	 */
	public void interruptRefs2RemoveAction(PowerSupplyHWElement currentPowerSupplyHWElement) {
		if (currentPowerSupplyHWElement.getOverVoltageNotification() == null) {
			currentPowerSupplyHWElement.setOverVoltageNotification(Autosar21Factory.eINSTANCE.createPowerSupplyVoltageNotification());
		}
		List<InterruptProduceHWPort> ports = dialogUtil.inputfrommlist(currentPowerSupplyHWElement.getOverVoltageNotification().getInterrupts(),
				"Interrupt Produce HW Ports");
		currentPowerSupplyHWElement.getOverVoltageNotification().getInterrupts().removeAll(ports);
	}

	/**
	 * Under-voltage group, read the same way: null while the element has no under-voltage
	 * notification.
	 */
	public Double getUnderVoltageNotificationHystereses(PowerSupplyHWElement currentPowerSupplyHWElement) {
		if (currentPowerSupplyHWElement.getUnderVoltageNotification() == null) {
			return null;
		}
		return currentPowerSupplyHWElement.getUnderVoltageNotification().getHystereses();
	}

	/**
	 * Creates a PowerSupplyVoltageNotification in the under-voltage slot when it is missing, then
	 * stores the hysteresis.
	 */
	public void setUnderVoltageNotificationHystereses(PowerSupplyHWElement currentPowerSupplyHWElement, Double currentDouble) {
		if (currentPowerSupplyHWElement.getUnderVoltageNotification() == null) {
			currentPowerSupplyHWElement.setUnderVoltageNotification(Autosar21Factory.eINSTANCE.createPowerSupplyVoltageNotification());
		}
		currentPowerSupplyHWElement.getUnderVoltageNotification().setHystereses(currentDouble);
	}

	public Double getUnderVoltageNotificationLevel(PowerSupplyHWElement currentPowerSupplyHWElement) {
		if (currentPowerSupplyHWElement.getUnderVoltageNotification() == null) {
			return null;
		}
		return currentPowerSupplyHWElement.getUnderVoltageNotification().getLevel();
	}

	/**
	 * Same create-then-write order as the hysteresis setter, so a level can be set before any
	 * other under-voltage property.
	 */
	public void setUnderVoltageNotificationLevel(PowerSupplyHWElement currentPowerSupplyHWElement, Double currentDouble) {
		if (currentPowerSupplyHWElement.getUnderVoltageNotification() == null) {
			currentPowerSupplyHWElement.setUnderVoltageNotification(Autosar21Factory.eINSTANCE.createPowerSupplyVoltageNotification());
		}
		currentPowerSupplyHWElement.getUnderVoltageNotification().setLevel(currentDouble);
	}

	/**
	 * The suffix 3 marks the under-voltage copy; it returns an empty list while that notification
	 * is absent.
	 */
	public List<String> getInterruptRefs3(PowerSupplyHWElement currentPowerSupplyHWElement) {
		List<String> result = new ArrayList<String>();
		if (currentPowerSupplyHWElement.getUnderVoltageNotification() == null) {
			return result;
		}
		for (InterruptProduceHWPort port : currentPowerSupplyHWElement.getUnderVoltageNotification().getInterrupts()) {
			result.add(IdentifiableUtil21.getRefName(port));
		}
		return result;
	}

	/**
	 * Under-voltage insert: ensures the notification exists, offers every interrupt port of the
	 * root ECU and appends the user's selection.
	 */
	public void interruptRefs3InsertAction(PowerSupplyHWElement currentPowerSupplyHWElement) {
		if (currentPowerSupplyHWElement.getUnderVoltageNotification() == null) {
			currentPowerSupplyHWElement.setUnderVoltageNotification(Autosar21Factory.eINSTANCE.createPowerSupplyVoltageNotification());
		}
		List<InterruptProduceHWPort> ports = EcuUtil.getPortsInECU(EcuUtil.getRootECU(currentPowerSupplyHWElement), InterruptProduceHWPort.class);
		ports = dialogUtil.inputfrommlist(ports, "Interrupt Produce HW Ports");
		currentPowerSupplyHWElement.getUnderVoltageNotification().getInterrupts().addAll(ports);
	}

	/**
	 * Under-voltage removal, limited to ports already in that notification's interrupts list.
	 */
	public void interruptRefs3RemoveAction(PowerSupplyHWElement currentPowerSupplyHWElement) {
		if (currentPowerSupplyHWElement.getUnderVoltageNotification() == null) {
			currentPowerSupplyHWElement.setUnderVoltageNotification(Autosar21Factory.eINSTANCE.createPowerSupplyVoltageNotification());
		}
		List<InterruptProduceHWPort> ports = dialogUtil.inputfrommlist(currentPowerSupplyHWElement.getUnderVoltageNotification().getInterrupts(),
				"Interrupt Produce HW Ports");
		currentPowerSupplyHWElement.getUnderVoltageNotification().getInterrupts().removeAll(ports);
	}
}
