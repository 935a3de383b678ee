package com.calveria.ab.autosar.api.swcomponenttemplate.datatype.computationmethod;

import org.eclipse.emf.ecore.EObject;

/**
 * Extends IApiCompuContent, so getCompu applies as well. The scale multiplicity shown is 1..*, and
 * getCompuScales returns an array; unlike the other getters here, its Javadoc gives no null case.
 */
public interface IApiCompuScales  extends IApiCompuContent {
  public static final String TYPE_NAME = "CompuScales";

  /** Check the type of the EObject.
	 * 
	 * @param compuRef,  a reference to an Object.
	 * @see CompuScales
	 * @return true when the refObject compuRef is an instance of CompuScales
	 */
	public abstract boolean isInstanceOfCompuScales(EObject compuRef) ;

  /** Returns the CompuScale elements of CompuScales.
   * 
   * <pre>
   * <<atpVariation>>
   *    Verbatim
   * <<atpRelation>>
   *    CompuScales
   *       +compuScale[1..*]
   * </pre>
   * @param compuScalesRef, is a reference to a current CompuScales object instance
   * @return The References to the CompuScale elements of CompuScales.
   */
  public EObject[] getCompuScales(EObject compuScalesRef);
  
  
  /**
   * Check the type of the EObject.
   * 
   * @param compuScalesRef
   *            , a reference to Specific class of type CompuScales.
   * @see CompuScales
   */
  public abstract void assertInstanceOfCompuScales(EObject compuScalesRef);
  
  public interface IFeaturesNames extends IApiCompuContent.IFeaturesNames {
    public static final String compuScales = "compuScales";

  }
}
