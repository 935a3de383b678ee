package com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.rteevents;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable.IApiIdentifiable;

import org.eclipse.emf.ecore.EObject;

/**
 * Base accessors shared by the RTE event interfaces here. A subtype's TYPE_NAME hides this one
 * when it is read through the subtype, so each event reports its own name.
 */
public interface IApiRTEEvent extends IApiIdentifiable {
  /**
   * The type name.
   */
  String TYPE_NAME = "RTEEvent";
  
  /**
   * Get the 'InternalBehavior' feature of the specified 'RTEEvent'
   * instance object.
   *
   * @param RTEEventInstance The instance object for the 'RTEEvent' element.
   * @return The element identified by the 'InternalBehavior' feature;
   *         or 'null'.
   */
  EObject getInternalBehavior(EObject RTEEventInstance);
  
  /**
   * Get the 'ModeDependency' feature of the specified 'RTEEvent'
   * instance object.
   *
   * @param RTEEventInstance The instance object for the 'RTEEvent' element.
   * @return The element identified by the 'ModeDependency' feature; or
   *         'null'.
   */
  EObject getModeDependency(EObject RTEEventInstance);
  
  /**
   * Get the 'StartOnEvent' feature of the specified 'RTEEvent'
   * instance object.
   *
   * @param RTEEventInstance The instance object for the 'RTEEvent' element.
   * @return The element identified by the 'StartOnEvent' feature; or
   *         'null'.
   */
  EObject getStartOnEvent(EObject RTEEventInstance);
  
  /**
   * Get the 'LongName' feature of the specified 'RTEEvent'
   * instance object.
   *
   * @param RTEEventInstance The instance object for the 'RTEEvent' element.
   * @return The value of the 'LongName' feature; or 'null'.
   */
  String getLongName(EObject RTEEventInstance);
  
  /**
   * Check an instance with this before using the getters, which all take a bare EObject.
   * isInstanceOfRTEEvent accepts any Object and can test before a cast.
   */
  public void assertInstanceOfRTEEvent(EObject elementInstance);
  
  public boolean isInstanceOfRTEEvent(Object object);
  
  /**
   * getLongName has no matching entry in this list. Only the three reference features are named
   * here, on top of the IApiIdentifiable names.
   */
  public interface IFeaturesNames extends IApiIdentifiable.IFeaturesNames {
    public static final String internalBehavior = "internalBehavior";
    public static final String modeDependency = "modeDependency";
    public static final String startOnEvent = "startOnEvent";
  }
}
