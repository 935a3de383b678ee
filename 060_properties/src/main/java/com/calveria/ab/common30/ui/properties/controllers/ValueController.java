package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.bswmodule.bswimplementation.BswImplementation;
import autosar3x.ecucdescription.Container;
import autosar3x.ecucdescription.ModuleConfiguration;
import autosar3x.genericstructure.infrastructure.ARObject;

import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.DesignPreconfRecomEnum;
import com.calveria.ab.common30.utils.EpcUtil;
import com.calveria.ab.common30.utils.GceUtilConfig;
import com.calveria.ab.gce30.ui.util.GceEpcDesignUtil;
import com.calveria.ab.gce30.ui.util.GceUtil30;

import java.util.ArrayList;
import java.util.List;

/**
 * Handle the access on values.
 * 
 */
public abstract class ValueController extends ARObjectController {

	/**
	 * The last edited flag.
	 */
	protected DesignPreconfRecomEnum lastDesignFlag;

	/**
	 * The value the last edited flag belongs to.
	 */
	private ARObject lastDesignInstance;

	/**
	 * 
	 * Return the Bsw Implementation linked to the value.
	 * 
	 * @param currentInstanceValue
	 *            The value.
	 * @return The bsw Implementation.
	 */
	protected BswImplementation getBswImplementation(
			final ARObject currentInstanceValue) {
		// The value's direct parent must be a Container; any other parent makes this cast fail.
		BswImplementation result;
		ModuleConfiguration moduleConfiguration = GceUtil30
				.getModuleConfiguration((Container) currentInstanceValue
						.eContainer());
		result = moduleConfiguration.getModuleDescription();
		return result;
	}

	/**
	 * 
	 * Return the current design value adapted to the constraint on the value.
	 * 
	 * @param instValue
	 *            The value.
	 * @param designValue
	 *            The current design value.
	 * @return The adapted value.
	 */
	protected Object getAdaptedDesignValue(final ARObject instValue,
			final Object designValue) {
		// Returns the value unchanged; subclasses override this to fit the value to its
		// constraint.
		return designValue;
	}

	/**
	 * 
	 * Return the different flags available.
	 * 
	 * @param currentInstanceValue
	 *            The current value.
	 * @return The list of the flags available.
	 */
	public List<DesignPreconfRecomEnum> getDesignPreconfRecomFlagRange(
			final ARObject currentInstanceValue) {
		// Offers every flag; subclasses may narrow the choice for a given value.
		return DesignPreconfRecomEnum.VALUES;
	}

	/**
	 * 
	 * Return the current flag edition value.
	 * 
	 * @param currentInstanceValue
	 *            The current value.
	 * @return The curent flag.
	 */
	public DesignPreconfRecomEnum getDesignPreconfRecomFlag(
			final ARObject currentInstanceValue) {
		DesignPreconfRecomEnum result;
		BswImplementation moduleImplementation = getBswImplementation(currentInstanceValue);
		// Without a module implementation, the value counts as unflagged (NONE).
		if (moduleImplementation != null) {
			result = GceEpcDesignUtil.getPreconfRecomTag(moduleImplementation,
					currentInstanceValue);
		} else {
			result = DesignPreconfRecomEnum.NONE;
		}
		return result;
	}

	/**
	 * 
	 * Set the flag on the current value.
	 * 
	 * @param currentInstanceValue
	 *            The value.
	 * @param designFlag
	 *            The flag to apply.
	 */
	public void setDesignPreconfRecomFlag(final ARObject currentInstanceValue,
			final DesignPreconfRecomEnum designFlag) {
		// The currently displayed value.
		Object designValue = getDesignValue(currentInstanceValue);
		BswImplementation moduleImplementation = getBswImplementation(currentInstanceValue);
		if (moduleImplementation != null) {
			// Recorded so that later setDesignValue calls reuse this flag instead of reading it
			// from the model.
			this.lastDesignFlag = designFlag;
			this.lastDesignInstance = currentInstanceValue;
			// designValue was read before this call clears the design slots, so the displayed
			// value carries over to the new flag.
			setDesignValueFromFlag(
					moduleImplementation,
					currentInstanceValue,
					getAdaptedDesignValue(currentInstanceValue, designValue),
					designFlag);
			// For NONE, the unadapted displayed value replaces the adapted one just written by
			// setDesignValueFromFlag.
			if (lastDesignFlag.equals(DesignPreconfRecomEnum.NONE)) {
				GceUtilConfig.setValue(currentInstanceValue, designValue);
			}
		}
	}

	/**
	 * 
	 * return value to display in the view.
	 * 
	 * @param currentInstanceValue
	 *            The value.
	 * @return The value to display
	 */
	public Object getDesignValue(final ARObject currentInstanceValue) {
		// Stays null when there is no module implementation.
		Object result = null;
		BswImplementation moduleImplementation = getBswImplementation(currentInstanceValue);
		if (moduleImplementation != null) {
			ARObject instValue = GceEpcDesignUtil
					.getPreconfiguredOrRecommendedInstanceValue(
							moduleImplementation, currentInstanceValue);
			// A preconfigured or recommended value takes precedence over the instance's own value,
			// and only that one is adapted.
			if (instValue != null) {
				Object value = GceUtilConfig.getValue(instValue);
				result = getAdaptedDesignValue(currentInstanceValue, value);
			} else {
				result = GceUtilConfig.getValue(currentInstanceValue);
			}
		}
		return result;
	}

	/**
	 * 
	 * Set the value from the view.
	 * 
	 * @param currentInstanceValue
	 *            The value.
	 * @param designValue
	 *            The value to set.
	 */
	public void setDesignValue(final ARObject currentInstanceValue,
			final Object designValue) {
		// The flag is read from the model only when none has been recorded yet for this value;
		// after that, the recorded flag is reused.
		if (this.lastDesignFlag == null || this.lastDesignInstance != currentInstanceValue) {
			this.lastDesignFlag = getDesignPreconfRecomFlag(currentInstanceValue);
			this.lastDesignInstance = currentInstanceValue;
		}
		BswImplementation moduleImplementation = getBswImplementation(currentInstanceValue);
		if (moduleImplementation != null) {
			setDesignValueFromFlag(
					moduleImplementation,
					currentInstanceValue,
					getAdaptedDesignValue(currentInstanceValue, designValue),
					this.lastDesignFlag);
			// NONE keeps the raw input in the instance; the other flags store the adapted value
			// there too.
			if (lastDesignFlag.equals(DesignPreconfRecomEnum.NONE)) {
				GceUtilConfig.setValue(currentInstanceValue, designValue);
			} else {
				GceUtilConfig.setValue(currentInstanceValue,
						getAdaptedDesignValue(currentInstanceValue, designValue));
			}
		}
	}

	/**
	 * 
	 * Store the design value according to the selected flag.
	 * 
	 * @param moduleImplementation
	 *            The module implementation.
	 * @param currentInstanceValue
	 *            The currently edited value.
	 * @param designValue
	 *            The design value.
	 * @param designFlag
	 *            The flag to take into account.
	 */
	protected void setDesignValueFromFlag(
			final BswImplementation moduleImplementation,
			final ARObject currentInstanceValue, final Object designValue,
			final DesignPreconfRecomEnum designFlag) {
		// Each branch clears the other slot, so at most one of preconfigured or recommended holds
		// a value; the marks are refreshed after every change.
		if (designFlag.equals(DesignPreconfRecomEnum.PRECONFIGURED)) {
			GceEpcDesignUtil.setRecommendedInstanceValue(moduleImplementation,
					currentInstanceValue, null);
			GceEpcDesignUtil.setPreconfiguredInstanceValue(
					moduleImplementation, currentInstanceValue, designValue);
			// Update the marks on the recommended module.
			GceUtil30
					.updatePreconfiguredMarksInRecommendedModule(moduleImplementation);
		} else if (designFlag.equals(DesignPreconfRecomEnum.RECOMMENDED)) {
			GceEpcDesignUtil.setPreconfiguredInstanceValue(
					moduleImplementation, currentInstanceValue, null);
			GceEpcDesignUtil.setRecommendedInstanceValue(moduleImplementation,
					currentInstanceValue, designValue);
			// Update the marks on the recommended module.
			GceUtil30
					.updatePreconfiguredMarksInRecommendedModule(moduleImplementation);
		} else {
			// Neither preconfigured nor recommended: clear both design values
			// and set the value directly.
			GceEpcDesignUtil.setPreconfiguredInstanceValue(
					moduleImplementation, currentInstanceValue, null);
			GceEpcDesignUtil.setRecommendedInstanceValue(moduleImplementation,
					currentInstanceValue, null);
			// Update the marks on the recommended module.
			GceUtil30
					.updatePreconfiguredMarksInRecommendedModule(moduleImplementation);
			// Only this branch writes the instance value itself.
			GceUtilConfig.setValue(currentInstanceValue, designValue);
		}
	}

	/**
	 * 
	 * The module configurations that aren't authorized.
	 * 
	 * @param currentInstanceValue
	 *            The current value.
	 * @return The list of the ecu moduleconfiguration not allowed.
	 */
	protected List<ModuleConfiguration> getExcludedModuleConfigurations(
			final ARObject currentInstanceValue) {
		// Duplicates are not removed; one configuration may be added once per reference and again
		// as a design configuration.
		List<ModuleConfiguration> excludedModuleConfs = new ArrayList<ModuleConfiguration>();

		// Get all the preconfigured or recommended configuration already
		// linked.
		for (BswImplementation bsw : ARPackageUtil.getAllElements(
				currentInstanceValue, BswImplementation.class)) {
			// Null references are skipped, so the list never contains null.
			if (bsw.getPreconfiguredConfiguration() != null) {
				excludedModuleConfs.add(bsw.getPreconfiguredConfiguration());
			}
			if (bsw.getRecommendedConfiguration() != null) {
				excludedModuleConfs.add(bsw.getRecommendedConfiguration());
			}
		}

		// Get all the existing design ecu module configuration.
		for (ModuleConfiguration mc : ARPackageUtil.getAllElements(
				currentInstanceValue, ModuleConfiguration.class)) {
			// Every design module configuration is excluded, whether linked or not.
			if (EpcUtil.isDesignModuleConfiguration(mc)) {
				excludedModuleConfs.add(mc);
			}
		}
		return excludedModuleConfs;
	}

}
