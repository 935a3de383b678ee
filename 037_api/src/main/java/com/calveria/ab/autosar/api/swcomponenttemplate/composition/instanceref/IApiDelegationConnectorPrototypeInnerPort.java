package com.calveria.ab.autosar.api.swcomponenttemplate.composition.instanceref;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.IApiARObject;

import org.eclipse.emf.ecore.EObject;

/**
 * Accessor API for the inner-port reference of a delegation connector. Like the assembly variants
 * it holds no state: the reference is passed on every call, and null or a wrong type is to raise
 * IllegalArgumentException. Each of the three getters may return null when its target is unset.
 * Its port getter is the direction-neutral getPortPrototype, unlike the P and R getters on
 * assembly connectors.
 */
public interface IApiDelegationConnectorPrototypeInnerPort extends IApiARObject {
  /**
   * Implicitly public static final. Each instanceref interface declares its own TYPE_NAME rather
   * than inheriting one.
   */
  public static final String TYPE_NAME = "DelegationConnectorPrototypeInnerPort";
  
  /**
   * Check the type of the EObject.
   * 
   * @param delegationConnectorPrototypeInnerPort
   *            , a reference to Specific class of type
   *            DelegationConnectorPrototypeInnerPort.
   */
  public abstract void assertInstanceOfDelegationConnectorPrototypeInnerPort(EObject delegationConnectorPrototypeInnerPort);
  
  /**
   * Returns the Location of component type instance inside a composition
   * software component type that define the DelegationConnectorPrototype
   * 
   * @param delegationConnectorPrototypeInnerPort
   *          , a reference to Specific class of type DelegationConnectorPrototypeInnerPort.
   * @return Location of component type instance , 
   *         null, if missing
   * @throws IllegalArgumentException
   *            if {@code delegationConnectorPrototypeInnerPort} is null or the type of {@code delegationConnectorPrototypeInnerPort} is invalid
   */
  public abstract EObject getDelegationConnectorPrototype(EObject delegationConnectorPrototypeInnerPort);

  /**
   * Returns the Location of component type instance inside a composition
   * software component type that define the delegation connector prototype
   * 
   * @param delegationConnectorPrototypeInnerPort
   *          , a reference to Specific class of type DelegationConnectorPrototypeInnerPort.
   * @return Location of component type instance , 
   *         null, if missing
   * @throws IllegalArgumentException
   *            if {@code delegationConnectorPrototypeInnerPort} is null or the type of {@code delegationConnectorPrototypeInnerPort} is invalid
   */
  public abstract EObject getComponentPrototype(EObject delegationConnectorPrototypeInnerPort);

  /**
   * Returns the Location of port instance inside a component
   * software component type that define the delegation connector prototype
   * 
   * @param delegationConnectorPrototypeInnerPort
   *          , a reference to Specific class of type DelegationConnectorPrototypeInnerPort.
   * @return Location of port prototype , 
   *         null, if missing
   * @throws IllegalArgumentException
   *            if {@code delegationConnectorPrototypeInnerPort} is null or the type of {@code delegationConnectorPrototypeInnerPort} is invalid
   */
  public abstract EObject getPortPrototype(EObject delegationConnectorPrototypeInnerPort);
}
