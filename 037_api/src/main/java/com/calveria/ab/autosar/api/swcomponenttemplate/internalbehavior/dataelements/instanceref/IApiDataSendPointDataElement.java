/*
 * Declares accessors for an instance reference linking a data send point to one data element
 * prototype via a pPortPrototype; the getters return the owning send point, the port prototype and
 * the element prototype of the object passed.
 */
package com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.dataelements.instanceref;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.IApiARObject;

import org.eclipse.emf.ecore.EObject;

public interface IApiDataSendPointDataElement extends IApiARObject {
	public interface IFeaturesNames extends IApiARObject.IFeaturesNames
	{
        String dataSendPoint="dataSendPoint";	
        /**
         * Uses pPortPrototype, like the write-access reference, whereas the read and receive
         * references name rPortPrototype.
         */
        String pPortPrototype="pPortPrototype";	
        String dataElementPrototype="dataElementPrototype";	
	} //<END> IApiDataSendPointDataElement[IFeaturesNames] (Do NOT delete this line)
	public static final String TYPE_NAME="DataSendPointDataElement";
	public void assertInstanceOfDataSendPointDataElement(EObject modelObject);
	public boolean isInstanceOfDataSendPointDataElement(Object modelObject);
	public EObject getDataSendPoint(EObject modelObject);
	public EObject getPPortPrototype(EObject modelObject);
	public EObject getDataElementPrototype(EObject modelObject);

}
