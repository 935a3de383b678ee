package com.calveria.ab.autosar.api.swcomponenttemplate.datatype.computationmethod;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.IApiARObject;

import org.eclipse.emf.ecore.EObject;

/**
 * CompuMethod accessor with two independent directions. Both getters throw
 * IllegalArgumentException for a null or non-CompuMethod reference and return null when that
 * direction is undefined, so one direction may exist without the other. isInstanceOfCompuMethod
 * takes Object.
 */
public interface IApiCompuMethod extends IApiARObject {
  public static final String TYPE_NAME = "CompuMethod";

  /** Returns the CompuInternalToPhys of the CompuMethod object.
   * 
   * <pre>
   * 0..1
   * {atpVariation}
   *  CompuMethod
   *  +compuInternalToPhys
   * </pre>
   * 
   * @param compuMethodRef, is a reference to a current CompuMethod object instance
   * @return the Reference to the parent of the Compu. {@code null} means undefine.
   * @throws IllegalArgumentException if {@code compuMethodRef} is null or not a compuMethod
   */
  public EObject getCompuInternalToPhys(EObject compuMethodRef);

  /** Returns the CompuPhysToInternal of the CompuMethod object.
   * 
   * <pre>
   * 0..1
   * {atpVariation}
   *  CompuMethod
   *  +compuPhysToInternal
   * </pre>
   * 
   * @param compuMethodRef, is a reference to a current CompuMethod object instance
   * @return the Reference to the parent of the Compu. {@code null} means undefine.
   * @throws IllegalArgumentException if {@code compuMethodRef} is null or not a compuMethod
   */
  public EObject getCompuPhysToInternal(EObject compuMethodRef);

  /**
   * Check the type of the EObject.
   * 
   * @param compuMethodRef
   *            , a reference to Specific class of type CompuMethod.
   * @see CompuMethod
   */
  public abstract void assertInstanceOfCompuMethod(EObject compuMethodRef);
  /** Check the type of the EObject.
	 * 
	 * @param compuRef,  a reference to an Object.
	 * @see CompuMethod
	 * @return true when the refObject compuRef is an instance of CompuMethod
	 */
	public abstract boolean isInstanceOfCompuMethod(Object compuRef) ;

  
  /**
   * No getter for unit is declared on this interface.
   */
  public interface IFeaturesNames extends IApiARObject.IFeaturesNames {
    public static final String unit = "unit";
    public static final String compuInternalToPhys = "compuInternalToPhys";
    public static final String compuPhysToInternal = "compuPhysToInternal";

  }
}
