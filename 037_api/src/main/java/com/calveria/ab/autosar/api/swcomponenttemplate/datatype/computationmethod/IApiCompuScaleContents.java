package com.calveria.ab.autosar.api.swcomponenttemplate.datatype.computationmethod;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.IApiARObject;

import org.eclipse.emf.ecore.EObject;

/**
 * Base for scale contents. getCompuScale goes up to the parent CompuScale and returns null when
 * none exists. isInstanceOfCompuScaleContents takes Object, so it also accepts values that are not
 * EObjects.
 */
public interface IApiCompuScaleContents extends IApiARObject {
  /**
   * IApiCompuScaleConstantContents.TYPE_NAME hides this constant within that subinterface. A
   * static read uses the interface named at the access.
   */
  public static final String TYPE_NAME = "CompuScaleContents";

  /**
   * Check the type of the EObject.
   * 
   * @param compuScaleContentsRef
   *            , a reference to Specific class of type CompuScaleContents.
   * @see CompuScaleContents
   */
  public abstract void assertInstanceOfCompuScaleContents(EObject compuScaleContentsRef);
  /** Check the type of the EObject.
	 * 
	 * @param compuRef,  a reference to an Object.
	 * @see CompuScaleContents
	 * @return true when the refObject compuRef is an instance of CompuScaleContents
	 */
	public abstract boolean isInstanceOfCompuScaleContents(Object compuRef) ;

  
  /** Returns the Reference to the parent of CompuScaleContents.
   * 
   * <pre>
   * get the Reference to an CompuScaleContents. 
   * <<Aggreation (min >= 0, max >= 0)>>
   * CompuScaleContent
   * <<Composition>>
   * +compuScale[*]: CompuScale
   * </pre>
   * <pre>
   * <<Association (min >= 1)>>
   * CompuScale 
   * <<Aggreation (min >= 1)>>
   * +compuScale
   * </pre>
   * @param compuScaleContentsRef, the compuScaleContentsRef to search.
   * @return The Reference to the parent CompuScale. <code>null</code> if no scale exists.
   */
  public EObject getCompuScale(EObject compuScaleContentsRef);
  
  public interface IFeaturesNames extends IApiARObject.IFeaturesNames {
    public static final String compuScale = "compuScale";

  }
}
