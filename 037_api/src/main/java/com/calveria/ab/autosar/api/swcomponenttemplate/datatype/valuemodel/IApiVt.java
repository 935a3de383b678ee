/*
 * Declares type checks and a mixed-content getter for Vt model objects; each method receives the
 * EMF object to act on, so one implementation can serve many objects.
 */
package com.calveria.ab.autosar.api.swcomponenttemplate.datatype.valuemodel;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.IApiARObject;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

public interface IApiVt extends IApiARObject {
	public interface IFeaturesNames extends IApiARObject.IFeaturesNames
	{
        /**
         * Of these three feature names, only mixed has a matching getter in this interface.
         */
        String compuConstTextContent="compuConstTextContent";	
        String xmlspace="xmlspace";	
        String mixed="mixed";	
	} //<END> IApiVt[IFeaturesNames] (Do NOT delete this line)
	public static final String TYPE_NAME="Vt";
	public void assertInstanceOfVt(EObject modelObject);
	public boolean isInstanceOfVt(Object modelObject);
	public FeatureMap getMixed(EObject modelObject);

}
