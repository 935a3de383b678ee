package com.calveria.ab.autosar.api.swcomponenttemplate.datatype.constants;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * Represents value of an Opaque literal.
 * <p>
 * OpaqueLiteral feature names are "value". With the type {@link String}.
 */
public interface IApiOpaqueLiteral extends IApiPrimitiveSpecification {

  /**
   * Type name : "OpaqueLiteral".
   */
  public static final String TYPE_NAME = "OpaqueLiteral";

  /**
   * Check the type of the requiredEObjectRef.
   * 
   * @param requiredEObjectRef
   *            , a reference to an Object.
   * @throws IllegalArgumentException
   */
  public abstract void assertInstanceOfOpaqueLiteral(EObject requiredEObjectRef);

  /**
   * Check the compuType is a OpaqueLiteral.
   * 
   * @param requiredEObjectRef
   *            ,a reference to an Object.
   * @return , true when the requiredEObjectRef is an instance of OpaqueLiteral .
   */
  public abstract boolean isInstanceOfOpaqueLiteral(EObject requiredEObjectRef);

  /**
   * Get Value of Feature "value" for a constant parameter refObject is a {@link OpaqueLiteral}..
   * 
   * @param constParameterRef
   *            , Reference to a {@link OpaqueLiteral}.
   * @return String value.
   */
  public abstract String getValue(EObject constParameterRef);

  /**
   * Standard feature names.
   */
  public interface IFeaturesNames extends IApiPrimitiveSpecification.IFeaturesNames {
    /**
     * OpaqueLiteral's value is a String, as StringLiteral's is. The two types are told apart only
     * by their instance checks and TYPE_NAME, not by the Java type that getValue returns. This
     * constant is separate from the other literals' but holds the same string.
     */
    public static final String value = "value";
  }

  /**
   * Return the ECLASS of OpaqueLiteral.
   * 
   * @return ECLASS of OpaqueLiteral.
   */
  public abstract EClass getEClass_OpaqueLiteral();

}
