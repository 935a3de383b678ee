/*
 * Declares accessors for an instance reference linking a data receive point to one data element
 * prototype via an rPortPrototype; the getters return the owning receive point, the port prototype
 * and the element prototype of the object given.
 */
package com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.dataelements.instanceref;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.IApiARObject;

import org.eclipse.emf.ecore.EObject;

public interface IApiDataReceivePointDataElement extends IApiARObject {
	public interface IFeaturesNames extends IApiARObject.IFeaturesNames
	{
        String dataReceivePoint="dataReceivePoint";	
        /**
         * Same rPortPrototype feature name as the read-access reference, unlike the send and write
         * references, which use pPortPrototype.
         */
        String rPortPrototype="rPortPrototype";	
        String dataElementPrototype="dataElementPrototype";	
	} //<END> IApiDataReceivePointDataElement[IFeaturesNames] (Do NOT delete this line)
	public static final String TYPE_NAME="DataReceivePointDataElement";
	public void assertInstanceOfDataReceivePointDataElement(EObject modelObject);
	public boolean isInstanceOfDataReceivePointDataElement(Object modelObject);
	public EObject getDataReceivePoint(EObject modelObject);
	public EObject getRPortPrototype(EObject modelObject);
	public EObject getDataElementPrototype(EObject modelObject);

}
