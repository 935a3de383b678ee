package com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.nvrammapping;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.identifiable.IApiIdentifiable;

import org.eclipse.emf.ecore.EObject;

/**
 * Accessors for an NVRAM mapping. Of its features, only the mirror block has a getter on this
 * interface, and it may return null.
 */
public interface IApiNVRAMMapping extends IApiIdentifiable {
  /**
   * The type name.
   */
  String TYPE_NAME = "NVRAMMapping";
  
  public void assertInstanceOfNVRAMMapping(EObject elementInstance);
  
  public boolean isInstanceOfNVRAMMapping(Object object);
  
  /**
   * Get the 'MirrorBlock' feature of the specified
   * 'NVRAMMapping' instance object.
   *
   * @param nVRAMMappingInstance The instance object for the 'NVRAMMapping'
   *        element.
   * @return The element identified by the 'MirrorBlock' feature; or
   *         'null'.
   */
  EObject getMirrorBlock(EObject nVRAMMappingInstance);
  
  /**
   * Only mirrorBlock has a getter here. NVRAMNotification and NVRAMPort keep their upper-case
   * first letters, so lookups must use these exact strings.
   */
  public interface IFeaturesNames extends IApiIdentifiable.IFeaturesNames {
    public static final String internalBehavior = "internalBehavior";
    public static final String defaultBlock = "defaultBlock";
    public static final String mirrorBlock = "mirrorBlock";
    public static final String NVRAMNotification = "NVRAMNotification";
    public static final String NVRAMPort = "NVRAMPort";
  }
}
