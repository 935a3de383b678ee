package com.calveria.ab.autosar.api.swcomponenttemplate.datatype.computationmethod;

import org.eclipse.emf.ecore.EObject;

/**
 * Constant variant of scale contents, and it inherits getCompuScale from IApiCompuScaleContents.
 * getCompuConst returns null when no constant exists. Its isInstanceOf method takes EObject, while
 * the parent's takes Object.
 */
public interface IApiCompuScaleConstantContents extends IApiCompuScaleContents  {
	public static final String TYPE_NAME = "CompuScaleConstantContents";

	/**  content of CompuScale
	 * 
	 * @param compuScaleContentsRef,  a reference to an CompuScaleConstantContents.
	 * @return The Reference to the CompuConst. <code>null</code> if none exists.
	 */
	public EObject getCompuConst(EObject compuScaleContentsRef);
	
	
	/** Check the type of the EObject.
	 * 
	 * @param requiredEObjectRef
	 *            , a reference to an Object.
	 */
	public void assertInstanceOfCompuScaleConstantContents(EObject requiredEObjectRef);
	
	/** Check the type of the EObject.
     * 
     * @param compuScaleConstantContentsref,  a reference to an Object.
     * @see CompuScaleConstantContents
     * @return true when the refObject compuScaleConstantContentsref is an instance of CompuScaleConstantContents
     */
    public boolean isInstanceOfCompuScaleConstantContents(EObject compuScaleConstantContentsref) ;
	
	public interface IFeaturesNames extends IApiCompuScaleContents.IFeaturesNames {
		public static final String compuConst = "compuConst"; 
	}
}
