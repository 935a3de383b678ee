package com.calveria.ab.autosar.api.swcomponenttemplate.internalbehavior.rteevents.instanceref;

import org.eclipse.emf.ecore.EObject;

/**
 * Three references describe the mode: the port prototype, the mode declaration group prototype and
 * the mode declaration. Each getter may return null independently of the others. This extends no
 * API interface.
 */
public interface IApiModeSwitchEventMode {
  /**
   * The type name.
   */
  String TYPE_NAME = "ModeSwitchEventMode";
  
  /**
   * This list inherits nothing. modeSwitchEvent has no getter here. rPortPrototype starts with a
   * lower-case r, while the getter is getRPortPrototype.
   */
  public interface IFeaturesNames {
    public static final String modeSwitchEvent = "modeSwitchEvent";
    public static final String rPortPrototype = "rPortPrototype";
    public static final String modeDeclarationGroupPrototype =
      "modeDeclarationGroupPrototype";
    public static final String modeDeclaration = "modeDeclaration";
  }
  
  /**
   * Get the 'ModeDeclaration' feature of the specified 'ModeSwitchEventMode'
   * instance object.
   *
   * @param modeSwitchEventModeInstance The instance object for the
   *        'ModeSwitchEventMode' element.
   * @return The element identified by the 'ModeDeclaration' feature; or
   *         'null'.
   */
  EObject getModeDeclaration(EObject modeSwitchEventModeInstance);
  
  /**
   * Get the 'RPortPrototype' feature of the specified
   * 'ModeSwitchEventMode' instance object.
   *
   * @param modeSwitchEventModeInstance The instance object for the
   *        'ModeSwitchEventMode' element.
   * @return The element identified by the 'RPortPrototype' feature; or
   *         'null'.
   */
  EObject getRPortPrototype(EObject modeSwitchEventModeInstance);
  
  /**
   * Get the 'ModeDeclarationGroupPrototype' feature of the specified
   * 'ModeSwitchEventMode' instance object.
   *
   * @param modeSwitchEventModeInstance The instance object for the
   *        'ModeSwitchEventMode' element.
   * @return The element identified by the 'ModeDeclarationGroupPrototype'
   *         feature; or 'null'.
   */
  EObject getModeDeclarationGroupPrototype(
    EObject modeSwitchEventModeInstance);
  
  /**
   * Run this before the three getters. isInstanceOfModeSwitchEventMode accepts any Object.
   */
  public void assertInstanceOfModeSwitchEventMode(EObject elementInstance);
  
  public boolean isInstanceOfModeSwitchEventMode(Object object);
}
