/*
 * Maps a value in a module configuration to the value at the same place in the preconfigured or
 * recommended configuration of a BSW module description. A place is described by two things. The
 * first is the list of enclosing containers from GceUtil21.getAllUpDownContainers, which
 * findValueThroughContainersPath walks by short name. The second is the value's position among
 * same-definition siblings, from getRangeOfInstanceValue. The tag, lookup and setter methods all
 * build on that pair, and setBestValue uses them to fill a value from preconfigured data, then
 * recommended data, then the definition's default.
 */
package com.calveria.ab.gce21.ui.util;

import autosar21.bswmodule.BswModuleDescription;
import autosar21.ecucdescription.ConfigReferenceValue;
import autosar21.ecucdescription.Container;
import autosar21.ecucdescription.ModuleConfiguration;
import autosar21.ecucdescription.ParameterValue;
import autosar21.ecucparameterdef.ConfigParameter;
import autosar21.ecucparameterdef.ParamConfMultiplicity;
import autosar21.genericstructure.infrastructure.ARObject;

import com.calveria.ab.common21.utils.DesignPreconfRecomEnum;
import com.calveria.ab.common21.utils.GceUtilConfig;

import java.util.List;

/**
 * Look-ups between a value of an ECU configuration and its counterparts at the same container
 * path in the preconfigured and recommended configurations of its BSW module description (twin
 * of GceEpcDesignUtil for 3.x).
 */
public class GceEpcDesignUtil {

	
	/**
	 * A preconfigured value takes precedence over a recommended one; NONE when neither
	 * configuration yields a non-null value at the same path and range.
	 */
	public static DesignPreconfRecomEnum getPreconfRecomTag(BswModuleDescription moduleDescription,ARObject instValue){
		// The source path and range are computed once and reused for both configurations.
		List<Container> allUpDownContainers = GceUtil21.getAllUpDownContainers(instValue);
		int range = getRangeOfInstanceValue(instValue);
		ModuleConfiguration preconfiguredConfiguration = moduleDescription.getPreconfiguredConfiguration();
		if(preconfiguredConfiguration!=null){
			// Offset 0 starts the walk with the outermost source container against the
			// configuration's top-level containers.
			ARObject preconfValue = findValueThroughContainersPath (instValue,range, allUpDownContainers,0, preconfiguredConfiguration.getContainers());
			if(GceUtilConfig.getValue(preconfValue)!=null){
				return DesignPreconfRecomEnum.PRECONFIGURED;
			}
		}
		ModuleConfiguration recommendedConfiguration = moduleDescription.getRecommendedConfiguration();
		if(recommendedConfiguration!=null){
			ARObject recomValue = findValueThroughContainersPath(instValue, range,allUpDownContainers,0, recommendedConfiguration.getContainers());
			if(GceUtilConfig.getValue(recomValue)!=null){
				return DesignPreconfRecomEnum.RECOMMENDED;
			}
		}
		return DesignPreconfRecomEnum.NONE;
	}
	
	/**
	 * Returns the matching value object itself rather than a tag, with the same
	 * preconfigured-first order as getPreconfRecomTag.
	 */
	public static ARObject getPreconfiguredOrRecommendedInstanceValue(BswModuleDescription moduleDescription,ARObject instValue){
		// Containers are rejected here, unlike in the single-configuration lookups below.
		if(!(instValue instanceof ParameterValue) && !(instValue instanceof ConfigReferenceValue)){
			return null;
		}
		List<Container> allUpDownContainers = GceUtil21.getAllUpDownContainers(instValue);
		int range = getRangeOfInstanceValue(instValue);
		ModuleConfiguration preconfiguredConfiguration = moduleDescription .getPreconfiguredConfiguration();
		if(preconfiguredConfiguration!=null){
			ARObject preconfValue = findValueThroughContainersPath(instValue,range, allUpDownContainers,0, preconfiguredConfiguration .getContainers());
			// A counterpart whose content is null does not count, so the recommended configuration
			// is tried next.
			if(preconfValue!=null && GceUtilConfig.getValue(preconfValue)!=null){
				return preconfValue;
			}
		}
		ModuleConfiguration recommendedConfiguration = moduleDescription.getRecommendedConfiguration();
		if(recommendedConfiguration!=null){
			ARObject recomValue = findValueThroughContainersPath(instValue, range,allUpDownContainers,0, recommendedConfiguration.getContainers());
			if(recomValue!=null && GceUtilConfig.getValue(recomValue)!=null){
				return recomValue;
			}
		}
		return null;
	}	
	
	/**
	 * Does nothing when the module description has no matching preconfigured value.
	 */
	public static void setPreconfiguredInstanceValue(BswModuleDescription moduleDescription,ARObject instValue,Object value){
		// The value is written into the preconfigured counterpart, never into instValue.
		ARObject preconfiguredInstanceValue = getPreconfiguredInstanceValue(moduleDescription,instValue);
		if(preconfiguredInstanceValue!=null ){
			GceUtilConfig.setValue(preconfiguredInstanceValue, value);
		}
	}
	
	/**
	 * Same as the preconfigured setter, but against the recommended configuration; nothing is
	 * written when no counterpart is found.
	 */
	public static void setRecommendedInstanceValue(BswModuleDescription moduleDescription,ARObject instValue,Object value){
		ARObject recommendedInstanceValue = getRecommendedInstanceValue(moduleDescription,instValue);
		if(recommendedInstanceValue!=null ){
			GceUtilConfig.setValue(recommendedInstanceValue, value);
		}
	}
	
	/**
	 * Returns the counterpart even when its content is null, unlike the combined lookup above.
	 */
	public static ARObject getRecommendedInstanceValue(BswModuleDescription moduleDescription,ARObject instValue){
		if(!(instValue instanceof ParameterValue) && !(instValue instanceof ConfigReferenceValue) && !(instValue instanceof Container)){
			return null;
		}
		List<Container> allUpDownContainers = GceUtil21.getAllUpDownContainers(instValue);
		int range = getRangeOfInstanceValue(instValue);
		ModuleConfiguration recommendedConfiguration = moduleDescription .getRecommendedConfiguration();
		if(recommendedConfiguration!=null){
			return findValueThroughContainersPath(instValue, range, allUpDownContainers,0, recommendedConfiguration.getContainers());
		}
		return null;
	}
	
	/**
	 * Containers are accepted here, and for them the counterpart container itself is returned.
	 */
	public static ARObject getPreconfiguredInstanceValue(BswModuleDescription moduleDescription,ARObject instValue){
		if(!(instValue instanceof ParameterValue) && !(instValue instanceof ConfigReferenceValue) && !(instValue instanceof Container) ){
			return null;
		}
		List<Container> allUpDownContainers = GceUtil21.getAllUpDownContainers(instValue);
		int range = getRangeOfInstanceValue(instValue);
		ModuleConfiguration preconfiguredConfiguration = moduleDescription .getPreconfiguredConfiguration();
		if(preconfiguredConfiguration!=null){
			return findValueThroughContainersPath(instValue, range, allUpDownContainers,0, preconfiguredConfiguration.getContainers());
		}
		return null;
	}

	/**
	 * Walks the configuration the same way as the source path: the container at index offset is
	 * matched by short name against searchedContainers, so index 0 must be the outermost container
	 * and the list must not be empty. Returns null when any level has no match.
	 */
	public static ARObject findValueThroughContainersPath(ARObject instValue,int range,List<Container> allSourceUpDownContainers, int offset, List<Container> searchedContainers){
		// container of the source path at the current depth
		Container sourceCont = allSourceUpDownContainers.get(offset);
		// Only short names are compared at each level; the definitions of the containers are not
		// checked.
		for(Container cont : searchedContainers){
			if(cont.getShortName().equals(sourceCont.getShortName()) ){
				// end of path
				if(offset==allSourceUpDownContainers.size()-1){
					// instValue is a container
					if(instValue  instanceof Container){
						// For a container the range is not used; the first same-named container at
						// the last level is returned.
						return cont;
					}
					// count starts again at 0 for each same-named container at the last level. If
					// the first one holds too few matching values, the loop goes on to the next
					// container with that name.
					int count = 0;
					// instValue is a parameter
					if(instValue instanceof ParameterValue){
						ParameterValue paramValue = (ParameterValue) instValue;
						for(ParameterValue val : cont.getParameterValues()){
							// Definitions are matched by short name, not by identity, and the
							// value at the same position among these matches is returned. Example:
							// with range 2, the third value whose definition short name matches is
							// returned; null if there are fewer.
							if(val.getDefinition().getShortName().equals(paramValue.getDefinition().getShortName())){
								if(count==range){
									return val;
								}
								count++;
							}
						}
					}
					// instValue is a reference
					if(instValue instanceof ConfigReferenceValue){
						ConfigReferenceValue refValue = (ConfigReferenceValue)instValue;
						for(ConfigReferenceValue val : cont.getReferenceValues()){
							// Reference values follow the same position rule as parameter values,
							// counted separately within the container's reference list.
							if(val.getDefinition().getShortName().equals(refValue.getDefinition().getShortName())){
								if(count==range){
									return val;
								}
								count++;
							}
						}
					}
				} else {
					// Only the first container with a matching short name is followed; if its
					// subtree holds no match, null is returned without trying later containers of
					// the same name.
					return findValueThroughContainersPath ( instValue, range, allSourceUpDownContainers, offset+1, cont.getSubContainers());
				}
			}
		}
		// Reached when no searched container has the source's short name, or when no same-named
		// container at the last level holds a match.
		return null;
	}
	
	/**
	 * Allow to determine the range of the instanceValue among values having the same definition 
	 * <br> example : a container having two parameters, only parameters having the same definition are compared
	 * range 0 = first parameter
	 * range 1 = second parameter 	
	 * @param instValue
	 * @return the range of the instance Value 
	 */
	public static int getRangeOfInstanceValue(ARObject instValue){
		// Counts only earlier values with an equal definition. Example: values A, B, A', A'' with
		// A'' as instValue give range 2. A value missing from its container's list gets the total
		// count of matches. Anything else, including a Container, gets 0.
		int range=0;
		// Definitions are compared with equals here, while the path walk compares definition short
		// names.
		if(instValue instanceof ParameterValue){
			ParameterValue paramValue = (ParameterValue) instValue;
			for(ParameterValue pval : paramValue.getContainer().getParameterValues()){
				if(pval.getDefinition().equals(paramValue.getDefinition())){
					if(pval==paramValue){
						return range;
					} else {
						range++;
					}
				}
			}
		}
		if(instValue instanceof ConfigReferenceValue){
			ConfigReferenceValue refValue = (ConfigReferenceValue) instValue;
			for(ConfigReferenceValue pval : refValue.getContainer().getReferenceValues()){
				if(pval.getDefinition().equals(refValue.getDefinition())){
					if(pval==refValue){
						return range;
					} else {
						range++;
					}
				}
			}				
		}
		return range;
	}	
	
	/**
	 * Priority is preconfigured, then recommended, then the definition's default. A null or empty
	 * string counts as no value and falls through to the next source. The chosen value is written
	 * into instVal and returned.
	 */
	public static Object setBestValue(BswModuleDescription bsw, ParamConfMultiplicity def, ARObject instVal) {
		// value keeps the content of the last counterpart read, if any. With a null bsw, both
		// configurations are skipped and only the default can apply.
		Object value = null;

		// find preconfigured value
		if (bsw != null) {
			// Preconfigured configuration
			ARObject preconfInstVal = GceEpcDesignUtil.getPreconfiguredInstanceValue(bsw, instVal);
			if (preconfInstVal != null) {
				value = GceUtilConfig.getValue(preconfInstVal);
				// Example: a preconfigured empty string is skipped; a recommended value of 5 is
				// then copied into instVal and returned.
				if ((value != null) && !(value instanceof String && ((String) value).length() == 0)) {
					GceUtilConfig.setValue(instVal, value);
					return value;
				}
			}
			
			// Recommended configuration
			ARObject recomInstVal = GceEpcDesignUtil.getRecommendedInstanceValue(bsw,instVal);
			if (recomInstVal != null) {
				value = GceUtilConfig.getValue(recomInstVal);
				if ((value != null) && !(value instanceof String && ((String) value).length() == 0)) {
					GceUtilConfig.setValue(instVal, value);
					return value;
				}
			}
		}

		// When def is not a ConfigParameter, instVal is left unchanged and the returned value is
		// whatever the last lookup read: null or an empty string.
		if (def instanceof ConfigParameter) {
			// The default is passed to setValue even when it is null, replacing whatever instVal
			// held.
			value = GceUtil21.getDEFAULTVALUE((ConfigParameter) def);
			GceUtilConfig.setValue(instVal, value);
		}
		return value;
	}
	
	
}
