package com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.rteevents;

import org.eclipse.emf.ecore.EObject;

/**
 * Adds one 'operation' reference, which may be null, to the inherited RTE event accessors.
 */
public interface IApiOperationInvokedEvent extends IApiRTEEvent {
  /**
   * The type name.
   */
  String TYPE_NAME = "OperationInvokedEvent";
  
  /**
   * Get the 'Operation' feature of the specified 'OperationInvokedEvent'
   * instance object.
   *
   * @param operationInvokedEventInstance The instance object for the
   *        'OperationInvokedEvent' element.
   * @return The element identified by the 'Operation' feature; or
   *         'null'.
   */
  EObject getOperation(EObject operationInvokedEventInstance);
  
  public void assertInstanceOfOperationInvokedEvent(EObject elementInstance);
  
  public boolean isInstanceOfOperationInvokedEvent(Object object);
  
  /**
   * operation matches getOperation. The RTE event names are inherited.
   */
  public interface IFeaturesNames extends IApiRTEEvent.IFeaturesNames {
    public static final String operation = "operation";
  }
}
