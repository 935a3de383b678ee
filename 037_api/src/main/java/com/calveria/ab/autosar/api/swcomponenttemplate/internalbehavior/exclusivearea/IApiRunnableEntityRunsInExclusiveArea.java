package com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.exclusivearea;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.IApiARObject;

import org.eclipse.emf.ecore.EObject;

/**
 * Accessors for the link between a runnable entity and an exclusive area it runs in. It has the
 * same shape as the can-enter link, but it is a separate type with its own TYPE_NAME. Each getter
 * may return null.
 */
public interface IApiRunnableEntityRunsInExclusiveArea extends IApiARObject {
  /**
   * The type name.
   */
  String TYPE_NAME = "RunnableEntityRunsInExclusiveArea";
  
  /**
   * Get the 'RunnableEntity' feature of the specified
   * 'RunnableEntityRunsInExclusiveArea' instance object.
   *
   * @param runnableEntityRunsInExclusiveAreaInstance The instance object for
   *        the 'RunnableEntityRunsInExclusiveArea' element.
   * @return The element identified by the 'RunnableEntity' feature; or
   *         'null'.
   */
  EObject getRunnableEntity(EObject runnableEntityRunsInExclusiveAreaInstance);
  
  /**
   * Get the 'ExclusiveArea' feature of the specified
   * 'RunnableEntityRunsInExclusiveArea' instance object.
   *
   * @param runnableEntityRunsInExclusiveAreaInstance The instance object for
   *        the 'RunnableEntityRunsInExclusiveArea' element.
   * @return The element identified by the 'ExclusiveArea' feature; or
   *         'null'.
   */
  EObject getExclusiveArea(EObject runnableEntityRunsInExclusiveAreaInstance);
  
  /**
   * These names are added to those inherited from IApiARObject.IFeaturesNames. The two values
   * match the two getters above.
   */
  public interface IFeaturesNames extends IApiARObject.IFeaturesNames {
    public static final String runnableEntity = "runnableEntity";
    public static final String exclusiveArea = "exclusiveArea";
  }
}
