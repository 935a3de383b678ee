package com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.rteevents.instanceref;

import org.eclipse.emf.ecore.EObject;

/**
 * Instance-reference accessors for an invoked operation: a provided port prototype and an
 * operation prototype. Either may be null. This extends no API interface.
 */
public interface IApiOperationInvokedEventOperation {
  /**
   * The type name.
   */
  String TYPE_NAME = "OperationInvokedEventOperation";
  
  /**
   * This list inherits nothing. operationInvokedEvent has no getter here. pPortPrototype starts
   * with a lower-case p, while the getter is getPPortPrototype.
   */
  public interface IFeaturesNames {
    public static final String operationInvokedEvent =
      "operationInvokedEvent";
    public static final String pPortPrototype = "pPortPrototype";
    public static final String operationPrototype = "operationPrototype";
  }
  
  /**
   * Get the 'PPortPrototype' feature of the specified
   * 'OperationInvokedEventOperation' instance object.
   *
   * @param operationInvokedEventOperationInstance The instance object
   *        for the 'OperationInvokedEventOperation' element.
   * @return The element identified by the 'PPortPrototype' feature; or
   *         'null'.
   */
  EObject getPPortPrototype(EObject operationInvokedEventOperationInstance);
  
  /**
   * Get the 'OperationPrototype' feature of the specified
   * 'OperationInvokedEventOperation' instance object.
   *
   * @param operationInvokedEventOperationInstance The instance object
   *        for the 'OperationInvokedEventOperation' element.
   * @return The element identified by the 'OperationPrototype' feature;
   *         or 'null'.
   */
  EObject getOperationPrototype(
    EObject operationInvokedEventOperationInstance);
  
  public void assertInstanceOfOperationInvokedEventOperation(
    EObject elementInstance);
  
  public boolean isInstanceOfOperationInvokedEventOperation(Object object);
}
