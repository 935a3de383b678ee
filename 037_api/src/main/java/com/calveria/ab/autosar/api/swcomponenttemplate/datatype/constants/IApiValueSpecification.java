package com.calveria.ab.autosar.api.swcomponenttemplate.datatype.constants;

import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.datatypes.IApiDataPrototype;

import org.eclipse.emf.ecore.EObject;

/**
 * Interface which represents the "Value Specification" - which belongs to a data dictionary. This ValueSpecification holds the current value of the
 * associated ConstantSpecification.
 * <p>
 * By default {@link IApiValueSpecification} describes a {@link ApiConstantSpecification}.
 * <p>
 * Description specific Feature about {@link ValueSpecification} :
 * <ul>
 * <li>The ValueSpecification belongs to one ConstantSpecification, that's why it's a composition aggregation.</li>
 * </ul>
 * 
 */
public interface IApiValueSpecification extends IApiDataPrototype {
  /**
   * The array, primitive and literal interfaces each hide this with their own TYPE_NAME, so
   * reading TYPE_NAME through one of those names yields the subtype's value, whatever the object.
   * isInstanceOfValueSpecification takes Object, while the assert method takes only EObject.
   * getConstantSpecification leads to the owning constant, which the type comment describes as a
   * composition with a single owner.
   */
  public static final String TYPE_NAME = "ValueSpecification";

  /**
   * Check the type of the EObject.
   * 
   * @param valueSpecificationRef
   *            , a reference to an Object.
   */
  public abstract void assertInstanceOfValueSpecification(EObject valueSpecificationRef);

  /**
   * Check the type of the EObject.
   * 
   * @param requiredEObjectRef
   *            , a reference to an Object.
   */
  public abstract boolean isInstanceOfValueSpecification(Object requiredEObjectRef);

  /**
   * Get ArraySpecification attribute of The {@link IApiValueSpecification} valueSpecificationRef.
   * 
   * @param valueSpecificationRef
   *            , Reference to an {@link IApiValueSpecification} object.
   * @return the object associated with the {@link ArraySpecification} attribute.
   */
  public abstract EObject getArraySpecification(EObject valueSpecificationRef);

  /**
   * Get {@link ConstantSpecification} attribute of The ValueSpecification valueSpecificationRef.
   * 
   * @param valueSpecificationRef
   *            , Reference to an ValueSpecification object.
   * @return the object associated with the constantSpecification attribute.
   */
  public abstract EObject getConstantSpecification(EObject valueSpecificationRef);

  /**
   * Get RecordSpecification attribute of The {@link ValueSpecification} valueSpecificationRef.
   * 
   * @param valueSpecificationRef
   *            , Reference to an {@link ValueSpecification} object.
   * @return the object associated with the {@link RecordSpecification} attribute.
   */
  public abstract EObject getRecordSpecification(EObject valueSpecificationRef);

  /**
   * Standard feature names.
   */
  public interface IFeaturesNames extends IApiDataPrototype.IFeaturesNames {
    /**
     * The array, primitive and literal feature-name interfaces inherit these three constants; the
     * record feature names do not.
     */
    public static final String arraySpecification = "arraySpecification";
    public static final String constantSpecification = "constantSpecification";
    public static final String recordSpecification = "recordSpecification";
  }
}
