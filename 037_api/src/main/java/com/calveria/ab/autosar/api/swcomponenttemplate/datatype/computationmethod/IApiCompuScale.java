package com.calveria.ab.autosar.api.swcomponenttemplate.datatype.computationmethod;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.IApiARObject;

import org.eclipse.emf.ecore.EObject;

/**
 * The lower limit, upper limit and contents may each be null on their own, so a scale with only
 * one limit has to be handled.
 */
public interface IApiCompuScale extends IApiARObject {
  public static final String TYPE_NAME = "CompuScale";

  /** Returns the lowerLimit.
   * 
   * @param compuScaleRef, reference to Specific class of type CompuScale.
   * @return the lowerLimit attribute value or null.
   */
  public EObject getLowerLimit(EObject compuScaleRef);

  /** Returns the upperLimit.
   * 
   * @param compuScaleRef, reference to Specific class of type CompuScale.
   * @return the upperLimit attribute or null.
   */
  public EObject getUpperLimit(EObject compuScaleRef);

  /** Returns the CompuScaleContentsType.
   * 
   * @param compuScaleRef, reference to Specific class of type CompuScale.
   * @return the CompuScaleContentsType attribute or null.
   */
  public EObject getCompuScaleContentsType(EObject compuScaleRef);

  /**
   * Check the type of the EObject.
   * 
   * @param compuScaleRef
   *            , a reference to Specific class of type CompuScale.
   * @see CompuScale
   */
  public abstract void assertInstanceOfCompuScale(EObject compuScaleRef);
  /** Check the type of the EObject.
	 * 
	 * @param compuRef,  a reference to an Object.
	 * @see CompuScale
	 * @return true when the refObject compuRef is an instance of CompuScale
	 */
	public abstract boolean isInstanceOfCompuScale(Object compuRef) ;

  
  /**
   * compuScales holds the same string as the constant in IApiCompuScales's feature names. No
   * getter is declared here for shortLabel or desc.
   */
  public interface IFeaturesNames extends IApiARObject.IFeaturesNames {
    public static final String compuScales = "compuScales";
    public static final String shortLabel = "shortLabel";
    public static final String desc = "desc";
    public static final String lowerLimit = "lowerLimit";
    public static final String upperLimit = "upperLimit";
    public static final String compuScaleContentsType = "compuScaleContentsType";

  }
}
