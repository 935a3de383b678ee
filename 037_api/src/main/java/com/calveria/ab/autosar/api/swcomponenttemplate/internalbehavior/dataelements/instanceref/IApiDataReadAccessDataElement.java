/*
 * Declares accessors for an instance reference that ties a data read access to one data element
 * prototype reached through an rPortPrototype; the three getters return the owning access, the
 * port prototype and the element prototype from the model object passed in.
 */
package com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.dataelements.instanceref;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.IApiARObject;

import org.eclipse.emf.ecore.EObject;

public interface IApiDataReadAccessDataElement extends IApiARObject {
	public interface IFeaturesNames extends IApiARObject.IFeaturesNames
	{
        String dataReadAccess="dataReadAccess";	
        /**
         * Read and receive references use rPortPrototype while send and write references use
         * pPortPrototype, so code moving between these interfaces must change the feature name.
         */
        String rPortPrototype="rPortPrototype";	
        String dataElementPrototype="dataElementPrototype";	
	} //<END> IApiDataReadAccessDataElement[IFeaturesNames] (Do NOT delete this line)
	public static final String TYPE_NAME="DataReadAccessDataElement";
	public void assertInstanceOfDataReadAccessDataElement(EObject modelObject);
	public boolean isInstanceOfDataReadAccessDataElement(Object modelObject);
	public EObject getDataReadAccess(EObject modelObject);
	public EObject getRPortPrototype(EObject modelObject);
	public EObject getDataElementPrototype(EObject modelObject);

}
