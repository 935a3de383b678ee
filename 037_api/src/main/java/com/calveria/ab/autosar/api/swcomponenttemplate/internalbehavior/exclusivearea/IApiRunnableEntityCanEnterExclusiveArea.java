package com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.exclusivearea;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.IApiARObject;

import org.eclipse.emf.ecore.EObject;

/**
 * Accessors for the link between a runnable entity and an exclusive area it can enter. No state is
 * held here: every getter takes the model instance as its argument. Each getter may return null.
 */
public interface IApiRunnableEntityCanEnterExclusiveArea extends IApiARObject {
  /**
   * The type name.
   */
  String TYPE_NAME = "RunnableEntityCanEnterExclusiveArea";
  
  /**
   * Get the 'RunnableEntity' feature of the specified
   * 'RunnableEntityCanEnterExclusiveArea' instance object.
   *
   * @param runnableEntityCanEnterExclusiveAreaInstance The instance object for
   *        the 'RunnableEntityCanEnterExclusiveArea' element.
   * @return The element identified by the 'RunnableEntity' feature; or
   *         'null'.
   */
  EObject getRunnableEntity(EObject runnableEntityCanEnterExclusiveAreaInstance);
  
  /**
   * Get the 'ExclusiveArea' feature of the specified
   * 'RunnableEntityCanEnterExclusiveArea' instance object.
   *
   * @param runnableEntityCanEnterExclusiveAreaInstance The instance object for
   *        the 'RunnableEntityCanEnterExclusiveArea' element.
   * @return The element identified by the 'ExclusiveArea' feature; or
   *         'null'.
   */
  EObject getExclusiveArea(
    EObject runnableEntityCanEnterExclusiveAreaInstance);
  
  /**
   * These names are added to those inherited from IApiARObject.IFeaturesNames. The two values
   * match the two getters above.
   */
  public interface IFeaturesNames extends IApiARObject.IFeaturesNames {
    public static final String runnableEntity = "runnableEntity";
    public static final String exclusiveArea = "exclusiveArea";
  }
}
