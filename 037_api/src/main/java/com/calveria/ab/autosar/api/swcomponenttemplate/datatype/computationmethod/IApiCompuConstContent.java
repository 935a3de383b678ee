package com.calveria.ab.autosar.api.swcomponenttemplate.datatype.computationmethod;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.IApiARObject;

import org.eclipse.emf.ecore.EObject;

/**
 * Base of the constant content types. getCompuConst goes up to the owning CompuConst and returns
 * null when there is none. isInstanceOfCompuConstContent takes Object.
 */
public interface IApiCompuConstContent extends IApiARObject {
	public static final String TYPE_NAME = "CompuConstContent";


	/** the Reference to the CompuConst that contains the CompuConstContent
	 * 
	 * @param compuConstContentRef,  a reference to an CompuConstContent.
	 * @return The Reference to the parent of CompuConstContent. <code>null</code> if none exists.
	 */
	public EObject getCompuConst(EObject compuConstContentRef);
	
	
	/** Check the type of the EObject.
	 * 
	 * @param requiredEObjectRef
	 *            , a reference to an Object.
	 */
	public void assertInstanceOfCompuConstContent(EObject requiredEObjectRef);
	
	/** Check the type of the EObject.
     * 
     * @param compuRef,  a reference to an Object.
     * @see CompuConstContent
     * @return true when the refObject compuRef is an instance of CompuConstContent
     */
    public abstract boolean isInstanceOfCompuConstContent(Object compuRef) ;
	
	/**
	 * IApiCompuConstTextContent's feature names inherit these, so compuConst is visible there too.
	 */
	public interface IFeaturesNames extends IApiARObject.IFeaturesNames {
		public static final String compuConst = "compuConst"; 

	}
}
