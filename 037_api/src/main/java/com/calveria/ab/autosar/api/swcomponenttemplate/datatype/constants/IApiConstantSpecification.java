package com.calveria.ab.autosar.api.swcomponenttemplate.datatype.constants;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable.IApiARElement;

import org.eclipse.emf.ecore.EObject;

/**
 *API of constantSpecification. 
 */
public interface IApiConstantSpecification extends IApiARElement {
  /**
   * Extends IApiARElement rather than IApiValueSpecification. The value specification is reached
   * through getValue, which the Javadoc shows as a composition of multiplicity 1.
   * isInstanceOfConstantSpecification takes Object.
   */
  public static final String TYPE_NAME = "ConstantSpecification";

  /**
   * Standard feature names.
   */
  public interface IFeaturesNames extends IApiARElement.IFeaturesNames {
    /**
     * Lies outside IApiValueSpecification's hierarchy but holds the same string as the literal
     * value constants.
     */
    public static final String value = "value";
  }

  /**
   * Checks that the given ref is an instance of ConstantSpecification.
   */
  public abstract void assertInstanceOfConstantSpecification(EObject constantSpecificationRef);

  /** 
   * Check the type of an constant specification requiredEObjectRef.
   * @param requiredEObjectRef, a reference to an Object is an instance of constantSpecificationRef. 
   * @return true when requiredEObjectRef is a constantSpecificationRef.
   */
  public abstract boolean isInstanceOfConstantSpecification(final Object requiredEObjectRef);

  /**
   * Get Value of Feature "value" for a constantSpecificationRef.
   * 
   * <pre>
   * ConstantSpecificationImpl
   *        <<Composition>>
   *        +value 1 ValueSpecification
   * </pre>
   * @param constantSpecificationRef, references to {@link ConstantSpecification}.
   * @return Value of the Feature value, valueSpecification.
   */
  public abstract EObject getValue(EObject constantSpecificationRef);
}
