package com.calveria.ab.autosar.api.swcomponenttemplate.datatype.computationmethod;

import org.eclipse.emf.ecore.EObject;

/**
 * Extends IApiCompuConstContent, so getCompuConst and the parent type checks apply here as well.
 * getVt may return null, since vt has multiplicity 0..1. Its isInstanceOf method takes EObject,
 * not Object like the parent's.
 */
public interface IApiCompuConstTextContent extends IApiCompuConstContent {
	/**
	 * Hides the parent's TYPE_NAME, so the value read depends on the interface named at the
	 * access.
	 */
	public static final String TYPE_NAME = "CompuConstTextContent";

	/** Returns the value of the TextContent.
	 * 
	 * <pre>
	 *        <<atpVariation>>
	 *        <<variationPoint>>
	 * <<atpUrielation>>
	 *        CompuConstContent
	 *          +vt 0..1 Identifier
	 * </pre>
	 * 
	 * @param compuConstTextContentRef, is a reference to a current compuConstTextContent object instance
	 * @return the value or {@code null}
	 */
	public EObject getVt(EObject compuConstTextContentRef);
	
	
	/** Check the type of the EObject.
	 * 
	 * @param requiredEObjectRef
	 *            , a reference to an Object.
	 */
	public void assertInstanceOfCompuConstTextContent(EObject requiredEObjectRef);
	
	/** Check the type of the EObject.
     * 
     * @param compuRef,  a reference to an Object.
     * @see CompuConstTextContent
     * @return true when the refObject compuRef is an instance of CompuConstTextContent
     */
    public abstract boolean isInstanceOfCompuConstTextContent(EObject compuRef) ;
	
	public interface IFeaturesNames extends IApiCompuConstContent.IFeaturesNames {
		public static final String vt = "vt"; 

	}
}
