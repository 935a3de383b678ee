package com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.rteevents;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable.IApiIdentifiable;

import org.eclipse.emf.ecore.EObject;

/**
 * Accessors for a wait point. It extends IApiIdentifiable directly, not the RTE event base. The
 * timeout is a boxed Double that may be null, so unboxing it unchecked throws
 * NullPointerException. triggers is a many-valued array and trigger is a single reference. They
 * are separate features with separate getters.
 */
public interface IApiWaitPoint extends IApiIdentifiable {
  /**
   * The type name.
   */
  String TYPE_NAME = "WaitPoint";

  /**
   * Asserts that the specified element is an instance of this
   * {@link IApiWaitPoint}.
   * 
   * @param elementInstance The instance object to examine.
   */
  void assertInstanceOfWaitPoint(EObject elementInstance);

  /**
   * Get the 'RunnableEntity' feature of the specified 'WaitPoint' instance
   * object.
   *
   * @param waitPointInstance The instance object for the 'WaitPoint' element.
   * @return The element identified by the 'RunnableEntity' feature; or 'null'.
   */
  EObject getRunnableEntity(EObject waitPointInstance);

  /**
   * Get the 'Timeout' feature of the specified 'WaitPoint' instance object.
   *
   * @param waitPointInstance The instance object for the 'WaitPoint' element.
   * @return The value of the 'Timeout' feature; or 'null'.
   */
  Double getTimeout(EObject waitPointInstance);

  /**
   * Get the 'Triggers' feature of the specified 'WaitPoint' instance object.
   *
   * @param waitPointInstance The instance object for the 'WaitPoint' element.
   * @return The set of elements identified by the 'Triggers' feature; or
   *         'null'.
   */
  EObject[] getTriggers(EObject waitPointInstance);

  /**
   * Get the 'Trigger' feature of the specified 'WaitPoint' instance object.
   *
   * @param waitPointInstance The instance object for the 'WaitPoint' element.
   * @return The element identified by the 'Trigger' feature; or 'null'.
   */
  EObject getTrigger(EObject waitPointInstance);

  /**
   * Determines if the specified element is an instance of this {@link
   * IApiWaitPoint}.
   * 
   * @param object The instance object to examine.
   * @return <code>true</code> if the object is an instance of this
   *         {@link IApiWaitPoint}; <code>false</code> otherwise.
   */
  boolean isInstanceOfWaitPoint(Object object);

  /**
   * Both triggers and trigger are listed, each under its own name. They match getTriggers and
   * getTrigger, so one cannot stand in for the other.
   */
  public interface IFeaturesNames extends IApiIdentifiable.IFeaturesNames {
    public static final String runnableEntity = "runnableEntity";
    public static final String timeout = "timeout";
    public static final String triggers = "triggers";
    public static final String trigger = "trigger";
  }
}
