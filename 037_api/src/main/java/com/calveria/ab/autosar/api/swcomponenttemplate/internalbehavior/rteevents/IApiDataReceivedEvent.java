package com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.rteevents;

import org.eclipse.emf.ecore.EObject;

/**
 * Adds a single 'data' reference, which may be null, to the inherited RTE event accessors.
 */
public interface IApiDataReceivedEvent extends IApiRTEEvent {
  /**
   * The type name.
   */
  String TYPE_NAME = "DataReceivedEvent";
  
  /**
   * Get the 'Data' feature of the specified 'DataReceivedEvent'
   * instance object.
   *
   * @param dataReceivedEventInstance The instance object for the
   *        'DataReceivedEvent' element.
   * @return The element identified by the 'Data' feature; or 'null'.
   */
  EObject getData(EObject dataReceivedEventInstance);
  
  public void assertInstanceOfDataReceivedEvent(EObject elementInstance);
  
  public boolean isInstanceOfDataReceivedEvent(Object object);
  
  /**
   * This extends the RTE event names, so internalBehavior, modeDependency and startOnEvent are
   * reachable here too.
   */
  public interface IFeaturesNames extends IApiRTEEvent.IFeaturesNames {
    public static final String data = "data";
  }
}
