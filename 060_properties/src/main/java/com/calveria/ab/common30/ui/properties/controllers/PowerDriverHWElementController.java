/*
 * Edits a power-driver hardware element from the properties view. Scalar and enum values pass
 * straight to the model, while the notification and protection flags live in two optional child
 * objects. Each flag getter returns null while its child is absent, and each flag setter first
 * creates that child through Autosar3xFactory, so a child appears only once a value in it is
 * written. The issued interrupt source is set in one of two ways: as typed text, stripped of an
 * unresolved marker and resolved through the inherited reference lookup, or by picking from the
 * interrupt produce ports of the containing ECU in a list dialog.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.ecuresource.ECU;
import autosar3x.ecuresource.ecuelectronics.HwElementDefaultResetBehaviorEnum;
import autosar3x.ecuresource.ecuelectronics.HwElementPowerDriverTypeEnum;
import autosar3x.ecuresource.ecuelectronics.HwElementResetOnFaultBehaviourEnum;
import autosar3x.ecuresource.ecuelectronics.PowerDriverHWElement;
import autosar3x.ecuresource.processingunit.InterruptProduceHWPort;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;

import java.util.List;

public class PowerDriverHWElementController extends ECUElectronicsController {

	/**
	 * This setter and the four after it write straight to the model with no checks, so a null
	 * value is stored as given and no child object is created.
	 */
	public void setCurrentLimitation(PowerDriverHWElement currentPowerDriverHWElement, Double value) {
		currentPowerDriverHWElement.setCurrentLimitation(value);
	}

	public void setDefaultResetBehaviuor(PowerDriverHWElement currentPowerDriverHWElement,
			HwElementDefaultResetBehaviorEnum value) {
		currentPowerDriverHWElement.setDefaultResetBehaviuor(value);
	}

	public void setOnStateResistance(PowerDriverHWElement currentPowerDriverHWElement, Double value) {
		currentPowerDriverHWElement.setOnStateResistance(value);
	}

	public void setPowerDriverType(PowerDriverHWElement currentPowerDriverHWElement, HwElementPowerDriverTypeEnum value) {
		currentPowerDriverHWElement.setPowerDriverType(value);
	}

	public void setResetOnFaultBehaviour(PowerDriverHWElement currentPowerDriverHWElement, HwElementResetOnFaultBehaviourEnum value) {
		currentPowerDriverHWElement.setResetOnFaultBehaviour(value);
	}
	
	/**
	 * Reports the interrupt source as a reference name, or null when the element has no
	 * notification yet; the guard is needed because the notification exists only after a setter
	 * below has created it.
	 */
	public String getIssuedInterruptSourceRef(PowerDriverHWElement currentPowerDriverHWElement) {
		if(currentPowerDriverHWElement.getNotification() == null){
			return null;
		}
		// The source passed to getRefName can itself be null, since clearing the reference keeps
		// the notification but empties its source.
		return IdentifiableUtil30.getRefName(currentPowerDriverHWElement.getNotification().getIssuedInterruptSource());
	}

	/**
	 * Applies reference text typed in the properties view; currentString must not be null, as
	 * replace runs before any check.
	 */
	public void setIssuedInterruptSourceRef(PowerDriverHWElement currentPowerDriverHWElement, String currentString) {
	    // Every occurrence of the literal marker "(unresolved)" is removed before trimming, so "
	    // Port1 (unresolved)" becomes "Port1", and text that was only the marker becomes empty.
	    currentString = currentString.replace("(unresolved)",""); 
	    // Trimming after the removal also drops the space that separated the name from the marker.
	    currentString = currentString.trim();
		// Blank input clears the source; an existing notification is kept with its flags, and none
		// is created when absent.
		if (currentString.isEmpty()) {
			if(currentPowerDriverHWElement.getNotification() != null){
				currentPowerDriverHWElement.getNotification().setIssuedInterruptSource(null);
			}
		} else {
			// Lookup is delegated to the inherited getOrCreateObjectByReference, with the element
			// as context and the port type as the wanted class.
			InterruptProduceHWPort value = getOrCreateObjectByReference(currentPowerDriverHWElement,
					currentString, InterruptProduceHWPort.class);
			// A null result leaves the model untouched, so a previously set source stays in place.
			if(value != null) {
				// The notification is created only after a port is found, so text that resolves to
				// nothing leaves no empty notification behind.
				if(currentPowerDriverHWElement.getNotification() == null){
					currentPowerDriverHWElement.setNotification(Autosar3xFactory.eINSTANCE.createPowerDriverNotification());
				}
				currentPowerDriverHWElement.getNotification().setIssuedInterruptSource(value);
			}
		}
	}

	/**
	 * Offers the interrupt produce ports found under the containing ECU in a list dialog and
	 * stores the pick as the issued interrupt source.
	 */
	public void issuedInterruptSourceRefInsertAction(PowerDriverHWElement currentPowerDriverHWElement) {
		// The element must sit directly in an ECU; any other container type makes this cast throw
		// ClassCastException.
		ECU ecu = (ECU) currentPowerDriverHWElement.eContainer();
		// Collects every InterruptProduceHWPort under the ECU through the package helper to fill
		// the dialog.
		List<InterruptProduceHWPort> inters = ARPackageUtil.getAllElementsIn(ecu, InterruptProduceHWPort.class);
		// The port already assigned is removed from the choices so the dialog lists only
		// alternatives; without a notification nothing is excluded.
		if(currentPowerDriverHWElement.getNotification() != null){
			inters.remove(currentPowerDriverHWElement.getNotification().getIssuedInterruptSource());
		}	
		InterruptProduceHWPort inter = dialogUtil.inputfromlist(inters, "Interrupt Produce HW Ports");
		// A null pick changes nothing; otherwise the notification is created on demand, as in the
		// text setter above.
		if (inter != null) {
			if(currentPowerDriverHWElement.getNotification() == null){
				currentPowerDriverHWElement.setNotification(Autosar3xFactory.eINSTANCE.createPowerDriverNotification());
			}
			currentPowerDriverHWElement.getNotification().setIssuedInterruptSource(inter);
		}
	}
	
	/**
	 * The nine notification getters from here on share one pattern: null while no notification
	 * exists, otherwise the stored flag, so an absent notification can be told apart from a flag
	 * read back as false.
	 */
	public Boolean getNotificationLossOfGround(PowerDriverHWElement currentPowerDriverHWElement) {
		if(currentPowerDriverHWElement.getNotification() == null){
			return null;
		}
		return currentPowerDriverHWElement.getNotification().getLossOfGround();
	}

	/**
	 * Each notification setter creates the notification before writing, even when currentBoolean
	 * is null, so the first write of any flag adds the child object.
	 */
	public void setNotificationLossOfGround(PowerDriverHWElement currentPowerDriverHWElement, Boolean currentBoolean) {
		if(currentPowerDriverHWElement.getNotification() == null){
			currentPowerDriverHWElement.setNotification(Autosar3xFactory.eINSTANCE.createPowerDriverNotification());
		}
		currentPowerDriverHWElement.getNotification().setLossOfGround(currentBoolean);
	}
	
	public Boolean getNotificationMaxCurrent(PowerDriverHWElement currentPowerDriverHWElement) {
		if(currentPowerDriverHWElement.getNotification() == null){
			return null;
		}
		return currentPowerDriverHWElement.getNotification().getMaxCurrent();
	}

	/**
	 * Setting a flag to false still creates the notification, so afterwards the model holds an
	 * explicit false rather than no notification.
	 */
	public void setNotificationMaxCurrent(PowerDriverHWElement currentPowerDriverHWElement, Boolean currentBoolean) {
		if(currentPowerDriverHWElement.getNotification() == null){
			currentPowerDriverHWElement.setNotification(Autosar3xFactory.eINSTANCE.createPowerDriverNotification());
		}
		currentPowerDriverHWElement.getNotification().setMaxCurrent(currentBoolean);
	}
	
	public Boolean getNotificationMaxVoltage(PowerDriverHWElement currentPowerDriverHWElement) {
		if(currentPowerDriverHWElement.getNotification() == null){
			return null;
		}
		return currentPowerDriverHWElement.getNotification().getMaxVoltage();
	}

	public void setNotificationMaxVoltage(PowerDriverHWElement currentPowerDriverHWElement, Boolean currentBoolean) {
		if(currentPowerDriverHWElement.getNotification() == null){
			currentPowerDriverHWElement.setNotification(Autosar3xFactory.eINSTANCE.createPowerDriverNotification());
		}
		currentPowerDriverHWElement.getNotification().setMaxVoltage(currentBoolean);
	}
	
	public Boolean getNotificationMinCurrent(PowerDriverHWElement currentPowerDriverHWElement) {
		if(currentPowerDriverHWElement.getNotification() == null){
			return null;
		}
		return currentPowerDriverHWElement.getNotification().getMinCurrent();
	}

	/**
	 * The notification created here also carries the other flags, which keep whatever initial
	 * values the factory gives them until their own setters run.
	 */
	public void setNotificationMinCurrent(PowerDriverHWElement currentPowerDriverHWElement, Boolean currentBoolean) {
		if(currentPowerDriverHWElement.getNotification() == null){
			currentPowerDriverHWElement.setNotification(Autosar3xFactory.eINSTANCE.createPowerDriverNotification());
		}
		currentPowerDriverHWElement.getNotification().setMinCurrent(currentBoolean);
	}
	
	public Boolean getNotificationMinVoltage(PowerDriverHWElement currentPowerDriverHWElement) {
		if(currentPowerDriverHWElement.getNotification() == null){
			return null;
		}
		return currentPowerDriverHWElement.getNotification().getMinVoltage();
	}

	public void setNotificationMinVoltage(PowerDriverHWElement currentPowerDriverHWElement, Boolean currentBoolean) {
		if(currentPowerDriverHWElement.getNotification() == null){
			currentPowerDriverHWElement.setNotification(Autosar3xFactory.eINSTANCE.createPowerDriverNotification());
		}
		currentPowerDriverHWElement.getNotification().setMinVoltage(currentBoolean);
	}
	
	/**
	 * Getters never create the notification, so reading flags for display leaves the element
	 * without one.
	 */
	public Boolean getNotificationOpenLoad(PowerDriverHWElement currentPowerDriverHWElement) {
		if(currentPowerDriverHWElement.getNotification() == null){
			return null;
		}
		return currentPowerDriverHWElement.getNotification().getOpenLoad();
	}

	public void setNotificationOpenLoad(PowerDriverHWElement currentPowerDriverHWElement, Boolean currentBoolean) {
		if(currentPowerDriverHWElement.getNotification() == null){
			currentPowerDriverHWElement.setNotification(Autosar3xFactory.eINSTANCE.createPowerDriverNotification());
		}
		currentPowerDriverHWElement.getNotification().setOpenLoad(currentBoolean);
	}
	
	public Boolean getNotificationOverTemperature(PowerDriverHWElement currentPowerDriverHWElement) {
		if(currentPowerDriverHWElement.getNotification() == null){
			return null;
		}
		return currentPowerDriverHWElement.getNotification().getOverTemperature();
	}

	public void setNotificationOverTemperature(PowerDriverHWElement currentPowerDriverHWElement, Boolean currentBoolean) {
		if(currentPowerDriverHWElement.getNotification() == null){
			currentPowerDriverHWElement.setNotification(Autosar3xFactory.eINSTANCE.createPowerDriverNotification());
		}
		currentPowerDriverHWElement.getNotification().setOverTemperature(currentBoolean);
	}
	
	public Boolean getNotificationShortLoad(PowerDriverHWElement currentPowerDriverHWElement) {
		if(currentPowerDriverHWElement.getNotification() == null){
			return null;
		}
		return currentPowerDriverHWElement.getNotification().getShortLoad();
	}

	public void setNotificationShortLoad(PowerDriverHWElement currentPowerDriverHWElement, Boolean currentBoolean) {
		if(currentPowerDriverHWElement.getNotification() == null){
			currentPowerDriverHWElement.setNotification(Autosar3xFactory.eINSTANCE.createPowerDriverNotification());
		}
		currentPowerDriverHWElement.getNotification().setShortLoad(currentBoolean);
	}
	
	public Boolean getNotificationShortToBatt(PowerDriverHWElement currentPowerDriverHWElement) {
		if(currentPowerDriverHWElement.getNotification() == null){
			return null;
		}
		return currentPowerDriverHWElement.getNotification().getShortToBatt();
	}

	public void setNotificationShortToBatt(PowerDriverHWElement currentPowerDriverHWElement, Boolean currentBoolean) {
		if(currentPowerDriverHWElement.getNotification() == null){
			currentPowerDriverHWElement.setNotification(Autosar3xFactory.eINSTANCE.createPowerDriverNotification());
		}
		currentPowerDriverHWElement.getNotification().setShortToBatt(currentBoolean);
	}
	
	public Boolean getNotificationShortToGround(PowerDriverHWElement currentPowerDriverHWElement) {
		if(currentPowerDriverHWElement.getNotification() == null){
			return null;
		}
		return currentPowerDriverHWElement.getNotification().getShortToGround();
	}

	/**
	 * This is the last notification flag; the protection flags below live in a separate child that
	 * is created independently of this one.
	 */
	public void setNotificationShortToGround(PowerDriverHWElement currentPowerDriverHWElement, Boolean currentBoolean) {
		if(currentPowerDriverHWElement.getNotification() == null){
			currentPowerDriverHWElement.setNotification(Autosar3xFactory.eINSTANCE.createPowerDriverNotification());
		}
		currentPowerDriverHWElement.getNotification().setShortToGround(currentBoolean);
	}
	
	/**
	 * The seven protection getters mirror the notification ones but read the protection child,
	 * reporting null while it is absent.
	 */
	public Boolean getProtectionLossOfGroundProtection(PowerDriverHWElement currentPowerDriverHWElement) {
		if(currentPowerDriverHWElement.getProtection() == null){
			return null;
		}
		return currentPowerDriverHWElement.getProtection().getLossOfGroundProtection();
	}

	/**
	 * Creates the protection child on first write even for a null currentBoolean; the notification
	 * child is not touched.
	 */
	public void setProtectionLossOfGroundProtection(PowerDriverHWElement currentPowerDriverHWElement,
	        Boolean currentBoolean) {
		if(currentPowerDriverHWElement.getProtection() == null){
			currentPowerDriverHWElement.setProtection(Autosar3xFactory.eINSTANCE.createPowerDriverProtection());
		}
		currentPowerDriverHWElement.getProtection().setLossOfGroundProtection(currentBoolean);
	}
	
	public Boolean getProtectionMaxCurrentProtection(PowerDriverHWElement currentPowerDriverHWElement) {
		if(currentPowerDriverHWElement.getProtection() == null){
			return null;
		}
		return currentPowerDriverHWElement.getProtection().getMaxCurrentProtection();
	}

	public void setProtectionMaxCurrentProtection(PowerDriverHWElement currentPowerDriverHWElement,
	        Boolean currentBoolean) {
		if(currentPowerDriverHWElement.getProtection() == null){
			currentPowerDriverHWElement.setProtection(Autosar3xFactory.eINSTANCE.createPowerDriverProtection());
		}
		currentPowerDriverHWElement.getProtection().setMaxCurrentProtection(currentBoolean);
	}
	
	public Boolean getProtectionMaxVoltageProtection(PowerDriverHWElement currentPowerDriverHWElement) {
		if(currentPowerDriverHWElement.getProtection() == null){
			return null;
		}
		return currentPowerDriverHWElement.getProtection().getMaxVoltageProtection();
	}

	public void setProtectionMaxVoltageProtection(PowerDriverHWElement currentPowerDriverHWElement,
	        Boolean currentBoolean) {
		if(currentPowerDriverHWElement.getProtection() == null){
			currentPowerDriverHWElement.setProtection(Autosar3xFactory.eINSTANCE.createPowerDriverProtection());
		}
		currentPowerDriverHWElement.getProtection().setMaxVoltageProtection(currentBoolean);
	}
	
	public Boolean getProtectionMinCurrentProtection(PowerDriverHWElement currentPowerDriverHWElement) {
		if(currentPowerDriverHWElement.getProtection() == null){
			return null;
		}
		return currentPowerDriverHWElement.getProtection().getMinCurrentProtection();
	}

	public void setProtectionMinCurrentProtection(PowerDriverHWElement currentPowerDriverHWElement,
	        Boolean currentBoolean) {
		if(currentPowerDriverHWElement.getProtection() == null){
			currentPowerDriverHWElement.setProtection(Autosar3xFactory.eINSTANCE.createPowerDriverProtection());
		}
		currentPowerDriverHWElement.getProtection().setMinCurrentProtection(currentBoolean);
	}
	
	/**
	 * Min and max voltage protection are separate flags, with no consistency check between them or
	 * against the notification flags.
	 */
	public Boolean getProtectionMinVoltageProtection(PowerDriverHWElement currentPowerDriverHWElement) {
		if(currentPowerDriverHWElement.getProtection() == null){
			return null;
		}
		return currentPowerDriverHWElement.getProtection().getMinVoltageProtection();
	}

	public void setProtectionMinVoltageProtection(PowerDriverHWElement currentPowerDriverHWElement,
	        Boolean currentBoolean) {
		if(currentPowerDriverHWElement.getProtection() == null){
			currentPowerDriverHWElement.setProtection(Autosar3xFactory.eINSTANCE.createPowerDriverProtection());
		}
		currentPowerDriverHWElement.getProtection().setMinVoltageProtection(currentBoolean);
	}
	
	public Boolean getProtectionOverTemperatureProtection(PowerDriverHWElement currentPowerDriverHWElement) {
		if(currentPowerDriverHWElement.getProtection() == null){
			return null;
		}
		return currentPowerDriverHWElement.getProtection().getOverTemperatureProtection();
	}

	public void setProtectionOverTemperatureProtection(PowerDriverHWElement currentPowerDriverHWElement,
	        Boolean currentBoolean) {
		if(currentPowerDriverHWElement.getProtection() == null){
			currentPowerDriverHWElement.setProtection(Autosar3xFactory.eINSTANCE.createPowerDriverProtection());
		}
		currentPowerDriverHWElement.getProtection().setOverTemperatureProtection(currentBoolean);
	}
	
	public Boolean getProtectionReverseBatteryProtection(PowerDriverHWElement currentPowerDriverHWElement) {
		if(currentPowerDriverHWElement.getProtection() == null){
			return null;
		}
		return currentPowerDriverHWElement.getProtection().getReverseBatteryProtection();
	}

	/**
	 * Like each setter above, the protection is looked up again after creation, so the flag lands
	 * on the child just attached to the element.
	 */
	public void setProtectionReverseBatteryProtection(PowerDriverHWElement currentPowerDriverHWElement,
	        Boolean currentBoolean) {
		if(currentPowerDriverHWElement.getProtection() == null){
			currentPowerDriverHWElement.setProtection(Autosar3xFactory.eINSTANCE.createPowerDriverProtection());
		}
		currentPowerDriverHWElement.getProtection().setReverseBatteryProtection(currentBoolean);
	}
}
