package com.calveria.ab.autosar.api.swcomponenttemplate.datatype.computationmethod;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.IApiARObject;

import org.eclipse.emf.ecore.EObject;

/**
 * Base for compu contents such as CompuScales. getCompu returns the parent Compu or null, matching
 * the 0..1 multiplicity shown. isInstanceOfCompuContent takes Object, while the CompuScales check
 * takes only EObject.
 */
public interface IApiCompuContent extends IApiARObject {
  /**
   * IApiCompuScales.TYPE_NAME hides this constant, so access through that subinterface yields
   * "CompuScales".
   */
  public static final String TYPE_NAME = "CompuContent";

  /**
   * Check the type of the EObject.
   * 
   * @param compuContentRef
   *            , a reference to Specific class of type CompuContent.
   * @see CompuContent
   */
  public abstract void assertInstanceOfCompuContent(EObject compuContentRef);
  /** Check the type of the EObject.
	 * 
	 * @param compuContentRef,  a reference to an Object.
	 * @see CompuContent
	 * @return true when the refObject compuContentRef is an instance of CompuContent
	 */
	public abstract boolean isInstanceOfCompuContent(Object compuContentRef) ;

  
  /** Returns the Reference to the parent of CompuContent.
   * 
   * <pre>
   * Compu {CompuContentType}
   * <<atpUrielation>>
   * {atpVariation}
   *     +compu 0..1 CompuContent
   * </pre>
   * @param compuContentRef, is a reference to a current CompuContent object instance
   * @return The Reference to the parent of CompuContent, or null
   */
  public EObject getCompu(EObject compuContentRef);
  
  public interface IFeaturesNames extends IApiARObject.IFeaturesNames {
    public static final String compu = "compu";

  }
}
