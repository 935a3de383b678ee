/*
 * Reads and writes the attributes of a PowerDriverHWElement model object. Five scalar attributes
 * are written straight through, while the notification and protection flags live in two optional
 * child objects. The getters return null while a child is missing, and the setters create it
 * through Autosar21Factory on first write. The interrupt-source reference is set either from a
 * typed name, resolved with the inherited getOrCreateObjectByReference, or by picking from a
 * sorted list of the ECU's InterruptProduceHWPort objects in a dialog. The controller keeps no
 * state of its own, and every method acts on the element passed in.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecuresource.ecuelectronics;

import autosar21.ecuresource.ECU;
import autosar21.ecuresource.ecuelectronics.PowerDriverHWElement;
import autosar21.ecuresource.ecuelectronics.PowerDriverHWElementDefaultResetBehaviuorEnum;
import autosar21.ecuresource.ecuelectronics.PowerDriverHWElementPowerDriverTypeEnum;
import autosar21.ecuresource.ecuelectronics.PowerDriverHWElementResetOnFaultBehaviourEnum;
import autosar21.ecuresource.processingunit.InterruptProduceHWPort;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;

import java.util.List;

/**
 * Uses getOrCreateObjectByReference and the dialogUtil field from ECUElectronicsController; the
 * flag methods below come in pairs, a null-guarded getter and a create-on-demand setter, and a new
 * flag needs both halves to behave like the rest.
 */
public class PowerDriverHWElementController extends ECUElectronicsController {

	/**
	 * Writes straight through with no range check, and a null Double is passed on to the model as
	 * is; the next four setters work the same way.
	 */
	public void setCurrentLimitation(PowerDriverHWElement currentPowerDriverHWElement, Double value) {
		currentPowerDriverHWElement.setCurrentLimitation(value);
	}

	public void setDefaultResetBehaviuor(PowerDriverHWElement currentPowerDriverHWElement, PowerDriverHWElementDefaultResetBehaviuorEnum value) {
		currentPowerDriverHWElement.setDefaultResetBehaviuor(value);
	}

	public void setOnStateResistance(PowerDriverHWElement currentPowerDriverHWElement, Double value) {
		currentPowerDriverHWElement.setOnStateResistance(value);
	}

	public void setPowerDriverType(PowerDriverHWElement currentPowerDriverHWElement, PowerDriverHWElementPowerDriverTypeEnum value) {
		currentPowerDriverHWElement.setPowerDriverType(value);
	}

	public void setResetOnFaultBehaviour(PowerDriverHWElement currentPowerDriverHWElement, PowerDriverHWElementResetOnFaultBehaviourEnum value) {
		currentPowerDriverHWElement.setResetOnFaultBehaviour(value);
	}

	/**
	 * Returns null when no notification child exists; otherwise the name is produced by
	 * IdentifiableUtil21.getRefName from the current source.
	 */
	public String getIssuedInterruptSourceRef(PowerDriverHWElement currentPowerDriverHWElement) {
		if (currentPowerDriverHWElement.getNotification() == null) return null;
		return IdentifiableUtil21.getRefName(currentPowerDriverHWElement.getNotification().getIssuedInterruptSource());
	}

	/**
	 * Accepts a name as typed or as displayed: the text "(unresolved)" is removed and the rest
	 * trimmed, so " Port1 (unresolved)" becomes "Port1".
	 */
	public void setIssuedInterruptSourceRef(PowerDriverHWElement currentPowerDriverHWElement, String currentString) {
		currentString = currentString.replace("(unresolved)", "").trim();
		// The notification child is created before the empty check, so even clearing the reference
		// leaves an empty notification object on the element.
		if (currentPowerDriverHWElement.getNotification() == null)
			currentPowerDriverHWElement.setNotification(Autosar21Factory.eINSTANCE.createPowerDriverNotification());
		// An empty string after trimming clears the reference instead of trying to resolve a port.
		if (currentString.isEmpty()) {
			currentPowerDriverHWElement.getNotification().setIssuedInterruptSource(null);
		} else {
			// Resolution is delegated to the inherited lookup, relative to this element and
			// restricted to InterruptProduceHWPort.
			InterruptProduceHWPort value = getOrCreateObjectByReference(currentPowerDriverHWElement, currentString, InterruptProduceHWPort.class);
			// A null result leaves the previous reference in place instead of clearing it.
			if (value!= null)
				currentPowerDriverHWElement.getNotification().setIssuedInterruptSource(value);
		}
	}

	/**
	 * Lets the user choose the interrupt source from a dialog listing the InterruptProduceHWPort
	 * objects that ARPackageUtil.getAllIdentifiablesSorted returns for the element's ECU.
	 */
	public void issuedInterruptSourceRefInsertAction(PowerDriverHWElement currentPowerDriverHWElement) {
		// Requires the element's direct container to be an ECU; any other container type makes
		// this cast throw ClassCastException.
		ECU ecu = (ECU) currentPowerDriverHWElement.eContainer();		
		List<InterruptProduceHWPort> inters = ARPackageUtil.getAllIdentifiablesSorted(ecu, InterruptProduceHWPort.class);
		// The notification child is created here even if the user then cancels the dialog.
		if (currentPowerDriverHWElement.getNotification() == null)
			currentPowerDriverHWElement.setNotification(Autosar21Factory.eINSTANCE.createPowerDriverNotification());
		// The port already set is taken out of the choices, so the dialog only offers a different
		// one.
		if (currentPowerDriverHWElement.getNotification().getIssuedInterruptSource() != null)
			inters.remove(currentPowerDriverHWElement.getNotification().getIssuedInterruptSource());
		// A null choice is treated as a cancel and leaves the reference as it was.
		InterruptProduceHWPort inter = dialogUtil.inputfromlist(inters, "Interrupt Produce HW Ports");
		if (inter != null) {
			currentPowerDriverHWElement.getNotification().setIssuedInterruptSource(inter);
		}
	}

	/**
	 * Returns null when no notification child exists, so an absent child reads as unset rather
	 * than false; each notification getter below follows this pattern.
	 */
	public Boolean getNotificationLossOfGround(PowerDriverHWElement currentPowerDriverHWElement) {
		if (currentPowerDriverHWElement.getNotification() == null) return null;
		return currentPowerDriverHWElement.getNotification().getLossOfGround();
	}

	/**
	 * Creates the notification child on first write, after which the getter's null guard no longer
	 * applies; passing null still creates the child and then passes null on to the flag.
	 */
	public void setNotificationLossOfGround(PowerDriverHWElement currentPowerDriverHWElement,
			Boolean currentBoolean) {
		if (currentPowerDriverHWElement.getNotification() == null)
			currentPowerDriverHWElement.setNotification(Autosar21Factory.eINSTANCE.createPowerDriverNotification());
		currentPowerDriverHWElement.getNotification().setLossOfGround(currentBoolean);
	}

	/**
	 * Example: on an element with no notification this returns null, and after
	 * setNotificationMaxCurrent(element, true) it returns true.
	 */
	public Boolean getNotificationMaxCurrent(PowerDriverHWElement currentPowerDriverHWElement) {
		if (currentPowerDriverHWElement.getNotification() == null) return null;
		return currentPowerDriverHWElement.getNotification().getMaxCurrent();
	}

	/**
	 * Same create-then-write order as the other setters; writing the flag first would fail on an
	 * element whose notification child is still null.
	 */
	public void setNotificationMaxCurrent(PowerDriverHWElement currentPowerDriverHWElement,
			Boolean currentBoolean) {
		if (currentPowerDriverHWElement.getNotification() == null)
			currentPowerDriverHWElement.setNotification(Autosar21Factory.eINSTANCE.createPowerDriverNotification());
		currentPowerDriverHWElement.getNotification().setMaxCurrent(currentBoolean);
	}

	public Boolean getNotificationMaxVoltage(PowerDriverHWElement currentPowerDriverHWElement) {
		if (currentPowerDriverHWElement.getNotification() == null) return null;
		return currentPowerDriverHWElement.getNotification().getMaxVoltage();
	}

	public void setNotificationMaxVoltage(PowerDriverHWElement currentPowerDriverHWElement,
			Boolean currentBoolean) {
		if (currentPowerDriverHWElement.getNotification() == null)
			currentPowerDriverHWElement.setNotification(Autosar21Factory.eINSTANCE.createPowerDriverNotification());
		currentPowerDriverHWElement.getNotification().setMaxVoltage(currentBoolean);
	}

	public Boolean getNotificationMinCurrent(PowerDriverHWElement currentPowerDriverHWElement) {
		if (currentPowerDriverHWElement.getNotification() == null) return null;
		return currentPowerDriverHWElement.getNotification().getMinCurrent();
	}

	public void setNotificationMinCurrent(PowerDriverHWElement currentPowerDriverHWElement,
			Boolean currentBoolean) {
		if (currentPowerDriverHWElement.getNotification() == null)
			currentPowerDriverHWElement.setNotification(Autosar21Factory.eINSTANCE.createPowerDriverNotification());
		currentPowerDriverHWElement.getNotification().setMinCurrent(currentBoolean);
	}

	public Boolean getNotificationMinVoltage(PowerDriverHWElement currentPowerDriverHWElement) {
		if (currentPowerDriverHWElement.getNotification() == null) return null;
		return currentPowerDriverHWElement.getNotification().getMinVoltage();
	}

	public void setNotificationMinVoltage(PowerDriverHWElement currentPowerDriverHWElement,
			Boolean currentBoolean) {
		if (currentPowerDriverHWElement.getNotification() == null)
			currentPowerDriverHWElement.setNotification(Autosar21Factory.eINSTANCE.createPowerDriverNotification());
		currentPowerDriverHWElement.getNotification().setMinVoltage(currentBoolean);
	}

	public Boolean getNotificationOpenLoad(PowerDriverHWElement currentPowerDriverHWElement) {
		if (currentPowerDriverHWElement.getNotification() == null) return null;
		return currentPowerDriverHWElement.getNotification().getOpenLoad();
	}

	/**
	 * Because all notification flags share one child, the first write to any of them makes the
	 * other notification getters return the new child's values instead of null.
	 */
	public void setNotificationOpenLoad(PowerDriverHWElement currentPowerDriverHWElement, Boolean currentBoolean) {
		if (currentPowerDriverHWElement.getNotification() == null)
			currentPowerDriverHWElement.setNotification(Autosar21Factory.eINSTANCE.createPowerDriverNotification());
		currentPowerDriverHWElement.getNotification().setOpenLoad(currentBoolean);
	}

	public Boolean getNotificationOverTemperature(PowerDriverHWElement currentPowerDriverHWElement) {
		if (currentPowerDriverHWElement.getNotification() == null) return null;
		return currentPowerDriverHWElement.getNotification().getOverTemperature();
	}

	public void setNotificationOverTemperature(PowerDriverHWElement currentPowerDriverHWElement,
			Boolean currentBoolean) {
		if (currentPowerDriverHWElement.getNotification() == null)
			currentPowerDriverHWElement.setNotification(Autosar21Factory.eINSTANCE.createPowerDriverNotification());
		currentPowerDriverHWElement.getNotification().setOverTemperature(currentBoolean);
	}

	public Boolean getNotificationShortLoad(PowerDriverHWElement currentPowerDriverHWElement) {
		if (currentPowerDriverHWElement.getNotification() == null) return null;
		return currentPowerDriverHWElement.getNotification().getShortLoad();
	}

	public void setNotificationShortLoad(PowerDriverHWElement currentPowerDriverHWElement,
			Boolean currentBoolean) {
		if (currentPowerDriverHWElement.getNotification() == null)
			currentPowerDriverHWElement.setNotification(Autosar21Factory.eINSTANCE.createPowerDriverNotification());
		currentPowerDriverHWElement.getNotification().setShortLoad(currentBoolean);
	}

	public Boolean getNotificationShortToBatt(PowerDriverHWElement currentPowerDriverHWElement) {
		if (currentPowerDriverHWElement.getNotification() == null) return null;
		return currentPowerDriverHWElement.getNotification().getShortToBatt();
	}

	public void setNotificationShortToBatt(PowerDriverHWElement currentPowerDriverHWElement,
			Boolean currentBoolean) {
		if (currentPowerDriverHWElement.getNotification() == null)
			currentPowerDriverHWElement.setNotification(Autosar21Factory.eINSTANCE.createPowerDriverNotification());
		currentPowerDriverHWElement.getNotification().setShortToBatt(currentBoolean);
	}

	/**
	 * Last notification getter; like the others it reads only from the notification child and
	 * never from the protection child.
	 */
	public Boolean getNotificationShortToGround(PowerDriverHWElement currentPowerDriverHWElement) {
		if (currentPowerDriverHWElement.getNotification() == null) return null;
		return currentPowerDriverHWElement.getNotification().getShortToGround();
	}

	public void setNotificationShortToGround(PowerDriverHWElement currentPowerDriverHWElement,
			Boolean currentBoolean) {
		if (currentPowerDriverHWElement.getNotification() == null)
			currentPowerDriverHWElement.setNotification(Autosar21Factory.eINSTANCE.createPowerDriverNotification());
		currentPowerDriverHWElement.getNotification().setShortToGround(currentBoolean);
	}

	/**
	 * Guards on the separate protection child, which notification writes never create, so this
	 * still returns null after notification flags are set until a protection setter runs.
	 */
	public Boolean getProtectionLossOfGroundProtection(PowerDriverHWElement currentPowerDriverHWElement) {
		if (currentPowerDriverHWElement.getProtection() == null) return null;
		return currentPowerDriverHWElement.getProtection().getLossOfGroundProtection();
	}

	/**
	 * Creates the protection child with createPowerDriverProtection on first write, independently
	 * of the notification child; every protection setter below does the same.
	 */
	public void setProtectionLossOfGroundProtection(PowerDriverHWElement currentPowerDriverHWElement,
			Boolean currentBoolean) {
		if (currentPowerDriverHWElement.getProtection() == null)
			currentPowerDriverHWElement.setProtection(Autosar21Factory.eINSTANCE.createPowerDriverProtection());
		currentPowerDriverHWElement.getProtection().setLossOfGroundProtection(currentBoolean);
	}

	public Boolean getProtectionMaxCurrentProtection(PowerDriverHWElement currentPowerDriverHWElement) {
		if (currentPowerDriverHWElement.getProtection() == null) return null;
		return currentPowerDriverHWElement.getProtection().getMaxCurrentProtection();
	}

	public void setProtectionMaxCurrentProtection(PowerDriverHWElement currentPowerDriverHWElement,
			Boolean currentBoolean) {
		if (currentPowerDriverHWElement.getProtection() == null)
			currentPowerDriverHWElement.setProtection(Autosar21Factory.eINSTANCE.createPowerDriverProtection());
		currentPowerDriverHWElement.getProtection().setMaxCurrentProtection(currentBoolean);
	}

	public Boolean getProtectionMaxVoltageProtection(PowerDriverHWElement currentPowerDriverHWElement) {
		if (currentPowerDriverHWElement.getProtection() == null) return null;
		return currentPowerDriverHWElement.getProtection().getMaxVoltageProtection();
	}

	public void setProtectionMaxVoltageProtection(PowerDriverHWElement currentPowerDriverHWElement,
			Boolean currentBoolean) {
		if (currentPowerDriverHWElement.getProtection() == null)
			currentPowerDriverHWElement.setProtection(Autosar21Factory.eINSTANCE.createPowerDriverProtection());
		currentPowerDriverHWElement.getProtection().setMaxVoltageProtection(currentBoolean);
	}

	public Boolean getProtectionMinCurrentProtection(PowerDriverHWElement currentPowerDriverHWElement) {
		if (currentPowerDriverHWElement.getProtection() == null) return null;
		return currentPowerDriverHWElement.getProtection().getMinCurrentProtection();
	}

	public void setProtectionMinCurrentProtection(PowerDriverHWElement currentPowerDriverHWElement,
			Boolean currentBoolean) {
		if (currentPowerDriverHWElement.getProtection() == null)
			currentPowerDriverHWElement.setProtection(Autosar21Factory.eINSTANCE.createPowerDriverProtection());
		currentPowerDriverHWElement.getProtection().setMinCurrentProtection(currentBoolean);
	}

	public Boolean getProtectionMinVoltageProtection(PowerDriverHWElement currentPowerDriverHWElement) {
		if (currentPowerDriverHWElement.getProtection() == null) return null;
		return currentPowerDriverHWElement.getProtection().getMinVoltageProtection();
	}

	public void setProtectionMinVoltageProtection(PowerDriverHWElement currentPowerDriverHWElement,
			Boolean currentBoolean) {
		if (currentPowerDriverHWElement.getProtection() == null)
			currentPowerDriverHWElement.setProtection(Autosar21Factory.eINSTANCE.createPowerDriverProtection());
		currentPowerDriverHWElement.getProtection().setMinVoltageProtection(currentBoolean);
	}

	public Boolean getProtectionOverTemperatureProtection(PowerDriverHWElement currentPowerDriverHWElement) {
		if (currentPowerDriverHWElement.getProtection() == null) return null;
		return currentPowerDriverHWElement.getProtection().getOverTemperatureProtection();
	}

	public void setProtectionOverTemperatureProtection(PowerDriverHWElement currentPowerDriverHWElement,
			Boolean currentBoolean) {
		if (currentPowerDriverHWElement.getProtection() == null)
			currentPowerDriverHWElement.setProtection(Autosar21Factory.eINSTANCE.createPowerDriverProtection());
		currentPowerDriverHWElement.getProtection().setOverTemperatureProtection(currentBoolean);
	}

	/**
	 * Like the other protection getters, returns null while no protection child exists rather than
	 * false.
	 */
	public Boolean getProtectionReverseBatteryProtection(PowerDriverHWElement currentPowerDriverHWElement) {
		if (currentPowerDriverHWElement.getProtection() == null) return null;
		return currentPowerDriverHWElement.getProtection().getReverseBatteryProtection();
	}

	/**
	 * Last protection setter; as in the others, the child must exist before the flag is written,
	 * hence the create step first.
	 */
	public void setProtectionReverseBatteryProtection(PowerDriverHWElement currentPowerDriverHWElement,
			Boolean currentBoolean) {
		if (currentPowerDriverHWElement.getProtection() == null)
			currentPowerDriverHWElement.setProtection(Autosar21Factory.eINSTANCE.createPowerDriverProtection());
		currentPowerDriverHWElement.getProtection().setReverseBatteryProtection(currentBoolean);
	}

}
