package com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.rteevents.instanceref;

import org.eclipse.emf.ecore.EObject;

/**
 * Instance-reference accessors. Unlike the event types, this extends no API interface, so only the
 * members declared here apply.
 */
public interface IApiDataReceivedEventData {
  /**
   * The type name.
   */
  String TYPE_NAME = "DataReceivedEventData";
  
  /**
   * This list inherits nothing. dataReceivedEvent has no getter here, and the other two match the
   * getters below.
   */
  public interface IFeaturesNames {
    public static final String dataReceivedEvent = "dataReceivedEvent";
    public static final String rPortPrototype = "rPortPrototype";
    public static final String dataElementPrototype =
      "dataElementPrototype";
  }
  
  /**
   * Get the 'RPortPrototype' feature of the specified
   * 'DataReceivedEventData' instance object.
   *
   * @param dataReceivedEventDataInstance The instance object for the
   *        'DataReceivedEventData' element.
   * @return The element identified by the 'RPortPrototype' feature; or
   *         'null'.
   */
  EObject getRPortPrototype(EObject dataReceivedEventDataInstance);
  
  /**
   * Get the 'DataElementPrototype' feature of the specified
   * 'DataReceivedEventData' instance object.
   *
   * @param dataReceivedEventDataInstance The instance object for the
   *        'DataReceivedEventData' element.
   * @return The element identified by the 'DataElementPrototype'
   *         feature; or 'null'.
   */
  EObject getDataElementPrototype(EObject dataReceivedEventDataInstance);
  
  /**
   * Run this before the getters. isInstanceOfDataReceivedEventData accepts any Object.
   */
  public void assertInstanceOfDataReceivedEventData(EObject elementInstance);
  
  public boolean isInstanceOfDataReceivedEventData(Object object);
}
