package com.calveria.ab.autosar.api.swcomponenttemplate.composition.instanceref;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.IApiARObject;

import org.eclipse.emf.ecore.EObject;

/**
 * Accessor API for the service-port side of a service connector reference. It has one
 * getServiceComponentPrototype where the application side has a composition getter and a
 * component-prototype array, so the two sides cannot be handled through one shape. A null or
 * wrongly typed reference is to raise IllegalArgumentException, and unset targets come back as
 * null.
 */
public interface IApiServiceConnectorPrototypeServicePort extends IApiARObject {
  /**
   * Implicitly static and final, and resolved from the declared interface type.
   */
  public static final String TYPE_NAME = "ServiceConnectorPrototypeServicePort";
  
  /**
   * Check the type of the EObject.
   * 
   * @param serviceConnectorPrototypeServicePort
   *            , a reference to Specific class of type
   *            ServiceConnectorPrototypeServicePort.
   */
  public abstract void assertInstanceOfServiceConnectorPrototypeServicePort(EObject serviceConnectorPrototypeServicePort);
 
  /**
   * Returns the Location of the service connector prototype
   * 
   * @param serviceConnectorPrototypeServicePort
   *          , a reference to Specific class of type ServiceConnectorPrototypeServicePort.
   * @return Location of service connector prototype , 
   *         null, if missing
   * @throws IllegalArgumentException
   *            if {@code serviceConnectorPrototypeServicePort} is null or the type of {@code serviceConnectorPrototypeServicePort} is invalid
   */
  public abstract EObject getServiceConnectorPrototype(EObject serviceConnectorPrototypeServicePort);

  /**
   * Returns the Location of the service component prototype. 
   * 
   * @param serviceConnectorPrototypeServicePort
   *          , a reference to Specific class of type ServiceConnectorPrototypeServicePort.
   * @return Location of the service component prototype , 
   *         null, if missing
   * @throws IllegalArgumentException
   *            if {@code serviceConnectorPrototypeServicePort} is null or the type of {@code serviceConnectorPrototypeServicePort} is invalid
   */
  public abstract EObject getServiceComponentPrototype(EObject serviceConnectorPrototypeServicePort);

  /**
   * Returns the Location of the provider port instance 
   * inside a component which should be linked to a application port through a service connector.
   * 
   * @param serviceConnectorPrototypeServicePort
   *          , a reference to Specific class of type ServiceConnectorPrototypeServicePort.
   * @return Location of port prototype , 
   *         null, if missing
   * @throws IllegalArgumentException
   *            if {@code serviceConnectorPrototypeServicePort} is null or the type of {@code serviceConnectorPrototypeServicePort} is invalid
   */
  public abstract EObject getPortPrototype(EObject serviceConnectorPrototypeServicePort);
}
