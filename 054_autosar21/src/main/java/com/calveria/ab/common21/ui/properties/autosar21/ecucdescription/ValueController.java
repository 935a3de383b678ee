package com.calveria.ab.common21.ui.properties.autosar21.ecucdescription;

import autosar21.bswmodule.BswModuleDescription;
import autosar21.ecucdescription.Container;
import autosar21.ecucdescription.ModuleConfiguration;
import autosar21.genericstructure.infrastructure.ARObject;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.ARObjectController;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.DesignPreconfRecomEnum;
import com.calveria.ab.common21.utils.EpcUtil;
import com.calveria.ab.common21.utils.GceUtilConfig;
import com.calveria.ab.gce21.ui.util.GceEpcDesignUtil;
import com.calveria.ab.gce21.ui.util.GceUtil21;

import java.util.ArrayList;
import java.util.List;

/**
 * Common tasks for configured values.
 */
public abstract class ValueController extends ARObjectController {

	/**
	 * Flag from the last setDesignPreconfRecomFlag call. setDesignValue reuses it and only
	 * computes it from the module when it is still null or belongs to another instance.
	 */
	protected DesignPreconfRecomEnum lastDesignFlag = null;

	/**
	 * Instance value the remembered flag belongs to.
	 */
	private ARObject lastDesignInstance = null;

	/**
	 * Find the BSW module description related to the container of the instance value.
	 * @param currentInstanceValue current instance value
	 * @return BswModuleDescription
	 */
	protected BswModuleDescription getBswModuleDescription(ARObject currentInstanceValue){
		// The eContainer of the instance value must be a Container, or this cast throws
		// ClassCastException.
		final ModuleConfiguration moduleConfiguration =
	        GceUtil21.getModuleConfiguration(
	            (Container)currentInstanceValue.eContainer());
		return moduleConfiguration.getModuleDescription();
	}
	
	/**
	 * Default recopy only.
	 * <p>
	 * Override to adapt value (e.g. for limitation, etc.)
	 * @param instValue current instance value
	 * @param designValue value to adapt
	 * @return adapted value
	 */
	protected Object getAdaptedDesignValue(ARObject instValue, Object designValue) {
		return designValue;
	}

	/**
	 * Return DesignPreconfRecomEnum.VALUES.
	 * <p>
	 * Override to limit range.
	 * @param currentInstanceValue current instanceValue
	 * @return list of DesignFlag
	 */
	public List<DesignPreconfRecomEnum> getDesignPreconfRecomFlagRange(final ARObject currentInstanceValue) {
		return DesignPreconfRecomEnum.VALUES;
	}
	
	/**
	 * Evaluate module configuration to determine current DesignFlag.
	 * 
	 * @param currentInstanceValue current instance
	 * @return current DesignFlag
	 */
	public DesignPreconfRecomEnum getDesignPreconfRecomFlag(final ARObject currentInstanceValue) {
		// With no module description there is nothing to look up, so the flag is NONE.
		BswModuleDescription moduleDescription = getBswModuleDescription(currentInstanceValue);
		if (moduleDescription != null) {
			return GceEpcDesignUtil.getPreconfRecomTag(moduleDescription, currentInstanceValue);
		}
        return DesignPreconfRecomEnum.NONE;
	}
	
	/**
	 * Manipulate module configuration depending on DesignFlag
	 * 
	 * @param currentInstanceValue current instance
	 * @param designFlag new value for DesignFlag
	 */
	public void setDesignPreconfRecomFlag(final ARObject currentInstanceValue, final DesignPreconfRecomEnum designFlag) {
		// Read before the switch, because setDesignValueFromFlag clears the preconfigured and
		// recommended entries the value may have come from.
		final Object designValue = getDesignValue(currentInstanceValue);
		BswModuleDescription moduleDescription = getBswModuleDescription(currentInstanceValue);
		if (moduleDescription != null) {
			// Remembered so that later setDesignValue calls store under this flag.
			lastDesignFlag = designFlag;
			lastDesignInstance = currentInstanceValue;
			setDesignValueFromFlag(moduleDescription, currentInstanceValue,
					getAdaptedDesignValue(currentInstanceValue, designValue), designFlag);
			// For NONE the unadapted value is written back, replacing the adapted value
			// setDesignValueFromFlag just stored in the instance.
			if(lastDesignFlag.equals(DesignPreconfRecomEnum.NONE)) {
				GceUtilConfig.setValue(currentInstanceValue,designValue);
			}
		}
	}

	/**
	 * Retrieve value stored in the module configuration depending on DesignFlag.
	 * @param currentInstanceValue current instance value
	 * @return current design value
	 */
	public Object getDesignValue(final ARObject currentInstanceValue) {
		BswModuleDescription moduleDescription = getBswModuleDescription(currentInstanceValue);
		if (moduleDescription != null) {
			final ARObject instValue =
				GceEpcDesignUtil.getPreconfiguredOrRecommendedInstanceValue(moduleDescription,
							currentInstanceValue);
			// A preconfigured or recommended entry takes precedence and is adapted. Otherwise the
			// instance's own value is returned without adaptation.
			if (instValue != null) {
				final Object value = GceUtilConfig.getValue(instValue);
				return getAdaptedDesignValue(currentInstanceValue, value);
			} else {
				return GceUtilConfig.getValue(currentInstanceValue);
			}
		} else {
			return null;
		}
	}
	
	/**
	 * Store the given design value according to the most recent DesignFlag computed.
	 * <ul>
	 * <li>None -> value stored in instance value</li>
	 * <li>otherwise:<ul>
	 * <li>update the <code>BswModuleDescription</code>.<code>Recommended</code> module configuration if DesignFlag is <code>Recommended</code></li>
	 * <li>update the <code>BswModuleDescription</code>.<code>Preconfigured</code> module configuration if DesignFlag is <code>Preconfigured</code></li>
	 * </ul></li></ul>
	 * @param currentInstanceValue current instance value
	 * @param designValue new design value
	 */
	public void setDesignValue(ARObject currentInstanceValue, Object designValue) {
		// Computed from the module once per instance; after that the remembered flag is kept.
		if(lastDesignFlag == null || lastDesignInstance != currentInstanceValue) {
			lastDesignFlag = getDesignPreconfRecomFlag(currentInstanceValue);
			lastDesignInstance = currentInstanceValue;
		}
		BswModuleDescription moduleDescription = getBswModuleDescription(currentInstanceValue);
		if (moduleDescription != null) {		
			setDesignValueFromFlag(moduleDescription, currentInstanceValue,
					getAdaptedDesignValue(currentInstanceValue, designValue), lastDesignFlag);
			// set also in instance value module configuration
			if (lastDesignFlag.equals(DesignPreconfRecomEnum.NONE)) {
				GceUtilConfig.setValue(currentInstanceValue, designValue);
			} else {
				GceUtilConfig. setValue(currentInstanceValue, getAdaptedDesignValue(
							currentInstanceValue, designValue)); 
			}
		}
	}

	/**
	 * Internal method for setDesignValue, which switches the design value accordingly to the designFlag.
	 * @param moduleDescription current moduleDescription
	 * @param currentInstanceValue current instance value
	 * @param designValue new design value
	 * @param designFlag flag of new design value
	 */
	protected void setDesignValueFromFlag(BswModuleDescription moduleDescription,
			ARObject currentInstanceValue, Object designValue, DesignPreconfRecomEnum designFlag) {
		// Each branch clears the other slot, so at most one of preconfigured and recommended holds
		// a value for this instance. The preconfigured marks are refreshed after every change.
		if (designFlag.equals(DesignPreconfRecomEnum.PRECONFIGURED)) {
			GceEpcDesignUtil.setRecommendedInstanceValue(
					moduleDescription, currentInstanceValue, null);
			GceEpcDesignUtil.setPreconfiguredInstanceValue(
					moduleDescription, currentInstanceValue, designValue);
			GceUtil21.updatePreconfiguredMarksInRecommendedModule(moduleDescription);
		} else if (designFlag.equals(DesignPreconfRecomEnum.RECOMMENDED)) {
			GceEpcDesignUtil.setPreconfiguredInstanceValue(
					moduleDescription, currentInstanceValue, null);
			GceEpcDesignUtil.setRecommendedInstanceValue(
					moduleDescription, currentInstanceValue, designValue);
			GceUtil21.updatePreconfiguredMarksInRecommendedModule(moduleDescription);
		} else {
			GceEpcDesignUtil.setPreconfiguredInstanceValue(
					moduleDescription, currentInstanceValue, null);
			GceEpcDesignUtil.setRecommendedInstanceValue(
					moduleDescription, currentInstanceValue, null);
			GceUtil21.updatePreconfiguredMarksInRecommendedModule(moduleDescription);
			GceUtilConfig.setValue(currentInstanceValue, designValue);
		}
	}

	/**
	 * Collect the preconfigured, recommended and design module configurations found
	 * in the package where the current instance value belongs.
	 * @param currentInstanceValue current instance value
	 * @return list of excluded module configurations
	 */
	protected List<ModuleConfiguration> getExcludedModuleConfigurations(ARObject currentInstanceValue) {
		// The preconfigured and recommended configurations of every module description come first,
		// then the design configurations. Duplicates are not removed, and the list is empty when
		// nothing is found.
		List<ModuleConfiguration> excludedModuleConfs = new ArrayList<ModuleConfiguration>();
		for (BswModuleDescription bsw : ARPackageUtil.getAllElements(currentInstanceValue, BswModuleDescription.class)) {
			if(bsw.getPreconfiguredConfiguration() != null)  excludedModuleConfs.add(bsw.getPreconfiguredConfiguration());
			if(bsw.getRecommendedConfiguration() != null) excludedModuleConfs.add(bsw.getRecommendedConfiguration());
		}
		for(ModuleConfiguration mc : ARPackageUtil.getAllElements(currentInstanceValue, ModuleConfiguration.class)) {
			if(EpcUtil.isDesignModuleConfiguration(mc)) {
				excludedModuleConfs.add(mc);
			}
		}
		return excludedModuleConfs;
	}
}
