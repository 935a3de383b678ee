package com.calveria.ab.autosar.api.swcomponenttemplate.datatype.constants;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * Represents value of a Real literal.
 * <p>
 * RealLiteral feature names are "value". With the type {@link Double}.
 */
public interface IApiRealLiteral extends IApiPrimitiveSpecification {

  /**
   * Type name : "RealLiteral".
   */
  public static final String TYPE_NAME = "RealLiteral";

  /**
   * Check the type of the requiredEObjectRef.
   * 
   * @param requiredEObjectRef
   *            , a reference to an Object.
   * @throws IllegalArgumentException
   */
  public abstract void assertInstanceOfRealLiteral(EObject requiredEObjectRef);

  /**
   * Check the compuType is a RealLiteral.
   * 
   * @param requiredEObjectRef
   *            ,a reference to an Object.
   * @return , true when the requiredEObjectRef is an instance of RealLiteral .
   */
  public abstract boolean isInstanceOfRealLiteral(EObject requiredEObjectRef);

  /**
   * Get Value of Feature "value" for a constant parameter refObject is a {@link RealLiteral}..
   * 
   * @param constParameterRef
   *            , Reference to a {@link RealLiteral}.
   * @return Double value.
   */
  public abstract Double getValue(EObject constParameterRef);

  /**
   * Standard feature names.
   */
  public interface IFeaturesNames extends IApiPrimitiveSpecification.IFeaturesNames {
    /**
     * getValue returns a boxed Double, so unboxing a null throws NullPointerException. NaN
     * compares unequal to itself with ==, whereas Double.equals and Double.compare treat two NaNs
     * as equal. This constant is separate from the other literals' but holds the same string.
     */
    public static final String value = "value";
  }

  /**
   * Return the ECLASS of RealLiteral.
   * 
   * @return ECLASS of RealLiteral.
   */
  public abstract EClass getEClass_RealLiteral();

}
