package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.ecuresource.ECU;
import autosar3x.ecuresource.HWElement;
import autosar3x.ecuresource.ecuelectronics.Clock;
import autosar3x.ecuresource.ecuelectronics.Oscillator;
import autosar3x.ecuresource.processingunit.ClockTypeEnum;
import autosar3x.genericstructure.infrastructure.identifiable.PackageableElement;
import autosar3x.util.Autosar3xFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * <!-- begin-user-doc -->Controller for clock.<!-- end-user-doc -->
 * @generated
 */
public class ClockController extends ECUElectronicsController {

	/**
	 * @generated NOT
	 */
	public void setType(Clock currentClock, ClockTypeEnum value) {
		currentClock.setType(value);
	}

	/**
	 * @generated NOT
	 */
	public void setClockTolerance(Clock currentClock, Double value) {
		currentClock.setClockTolerance(value);
	}

	/**
	 * @generated NOT
	 */
	public void setClockStartupTime(Clock currentClock, Double value) {
		currentClock.setClockStartupTime(value);
	}

	/**
	 * @generated NOT
	 */
	public void setClockJitter(Clock currentClock, Double value) {
		currentClock.setClockJitter(value);
	}

	/**
	 * @generated NOT
	 */
	public void setAdjustable(Clock currentClock, Boolean value) {
		currentClock.setAdjustable(value);
	}

	/**
	 * @generated NOT
	 */
	public void standbyCurrentReplaceAction(Clock currentClock) {
		currentClock.getStandbyCurrent();
	}

	/**
	 * @generated NOT
	 */
	public List<Oscillator> getOscillators(Clock currentClock) {
		return currentClock.getOscillators();
	}

	/**
	 * @generated NOT
	 */
	public void setOscillators(Clock currentClock, List<Oscillator> value) {
		currentClock.getOscillators().addAll(value);
	}

	/**
	 * @generated NOT
	 */
	public void oscillatorsInsertAction(Clock currentClock) {
		List<Oscillator> oscils = new ArrayList<Oscillator>();
		if (currentClock.getProcessingUnit() != null) {
			for (PackageableElement pe : currentClock.getProcessingUnit().getHWElementContainer().getARPackage().getElements()) {
				if (pe instanceof ECU) {
					ECU ecu = (ECU) pe;
					for (HWElement hw : ecu.getContainedElements()) {
						if (hw instanceof Oscillator) {
							oscils.add((Oscillator) hw);
						}
					}
				}
			}
		} else {
			for (HWElement hw : currentClock.getHWElementContainer().getContainedElements()) {
				if (hw instanceof Oscillator) {
					oscils.add((Oscillator) hw);
				}
			}
		}

		oscils = dialogUtil.inputfrommlist(oscils, "Oscillators");

		currentClock.getOscillators().addAll(oscils);
	}

	/**
	 * @generated NOT
	 */
	public void oscillatorsRemoveAction(Clock currentClock) {
		currentClock.getOscillators().removeAll(dialogUtil.inputfrommlist(currentClock.getOscillators(), "Oscillators"));
	}

	/**
	 * @generated NOT
	 */
	public Double getGetFREQUENCYTypicalFrequency(Clock currentClock) {
		if (currentClock.getFrequency() == null)
			return null;
		return currentClock.getFrequency().getTypicalFrequency();
	}

	/**
	 * @generated NOT
	 */
	public void setGetFREQUENCYTypicalFrequency(Clock currentClock, Double currentDouble) {
		if (currentClock.getFrequency() == null)
			currentClock.setFrequency(Autosar3xFactory.eINSTANCE.createFrequencyRange());
		currentClock.getFrequency().setTypicalFrequency(currentDouble);
	}

	/**
	 * @generated NOT
	 */
	public Double getGetFREQUENCYMinFrequency(Clock currentClock) {
		if (currentClock.getFrequency() == null)
			return null;
		return currentClock.getFrequency().getMinFrequency();
	}

	/**
	 * @generated NOT
	 */
	public void setGetFREQUENCYMinFrequency(Clock currentClock, Double currentDouble) {
		if (currentClock.getFrequency() == null)
			currentClock.setFrequency(Autosar3xFactory.eINSTANCE.createFrequencyRange());
		currentClock.getFrequency().setMinFrequency(currentDouble);
	}

	/**
	 * @generated NOT
	 */
	public Double getGetFREQUENCYMaxFrequency(Clock currentClock) {
		if (currentClock.getFrequency() == null)
			return null;
		return currentClock.getFrequency().getMaxFrequency();
	}

	/**
	 * @generated NOT
	 */
	public void setGetFREQUENCYMaxFrequency(Clock currentClock, Double currentDouble) {
		if (currentClock.getFrequency() == null)
			currentClock.setFrequency(Autosar3xFactory.eINSTANCE.createFrequencyRange());
		currentClock.getFrequency().setMaxFrequency(currentDouble);
	}

}
