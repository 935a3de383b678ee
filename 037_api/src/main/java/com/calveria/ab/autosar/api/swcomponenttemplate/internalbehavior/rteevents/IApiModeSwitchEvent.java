package com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.rteevents;

import org.eclipse.emf.ecore.EObject;

/**
 * Activation is returned as a string value, while mode is a reference to another element. Each may
 * be null on its own.
 */
public interface IApiModeSwitchEvent extends IApiRTEEvent {
  /**
   * The type name.
   */
  String TYPE_NAME = "ModeSwitchEvent";
  
  /**
   * Get the 'Activation' feature of the specified 'ModeSwitchEvent'
   * instance object.
   *
   * @param modeSwitchEventInstance The instance object for the
   *        'ModeSwitchEvent' element.
   * @return The value of the 'Activation' feature; or 'null'.
   */
  String getActivation(EObject modeSwitchEventInstance);
  
  /**
   * Get the 'Mode' feature of the specified 'ModeSwitchEvent'
   * instance object.
   *
   * @param modeSwitchEventInstance The instance object for the
   *        'ModeSwitchEvent' element.
   * @return The element identified by the 'Mode' feature; or 'null'.
   */
  EObject getMode(EObject modeSwitchEventInstance);
  
  /**
   * Run this check before getActivation or getMode. isInstanceOfModeSwitchEvent accepts any
   * Object.
   */
  public void assertInstanceOfModeSwitchEvent(EObject elementInstance);
  
  public boolean isInstanceOfModeSwitchEvent(Object object);
  
  /**
   * activation and mode match getActivation and getMode. The RTE event names are inherited.
   */
  public interface IFeaturesNames extends IApiRTEEvent.IFeaturesNames {
    public static final String activation = "activation";
    public static final String mode = "mode";
  }
}
