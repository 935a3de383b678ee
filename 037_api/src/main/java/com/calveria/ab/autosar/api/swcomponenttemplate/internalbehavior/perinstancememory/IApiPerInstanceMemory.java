package com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.perinstancememory;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable.IApiIdentifiable;

import org.eclipse.emf.ecore.EObject;

/**
 * Accessors for per-instance memory. Both features are plain strings rather than references to
 * other elements, and either may be null.
 */
public interface IApiPerInstanceMemory extends IApiIdentifiable {
  /**
   * The type name.
   */
  String TYPE_NAME = "PerInstanceMemory";
  
  public void assertInstanceOfPerInstanceMemory(EObject elementInstance);
  
  /**
   * This accepts any Object, so a value can be tested before it is cast to EObject for the assert
   * and the getters.
   */
  public boolean isInstanceOfPerInstanceMemory(Object object);
  
  /**
   * Get the 'Type' feature of the specified 'PerInstanceMemory'
   * instance object.
   *
   * @param perInstanceMemoryInstance The instance object for the
   *        'PerInstanceMemory' element.
   * @return The value of the 'Type' feature; or 'null'.
   */
  String getType(EObject perInstanceMemoryInstance);
  
  /**
   * Get the 'TypeDefinition' feature of the specified
   * 'PerInstanceMemory' instance object.
   *
   * @param perInstanceMemoryInstance The instance object for the
   *        'PerInstanceMemory' element.
   * @return The value of the 'TypeDefinition' feature; or
   *         'null'.
   */
  String getTypeDefinition(EObject perInstanceMemoryInstance);
  
  /**
   * type and typeDefinition match getType and getTypeDefinition. internalBehavior has no getter
   * here.
   */
  public interface IFeaturesNames extends IApiIdentifiable.IFeaturesNames {
    public static final String internalBehavior = "internalBehavior";
    public static final String type = "type";
    public static final String typeDefinition = "typeDefinition";
  }
}
