package com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.portapioptions;

import com.calveria.ab.autosar.api.genericstructure.infrastructure.IApiARObject;

import org.eclipse.emf.ecore.EObject;

/**
 * Accessors for a port API option. getIndirectAPI returns a primitive boolean, so unlike the other
 * getters it cannot report an unset value as null. getPortArgValues returns an array that may be
 * null.
 */
public interface IApiPortAPIOption extends IApiARObject {
  /**
   * The type name.
   */
  String TYPE_NAME = "PortAPIOption";
  
  public void assertInstanceOfPortAPIOption(EObject elementInstance);
  
  public boolean isInstanceOfPortAPIOption(Object object);
  
  /**
   * Get the 'IndirectAPI' feature of the specified 'PortAPIOption'
   * instance object.
   *
   * @param portAPIOptionInstance The instance object for the
   *        'PortAPIOption' element.
   * @return The value of the 'IndirectAPI' feature.
   */
  boolean getIndirectAPI(EObject portAPIOptionInstance);
  
  /**
   * Get the 'PortArgValues' feature of the specified 'PortAPIOption'
   * instance object.
   *
   * @param portAPIOptionInstance The instance object for the
   *        'PortAPIOption' element.
   * @return The elements identified by the 'PortArgValues' feature; or
   *         'null'.
   */
  EObject[] getPortArgValues(EObject portAPIOptionInstance);
  
  /**
   * Get the 'Port' feature of the specified 'PortAPIOption'
   * instance object.
   *
   * @param portAPIOptionInstance The instance object for the
   *        'PortAPIOption' element.
   * @return The element identified by the 'Port' feature; or 'null'.
   */
  EObject getPort(EObject portAPIOptionInstance);
  
  /**
   * indirectAPI, portArgValues and port match the getters above. internalBehavior is named even
   * though it has no getter here.
   */
  public interface IFeaturesNames extends IApiARObject.IFeaturesNames {
    public static final String internalBehavior = "internalBehavior";
    public static final String indirectAPI = "indirectAPI";
    public static final String portArgValues = "portArgValues";
    public static final String port = "port";
  }
}
