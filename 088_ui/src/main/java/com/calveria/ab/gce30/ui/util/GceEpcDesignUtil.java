/*
 * Finds the counterpart of a parameter, reference or container from an edited module configuration
 * inside the module description's preconfigured and recommended configurations, then reads,
 * writes, copies or fills in values through that counterpart. Each lookup takes the chain of
 * enclosing containers from GceUtil30.getAllUpDownContainers, whose first element is matched
 * against a configuration's top-level containers and whose last is the value's own container. It
 * also takes the value's position among same-definition siblings from getRangeOfInstanceValue.
 * findValueThroughContainersPath then walks the target configuration by container short names and
 * returns the sibling at that position. Wherever both configurations are consulted, the
 * preconfigured one is tried before the recommended one.
 */
package com.calveria.ab.gce30.ui.util;

import autosar3x.bswmodule.bswimplementation.BswImplementation;
import autosar3x.ecucdescription.ConfigReferenceValue;
import autosar3x.ecucdescription.Container;
import autosar3x.ecucdescription.ModuleConfiguration;
import autosar3x.ecucdescription.ParameterValue;
import autosar3x.ecucparameterdef.ConfigParameter;
import autosar3x.ecucparameterdef.ParamConfMultiplicity;
import autosar3x.genericstructure.infrastructure.ARObject;

import com.calveria.ab.common.ui.treeitems.UiCallback;
import com.calveria.ab.common30.utils.DesignPreconfRecomEnum;
import com.calveria.ab.common30.utils.GceUtilConfig;

import java.util.List;

public class GceEpcDesignUtil {

	
	/**
	 * Returns PRECONFIGURED or RECOMMENDED depending on which configuration first yields a
	 * counterpart whose value is non-null, and NONE otherwise; the input type is not filtered
	 * here.
	 */
	public static DesignPreconfRecomEnum getPreconfRecomTag(BswImplementation moduleDescription,ARObject instValue){
		List<Container> allUpDownContainers = GceUtil30.getAllUpDownContainers(instValue);
		// For example, the second of two values with the same definition gets range 1, so the
		// second same-named counterpart is picked in each configuration.
		int range = getRangeOfInstanceValue(instValue);
		ModuleConfiguration preconfiguredConfiguration = moduleDescription.getPreconfiguredConfiguration();
		if(preconfiguredConfiguration!=null){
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
	 * Returns the counterpart object itself rather than a tag; containers and other types give
	 * null because only parameters and references carry a value.
	 */
	public static ARObject getPreconfiguredOrRecommendedInstanceValue(BswImplementation moduleDescription,ARObject instValue){
		if(!(instValue instanceof ParameterValue) && !(instValue instanceof ConfigReferenceValue)){
			return null;
		}
		List<Container> allUpDownContainers = GceUtil30.getAllUpDownContainers(instValue);
		int range = getRangeOfInstanceValue(instValue);
		ModuleConfiguration preconfiguredConfiguration = moduleDescription .getPreconfiguredConfiguration();
		if(preconfiguredConfiguration!=null){
			ARObject preconfValue = findValueThroughContainersPath(instValue,range, allUpDownContainers,0, preconfiguredConfiguration .getContainers());
			// A counterpart that exists but holds a null value does not stop the search; the
			// recommended configuration is tried next.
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
	 * Writes only when a counterpart is found; otherwise the call does nothing and reports
	 * nothing.
	 */
	public static void setPreconfiguredInstanceValue(BswImplementation moduleDescription,ARObject instValue,Object value){
		ARObject preconfiguredInstanceValue = getPreconfiguredInstanceValue(moduleDescription,instValue);
		if(preconfiguredInstanceValue!=null ){
			GceUtilConfig.setValue(preconfiguredInstanceValue, value);
		}
	}
	
	/**
	 * Mirrors setPreconfiguredInstanceValue, but against the recommended configuration.
	 */
	public static void setRecommendedInstanceValue(BswImplementation moduleDescription,ARObject instValue,Object value){
		ARObject recommendedInstanceValue = getRecommendedInstanceValue(moduleDescription,instValue);
		if(recommendedInstanceValue!=null ){
			GceUtilConfig.setValue(recommendedInstanceValue, value);
		}
	}
	
	public static ARObject getRecommendedInstanceValue(BswImplementation moduleDescription,ARObject instValue){
		// Containers are also accepted here, and the matched container is then returned, which
		// propagateCreationToRecomPreconf relies on.
		if(!(instValue instanceof ParameterValue) && !(instValue instanceof ConfigReferenceValue) && !(instValue instanceof Container)){
			return null;
		}
		List<Container> allUpDownContainers = GceUtil30.getAllUpDownContainers(instValue);
		int range = getRangeOfInstanceValue(instValue);
		ModuleConfiguration recommendedConfiguration = moduleDescription .getRecommendedConfiguration();
		if(recommendedConfiguration!=null){
			// Unlike the combined getter, no value check is made, so a counterpart with a null
			// value is still returned; null means the path or the sibling position was not found.
			return findValueThroughContainersPath(instValue, range, allUpDownContainers,0, recommendedConfiguration.getContainers());
		}
		return null;
	}
	
	public static ARObject getPreconfiguredInstanceValue(BswImplementation moduleDescription,ARObject instValue){
		if(!(instValue instanceof ParameterValue) && !(instValue instanceof ConfigReferenceValue) && !(instValue instanceof Container) ){
			return null;
		}
		List<Container> allUpDownContainers = GceUtil30.getAllUpDownContainers(instValue);
		int range = getRangeOfInstanceValue(instValue);
		ModuleConfiguration preconfiguredConfiguration = moduleDescription .getPreconfiguredConfiguration();
		if(preconfiguredConfiguration!=null){
			return findValueThroughContainersPath(instValue, range, allUpDownContainers,0, preconfiguredConfiguration.getContainers());
		}
		return null;
	}

	/**
	 * Recursive descent: offset indexes the source container chain, and searchedContainers holds
	 * the candidates at that depth, starting with the configuration's top-level containers at
	 * offset 0.
	 */
	public static ARObject findValueThroughContainersPath(ARObject instValue,int range,List<Container> allSourceUpDownContainers, int offset, List<Container> searchedContainers){
		// container of the source path at the current depth
		Container sourceCont = allSourceUpDownContainers.get(offset);
		for(Container cont : searchedContainers){
			// Containers are matched by short name only, and the first name match at a level
			// decides the branch.
			if(cont.getShortName().equals(sourceCont.getShortName()) ){
				// end of path
				if(offset==allSourceUpDownContainers.size()-1){
					// instValue is a container
					if(instValue  instanceof Container){
						return cont;
					}
					// Same-definition siblings are counted in list order. For range 1 and
					// parameters A, B, A, the first A is skipped with count raised to 1, and the
					// second A is returned.
					int count = 0;
					// instValue is a parameter
					if(instValue instanceof ParameterValue){
						ParameterValue paramValue = (ParameterValue) instValue;
						for(ParameterValue val : cont.getParameterValues()){
							// Matching uses definition short names, whereas
							// getRangeOfInstanceValue compares definition objects with equals.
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
							if(val.getDefinition().getShortName().equals(refValue.getDefinition().getShortName())){
								if(count==range){
									return val;
								}
								count++;
							}
						}
					}
				} else {
					// The recursive result is returned as is, so a later container with the same
					// short name at this level is never tried, even when the first one yields
					// null.
					return findValueThroughContainersPath ( instValue, range, allSourceUpDownContainers, offset+1, cont.getSubContainers());
				}
			}
		}
		// Reached when no container name matches at this depth, or when the end container has
		// fewer same-definition siblings than range + 1.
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
		// The range is the number of same-definition siblings listed before instValue in its own
		// container. For parameters X, Y, X, X with instValue being the third X, the result is 2.
		int range=0;
		if(instValue instanceof ParameterValue){
			ParameterValue paramValue = (ParameterValue) instValue;
			for(ParameterValue pval : paramValue.getContainer().getParameterValues()){
				if(pval.getDefinition().equals(paramValue.getDefinition())){
					// Identity comparison, so a distinct but equal sibling is counted rather than
					// taken for instValue.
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
		// Containers and other types yield 0; a value not found by identity yields the count of
		// all same-definition siblings.
		return range;
	}	
	
	/**
	 * Clones the parameter's counterpart in each design configuration and appends the clone to
	 * that counterpart's container, so each configuration gains one more sibling with that
	 * definition.
	 */
	public static void propagateDuplicationToRecomPreconf(ParameterValue currentParameter){
		// eContainer must be a Container, otherwise the cast throws.
		ModuleConfiguration moduleConfiguration = GceUtil30.getModuleConfiguration((Container)currentParameter.eContainer());
		BswImplementation moduleDescription = moduleConfiguration.getModuleDescription();
		// Modules without a module description are left unchanged.
		if(moduleDescription!=null){
			ParameterValue preconfiguredInstanceValue = (ParameterValue) GceEpcDesignUtil .getPreconfiguredInstanceValue(moduleDescription,currentParameter);
			if(preconfiguredInstanceValue!=null){
				ParameterValue newParameter = GceUtil30.clone(preconfiguredInstanceValue);
				// add appends at the end of the list, so the clone's range there equals the
				// previous sibling count.
				GceUtil30.getContainer(preconfiguredInstanceValue).getParameterValues().add(newParameter);
			}
			ParameterValue recommendedInstanceValue = (ParameterValue) GceEpcDesignUtil.getRecommendedInstanceValue(moduleDescription,currentParameter);
			if(recommendedInstanceValue!=null){
				ParameterValue newParameter = GceUtil30.clone(recommendedInstanceValue);
				GceUtil30.getContainer(recommendedInstanceValue).getParameterValues().add(newParameter);
			}			
		}		
		
	}
	
	/**
	 * Same as the parameter overload, applied to reference values and their reference lists.
	 */
	public static void propagateDuplicationToRecomPreconf(ConfigReferenceValue currentReferenceValue){
		ModuleConfiguration moduleConfiguration = GceUtil30.getModuleConfiguration((Container)currentReferenceValue.eContainer());
		BswImplementation moduleDescription = moduleConfiguration.getModuleDescription();
		if(moduleDescription!=null){
			ConfigReferenceValue preconfiguredInstanceValue = (ConfigReferenceValue) GceEpcDesignUtil .getPreconfiguredInstanceValue(moduleDescription,currentReferenceValue);
			if(preconfiguredInstanceValue!=null){
				ConfigReferenceValue newRef = GceUtil30.clone(preconfiguredInstanceValue);
				GceUtil30.getContainer(preconfiguredInstanceValue).getReferenceValues().add(newRef);
			}
			ConfigReferenceValue recommendedInstanceValue = (ConfigReferenceValue) GceEpcDesignUtil.getRecommendedInstanceValue(moduleDescription,currentReferenceValue);
			if(recommendedInstanceValue!=null){
				ConfigReferenceValue newRef = GceUtil30.clone(recommendedInstanceValue);
				GceUtil30.getContainer(recommendedInstanceValue).getReferenceValues().add(newRef);
			}			
		}		
		
	}

	/**
	 * Instantiates definition under the counterparts of cont in both design configurations;
	 * containers with no counterpart are skipped.
	 */
	public static void propagateCreationToRecomPreconf(ARObject definition,Container cont,UiCallback UI){
		ModuleConfiguration moduleConfiguration = GceUtil30.getModuleConfiguration(cont);
		BswImplementation moduleDescription = moduleConfiguration.getModuleDescription();
		if(moduleDescription!=null){
			// Because cont is a Container, the getter returns the matched container itself.
			Container preconfiguredContainer = (Container) GceEpcDesignUtil .getPreconfiguredInstanceValue(moduleDescription,cont);
			if(preconfiguredContainer!=null){
				GceUtil30.instanciateModuleConfiguration(definition,preconfiguredContainer,UI);
			}
			Container recommendedContainer = (Container) GceEpcDesignUtil.getRecommendedInstanceValue(moduleDescription,cont);
			if(recommendedContainer!=null){
				GceUtil30.instanciateModuleConfiguration(definition,recommendedContainer,UI);
			}			
		}		
		
	}	
	
	/**
	 * Picks a value for instVal in the order preconfigured, recommended, then the definition's
	 * default; the chosen value is written into instVal and returned.
	 */
	public static Object setBestValue(BswImplementation bsw, ParamConfMultiplicity def, ARObject instVal) {
		Object value = null;

		// find preconfigured value
		if (bsw != null) {
			// Preconfigured configuration
			ARObject preconfInstVal = GceEpcDesignUtil.getPreconfiguredInstanceValue(bsw, instVal);
			if (preconfInstVal != null) {
				value = GceUtilConfig.getValue(preconfInstVal);
				// An empty string counts as no value. A preconfigured "" with a recommended "10"
				// gives "10".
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

		// When def is not a ConfigParameter, instVal is not written, and the value last read is
		// returned; it may be null or an empty string.
		if (def instanceof ConfigParameter) {
			value = GceUtil30.getDEFAULTVALUE((ConfigParameter) def);
			GceUtilConfig.setValue(instVal, value);
		}
		return value;
	}
	
	
}
