package com.calveria.ab.autosar30.api.ecucparameterdeftemplate;

import autosar3x.ecucparameterdef.CommonConfigurationAttributes;
import autosar3x.ecucparameterdef.ImplementationConfigClass;

import com.calveria.ab.autosar.api.ecucparameterdeftemplate.IApiCommonConfigurationAttributes;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar30.api.genericstructure.infrastructure.identifiable.Api30Identifiable;

import org.eclipse.emf.ecore.EObject;

/**
 * Autosar3xApi implementation for : CommonConfigurationAttributes EMF type.
 */
public class Api30CommonConfigurationAttributes extends Api30Identifiable implements IApiCommonConfigurationAttributes {

	// ---- CommonConfigurationAttributes -------------------
    // multiplicity accessors are delegated to this helper
    private Api30ParamConfMultiplicity apiParamConfMultiplicity=new Api30ParamConfMultiplicity();
/** Assert the parameter <code>commonConfigurationAttributes</code> is an instance of CommonConfigurationAttributes */
	public void assertInstanceOfCommonConfigurationAttributes(EObject commonConfigurationAttributes) {
		AutosarApiUtil.assertExpectedInstanceOf(commonConfigurationAttributes,
				CommonConfigurationAttributes.class);
	}
	/** Read the 'origin' EAttribute value from <code>commonConfigurationAttributes</code>
	 */
	public String getOrigin(EObject commonConfigurationAttributes) {
		return ((CommonConfigurationAttributes) commonConfigurationAttributes).getOrigin();
	}
	/** Assert the parameter <code>paramConfMultiplicity</code> is an instance of ParamConfMultiplicity */
	public void assertInstanceOfParamConfMultiplicity(EObject paramConfMultiplicity) {
    // Every multiplicity method forwards unchanged to the helper, so type checking and value
    // handling for both bounds are whatever Api30ParamConfMultiplicity does. Each instance of this
    // class and its subclasses owns its own helper.
    apiParamConfMultiplicity.assertInstanceOfParamConfMultiplicity(paramConfMultiplicity);
	}
			
	/**
	 * Multiplicities travel as String in both getters and setters; no numeric conversion happens
	 * in this class.
	 */
	public String getLowerMultiplicity(EObject paramConfMultiplicity) {
    return apiParamConfMultiplicity.getLowerMultiplicity(paramConfMultiplicity);
	}
	
	public String getUpperMultiplicity(EObject paramConfMultiplicity) {
    return apiParamConfMultiplicity.getUpperMultiplicity(paramConfMultiplicity);
	}
	
	public void setLowerMultiplicity(EObject paramConfMultiplicity,String lowerMultiplicity) {
    apiParamConfMultiplicity.setLowerMultiplicity(paramConfMultiplicity,lowerMultiplicity);
	}
	
	public void setUpperMultiplicity(EObject paramConfMultiplicity,String upperMultiplicity) {
    apiParamConfMultiplicity.setUpperMultiplicity(paramConfMultiplicity,upperMultiplicity);
	}
	

/** add an element to the list of <code>implementationConfigClass</code> references defined in <code>commonConfigurationAttributes</code> */
	public void addImplementationConfigClass(EObject commonConfigurationAttributes, EObject implementationConfigClass) {
		((CommonConfigurationAttributes) commonConfigurationAttributes).getImplementationConfigClass().add(
				(ImplementationConfigClass) implementationConfigClass);
	}

/** Read the list of <code>implementationConfigClass</code> references defined in <code>commonConfigurationAttributes</code>
	 * and return the list as an array of EObject */
	public EObject[] getImplementationConfigClass(EObject commonConfigurationAttributes) {
		// Casts without asserting, so a wrong argument throws ClassCastException. The returned
		// array is a copy; change the model list through addImplementationConfigClass and
		// removeImplementationConfigClass. Removal uses List.remove(Object), so only the first
		// equal entry goes and an absent one is ignored.
		return ((CommonConfigurationAttributes) commonConfigurationAttributes).getImplementationConfigClass()
				.toArray(new EObject[0]);
	}

/** remove an element from the list of <code>implementationConfigClass</code> references defined in <code>commonConfigurationAttributes</code> */
	public void removeImplementationConfigClass(EObject commonConfigurationAttributes, EObject implementationConfigClass) {
		((CommonConfigurationAttributes) commonConfigurationAttributes).getImplementationConfigClass().remove(
				implementationConfigClass);
	}
	
	/** Read the 'ConfigurationClassAffection' containment reference value from <code>commonConfigurationAttributes</code>
	 */
	public EObject getConfigurationClassAffection(EObject commonConfigurationAttributes) {
		// This is the one getter here that asserts the type first; the others in this class that
		// cast do so directly.
		assertInstanceOfCommonConfigurationAttributes(commonConfigurationAttributes);
		return  ((CommonConfigurationAttributes) commonConfigurationAttributes).getConfigurationClassAffection();
	}
	
	/** Returns true if <code>obj</code> is an instance of CommonConfigurationAttributes
	 */
	public boolean isInstanceOfCommonConfigurationAttributes(Object obj) {
		return obj instanceof CommonConfigurationAttributes;
	}

}
