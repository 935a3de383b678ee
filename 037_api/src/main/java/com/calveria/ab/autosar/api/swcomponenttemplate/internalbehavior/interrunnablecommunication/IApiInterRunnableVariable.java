package com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.interrunnablecommunication;

import com.calveria.ab.autosar.api.swcomponenttemplate.datatype.datatypes.IApiDataPrototype;

import org.eclipse.emf.ecore.EObject;

/**
 * Accessors for an inter-runnable variable, built on the data prototype API. The communication
 * approach is a plain string value, while the init value is a reference to another element.
 */
public interface IApiInterRunnableVariable extends IApiDataPrototype {
  /**
   * The type name.
   */
  String TYPE_NAME = "InterRunnableVariable";
  
  /**
   * This is the check to run before the getters below. It accepts only an EObject, while
   * isInstanceOfInterRunnableVariable accepts any Object and can test a value before a cast.
   */
  public void assertInstanceOfInterRunnableVariable(EObject elementInstance);
  
  public boolean isInstanceOfInterRunnableVariable(Object object);
  
  /**
   * Get the 'CommunicationApproach' feature of the specified
   * 'InterRunnableVariable' instance object.
   *
   * @param interRunnableVariableInstance The instance object for the
   *        'InterRunnableVariable' element.
   * @return The value of the 'CommunicationApproach' feature; or
   *         'null'.
   */
  String getCommunicationApproach(EObject interRunnableVariableInstance);
  
  /**
   * Get the 'InitValue' feature of the specified
   * 'InterRunnableVariable' instance object.
   *
   * @param interRunnableVariableInstance The instance object for the
   *        'InterRunnableVariable' element.
   * @return The element identified by the 'InitValue' feature; or
   *         'null'.
   */
  EObject getInitValue(EObject interRunnableVariableInstance);
  
  /**
   * internalBehavior and measurable are named here, although this interface declares no getter for
   * them.
   */
  public interface IFeaturesNames extends IApiDataPrototype.IFeaturesNames {
    public static final String internalBehavior = "internalBehavior";
    public static final String communicationApproach =
      "communicationApproach";
    public static final String initValue = "initValue";
    public static final String measurable = "measurable";
  }
}
