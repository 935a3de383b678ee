package com.calveria.ab.autosar.api.swcomponenttemplate.composition.instanceref;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.IApiARObject;

import org.eclipse.emf.ecore.EObject;

/**
 * Accessor API for the application-port side of a service connector reference. Unlike the other
 * instanceref interfaces, it exposes the owning software composition and returns the component
 * prototypes as an array from getComponentPrototypes. Per its Javadoc that array is null when
 * missing, so callers must test for null before reading its length. A null or wrongly typed
 * reference is to raise IllegalArgumentException.
 */
public interface IApiServiceConnectorPrototypeApplicationPort extends IApiARObject {
  /**
   * Implicitly static and final. This value differs from the service-port side's TYPE_NAME, which
   * its own interface declares.
   */
  public static final String TYPE_NAME = "ServiceConnectorPrototypeApplicationPort";
  
  /**
   * Check the type of the EObject.
   * 
   * @param serviceConnectorPrototypeApplicationPort
   *            , a reference to Specific class of type
   *            ServiceConnectorPrototypeApplicationPort.
   */
  public abstract void assertInstanceOfServiceConnectorPrototypeApplicationPort(EObject serviceConnectorPrototypeApplicationPort);
 
  /**
   * Returns the Location of the service connector prototype
   * 
   * @param serviceConnectorPrototypeApplicationPort
   *          , a reference to Specific class of type ServiceConnectorPrototypeApplicationPort.
   * @return Location of service connector prototype , 
   *         null, if missing
   * @throws IllegalArgumentException
   *            if {@code serviceConnectorPrototypeApplicationPort} is null or the type of {@code serviceConnectorPrototypeApplicationPort} is invalid
   */
  public abstract EObject getServiceConnectorPrototype(EObject serviceConnectorPrototypeApplicationPort);

  /**
   * Returns the Location of the software composition. 
   * 
   * @param serviceConnectorPrototypeApplicationPort
   *          , a reference to Specific class of type ServiceConnectorPrototypeApplicationPort.
   * @return Location of the software composition , 
   *         null, if missing
   * @throws IllegalArgumentException
   *            if {@code serviceConnectorPrototypeApplicationPort} is null or the type of {@code serviceConnectorPrototypeApplicationPort} is invalid
   */
  public abstract EObject getSoftwareComposition(EObject serviceConnectorPrototypeApplicationPort);

  /**
   * Returns the Location of the component prototypes
   * 
   * @param serviceConnectorPrototypeApplicationPort
   *          , a reference to Specific class of type ServiceConnectorPrototypeApplicationPort.
   * @return component prototypes , 
   *         null, if missing
   * @throws IllegalArgumentException
   *            if {@code serviceConnectorPrototypeApplicationPort} is null or the type of {@code serviceConnectorPrototypeApplicationPort} is invalid
   */
  public abstract EObject[] getComponentPrototypes(EObject serviceConnectorPrototypeApplicationPort);

  /**
   * Returns the Location of the requester port instance 
   * inside a component which should be linked to a service port through a service connector.
   * 
   * @param serviceConnectorPrototypeApplicationPort
   *          , a reference to Specific class of type serviceConnectorPrototypeApplicationPort.
   * @return Location of port prototype , 
   *         null, if missing
   * @throws IllegalArgumentException
   *            if {@code serviceConnectorPrototypeApplicationPort} is null or the type of {@code serviceConnectorPrototypeApplicationPort} is invalid
   */
  public abstract EObject getPortPrototype(EObject serviceConnectorPrototypeApplicationPort);
}
