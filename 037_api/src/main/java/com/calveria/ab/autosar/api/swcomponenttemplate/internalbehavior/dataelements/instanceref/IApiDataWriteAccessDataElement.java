/*
 * Declares accessors for an instance reference tying a data write access to one data element
 * prototype through a pPortPrototype; the getters return the owning write access, the port
 * prototype and the element prototype of the supplied object.
 */
package com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.dataelements.instanceref;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.IApiARObject;

import org.eclipse.emf.ecore.EObject;

public interface IApiDataWriteAccessDataElement extends IApiARObject {
	public interface IFeaturesNames extends IApiARObject.IFeaturesNames
	{
        String dataWriteAccess="dataWriteAccess";	
        /**
         * Shares the pPortPrototype feature name with the send-point reference, while the read and
         * receive references use rPortPrototype.
         */
        String pPortPrototype="pPortPrototype";	
        String dataElementPrototype="dataElementPrototype";	
	} //<END> IApiDataWriteAccessDataElement[IFeaturesNames] (Do NOT delete this line)
	public static final String TYPE_NAME="DataWriteAccessDataElement";
	public void assertInstanceOfDataWriteAccessDataElement(EObject modelObject);
	public boolean isInstanceOfDataWriteAccessDataElement(Object modelObject);
	public EObject getDataWriteAccess(EObject modelObject);
	public EObject getPPortPrototype(EObject modelObject);
	public EObject getDataElementPrototype(EObject modelObject);

}
