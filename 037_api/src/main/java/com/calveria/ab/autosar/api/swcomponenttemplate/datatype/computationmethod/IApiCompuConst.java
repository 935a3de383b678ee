package com.calveria.ab.autosar.api.swcomponenttemplate.datatype.computationmethod;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.IApiARObject;

import org.eclipse.emf.ecore.EObject;

/**
 * getCompuConstContentType returns null when no content type exists. isInstanceOfCompuConst takes
 * Object, unlike the assert method, which takes only EObject.
 */
public interface IApiCompuConst extends IApiARObject {
	public static final String TYPE_NAME = "CompuConst";

	/**  Content type of the CompuConst
	 * 
	 * @param compuConstRef,  a reference to an CompuConst.
	 * @return The Reference to the content type. <code>null</code> if none exists.
	 */
	public EObject getCompuConstContentType(EObject compuConstRef);
	
	
	/** Check the type of the EObject.
	 * 
	 * @param requiredEObjectRef
	 *            , a reference to an Object.
	 */
	public void assertInstanceOfCompuConst(EObject requiredEObjectRef);
	
	/** Check the type of the EObject.
     * 
     * @param compuRef,  a reference to an Object.
     * @see CompuConst
     * @return true when the refObject compuRef is an instance of CompuConst
     */
    public abstract boolean isInstanceOfCompuConst(Object compuRef) ;
	
	/**
	 * The compu constant holds the same string as the one in IApiCompuContent's feature names. The
	 * two are separate constants, so renaming one leaves the other unchanged.
	 */
	public interface IFeaturesNames extends IApiARObject.IFeaturesNames {
		public static final String compu = "compu"; 
		public static final String compuScaleConstantContents = "compuScaleConstantContents";
		public static final String compuConstContentType = "compuConstContentType";

	}
}
