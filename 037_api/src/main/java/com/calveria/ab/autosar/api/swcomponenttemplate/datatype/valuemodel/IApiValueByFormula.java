/*
 * Declares a type check and accessors for formula-valued model objects, reading either the text
 * value or the raw mixed-content FeatureMap; every method takes the EMF object as its argument
 * rather than holding one.
 */
package com.calveria.ab.autosar.api.swcomponenttemplate.datatype.valuemodel;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.IApiARObject;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

public interface IApiValueByFormula extends IApiARObject {
	public interface IFeaturesNames extends IApiARObject.IFeaturesNames
	{
        String mixed="mixed";	
	} //<END> IApiValueByFormula[IFeaturesNames] (Do NOT delete this line)
	public static final String TYPE_NAME="ValueByFormula";
	public void assertInstanceOfValueByFormula(EObject modelObject);
	/**
	 * Accepts any Object, so it can serve as a guard before casting to EObject for the other
	 * calls.
	 */
	public boolean isInstanceOfValueByFormula(Object modelObject);
	public FeatureMap getMixed(EObject modelObject);
	public String getValue(EObject modelObject);

}
