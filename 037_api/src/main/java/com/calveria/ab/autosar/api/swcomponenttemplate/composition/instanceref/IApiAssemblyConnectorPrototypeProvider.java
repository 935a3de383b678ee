package com.calveria.ab.autosar.api.swcomponenttemplate.composition.instanceref;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.IApiARObject;

import org.eclipse.emf.ecore.EObject;

/**
 * Accessor API for the provider side of an assembly connector reference. It holds no state: the
 * reference is passed on every call. Per the Javadoc, a null or wrongly typed reference raises
 * IllegalArgumentException, while an unset target comes back as null. Callers must pass a non-null
 * reference and still check each result for null.
 */
public interface IApiAssemblyConnectorPrototypeProvider extends IApiARObject {
  /**
   * Interface constant, so it is implicitly static and final. Reading it through a subtype still
   * yields this value unless that subtype declares its own TYPE_NAME.
   */
  public static final String TYPE_NAME = "AssemblyConnectorPrototypeProvider";
  
  /**
   * Check the type of the EObject.
   * 
   * @param assemblyConnectorPrototypeProvider
   *            , a reference to Specific class of type
   *            assemblyConnectorPrototypeProvider.
   */
  public abstract void assertInstanceOfAssemblyConnectorPrototypeProvider(EObject assemblyConnectorPrototypeProvider);
  
  /**
   * Returns the Location of component type instance inside a composition
   * software component type that define the AssemblyConnectorPrototyp
   * 
   * @param assemblyConnectorPrototypeProvider
   *          , a reference to Specific class of type assemblyConnectorPrototypeProvider.
   * @return Location of component type instance , 
   *         null, if missing
   * @throws IllegalArgumentException
   *            if {@code assemblyConnectorPrototypeProvider} is null or the type of {@code assemblyConnectorPrototypeProvider} is invalid
   */
  public abstract EObject getAssemblyConnectorPrototype(EObject assemblyConnectorPrototypeProvider);

  /**
   * Returns the Location of component type instance inside a composition
   * software component type that define the assembly connector prototyp
   * 
   * @param assemblyConnectorPrototypeProvider
   *          , a reference to Specific class of type assemblyConnectorPrototypeProvider.
   * @return Location of component type instance , 
   *         null, if missing
   * @throws IllegalArgumentException
   *            if {@code assemblyConnectorPrototypeProvider} is null or the type of {@code assemblyConnectorPrototypeProvider} is invalid
   */
  public abstract EObject getComponentPrototype(EObject assemblyConnectorPrototypeProvider);

  /**
   * Returns the Location of provider port instance inside a component
   * software component type that define the assembly connector prototyp
   * 
   * @param assemblyConnectorPrototypeProvider
   *          , a reference to Specific class of type assemblyConnectorPrototypeProvider.
   * @return Location of port prototype , 
   *         null, if missing
   * @throws IllegalArgumentException
   *            if {@code assemblyConnectorPrototypeProvider} is null or the type of {@code assemblyConnectorPrototypeProvider} is invalid
   */
  public abstract EObject getPPortPrototype(EObject assemblyConnectorPrototypeProvider);
}
