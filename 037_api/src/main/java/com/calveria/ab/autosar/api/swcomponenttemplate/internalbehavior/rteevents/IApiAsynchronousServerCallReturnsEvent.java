package com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.rteevents;

import org.eclipse.emf.ecore.EObject;

/**
 * TYPE_NAME does not follow the interface name; it reads "AsnchronousServerCallReturnsEvent".
 * Comparisons against it need that exact string. No feature names are declared here.
 */
public interface IApiAsynchronousServerCallReturnsEvent extends IApiRTEEvent {
  /**
   * The type name.
   */
  String TYPE_NAME = "AsnchronousServerCallReturnsEvent";
  
  public void assertInstanceOfAsynchronousServerCallReturnsEvent(
    EObject elementInstance);
  
  /**
   * Unlike the sibling events, this takes an EObject rather than an Object.
   */
  public boolean isInstanceOfAsynchronousServerCallReturnsEvent(
    EObject elementInstance);
  
  /**
   * Get the 'EventSource' feature of the specified
   * 'AsnchronousServerCallReturnsEvent' instance object.
   *
   * @param asnchronousServerCallReturnsEventInstance The instance object for
   *        the 'AsnchronousServerCallReturnsEvent' element.
   * @return The element identified by the 'EventSource' feature; or
   *         'null'.
   */
  EObject getEventSource(
    EObject asnchronousServerCallReturnsEventInstance);
}
