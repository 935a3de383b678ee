package com.calveria.ab.autosar.api.swcomponenttemplate.datatype.constants;

import org.eclipse.emf.ecore.EObject;

/**
 * Represents Primitive Table constant of type {@link ValueSpecification}.
 * <p>
 * The dataTypePrototype is a type PrimitiveType inherited by {@link ValueSpecification}.
 * {@link PrimitiveSpecification} would be implemented in all inherited Table.
 */
public interface IApiPrimitiveSpecification extends IApiValueSpecification {
  /**
   * Each literal interface hides this with its own TYPE_NAME. isInstanceOfPrimitiveSpecification
   * takes Object, while the literal checks take only EObject.
   */
  public static final String TYPE_NAME = "PrimitiveSpecification";

  /**
   * Check the type of the EObject.
   * 
   * @param requiredEObjectRef
   *            , a reference to an Object.
   * @throws IllegalArgumentException
   */
  public abstract void assertInstanceOfPrimitiveSpecification(EObject requiredEObjectRef);

  /**
   * Check the type of the EObject.
   * 
   * @param refObject
   *            , a reference to an Object.
   * @return boolean use for its known type.
   * @throws IllegalArgumentException
   */
  public abstract boolean isInstanceOfPrimitiveSpecification(Object refObject);

  /**
   * Get PortAPIOption Feature Of parameter refObject is a {@link PrimitiveSpecification}.
   * 
   * @param portAPIOptionRef
   *            , Reference to a {@link PrimitiveSpecification}.
   * @return {@link PortAPIOption}.
   */
  public abstract EObject getPortAPIOption(EObject portAPIOptionRef);

  /**
   * Standard feature names, to be linked with ValueSpecification.
   */
  public interface IFeaturesNames extends IApiValueSpecification.IFeaturesNames {
    /**
     * Every literal's feature names inherit this, so portAPIOption sits beside value there.
     */
    public static final String portAPIOption = "portAPIOption";
  }

}
