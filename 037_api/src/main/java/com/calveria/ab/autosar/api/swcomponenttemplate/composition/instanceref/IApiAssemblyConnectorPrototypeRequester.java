package com.calveria.ab.autosar.api.swcomponenttemplate.composition.instanceref;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.IApiARObject;

import org.eclipse.emf.ecore.EObject;

/**
 * Mirror of the provider-side reference for the requester side. The connector and component
 * getters are the same, but the port getter is getRPortPrototype instead of getPPortPrototype, so
 * code that handles both sides cannot share one port call. A null or wrongly typed reference is to
 * raise IllegalArgumentException, and an absent target returns null.
 */
public interface IApiAssemblyConnectorPrototypeRequester extends IApiARObject {
  /**
   * Implicitly static and final, and read from the declared interface. The provider's TYPE_NAME is
   * a separate constant with a different value.
   */
  public static final String TYPE_NAME = "AssemblyConnectorPrototypeRequester";
  
  /**
   * Check the type of the EObject.
   * 
   * @param assemblyConnectorPrototypeRequester
   *            , a reference to Specific class of type
   *            AssemblyConnectorPrototypeRequester.
   */
  public abstract void assertInstanceOfAssemblyConnectorPrototypeRequester(EObject assemblyConnectorPrototypeRequester);
  
  /**
   * Returns the Location of component type instance inside a composition
   * software component type that define the AssemblyConnectorPrototyp
   * 
   * @param assemblyConnectorPrototypeRequester
   *          , a reference to Specific class of type assemblyConnectorPrototypeRequester.
   * @return Location of component type instance , 
   *         null, if missing
   * @throws IllegalArgumentException
   *            if {@code assemblyConnectorPrototypeRequester} is null or the type of {@code assemblyConnectorPrototypeRequester} is invalid
   */
  public abstract EObject getAssemblyConnectorPrototype(EObject assemblyConnectorPrototypeRequester);

  /**
   * Returns the Location of component type instance inside a composition
   * software component type that define the assembly connector prototyp
   * 
   * @param assemblyConnectorPrototypeRequester
   *          , a reference to Specific class of type assemblyConnectorPrototypeRequester.
   * @return Location of component type instance , 
   *         null, if missing
   * @throws IllegalArgumentException
   *            if {@code assemblyConnectorPrototypeRequester} is null or the type of {@code assemblyConnectorPrototypeRequester} is invalid
   */
  public abstract EObject getComponentPrototype(EObject assemblyConnectorPrototypeRequester);

  /**
   * Returns the Location of requester port instance inside a component
   * software component type that define the assembly connector prototyp
   * 
   * @param assemblyConnectorPrototypeRequester
   *          , a reference to Specific class of type assemblyConnectorPrototypeRequester.
   * @return Location of port prototype , 
   *         null, if missing
   * @throws IllegalArgumentException
   *            if {@code assemblyConnectorPrototypeRequester} is null or the type of {@code assemblyConnectorPrototypeRequester} is invalid
   */
  public abstract EObject getRPortPrototype(EObject assemblyConnectorPrototypeRequester);
}
