/*
 * Adapts a ModeDisablingDependency model object to IApiModeDisablingDependency, reading the modes
 * it depends on and the object that owns it. Each getter asserts the argument's type through
 * AutosarApiUtil first. getDependentOnModes then casts and copies a list into an array.
 * getRteEvent needs no cast because it climbs to the EMF container.
 */
package com.calveria.ab.autosar30.api.swcomponenttemplate.modedeclaration;

import autosar3x.swcomponent.modedeclaration.ModeDisablingDependency;

import com.calveria.ab.autosar.api.swcomponenttemplate.modedeclaration.IApiModeDisablingDependency;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar30.api.genericstructure.infrastructure.Api30ARObject;

import org.eclipse.emf.ecore.EObject;

/**
 * Adapts ModeDisablingDependency of the AUTOSAR 2.1 model to IApiModeDisablingDependency.
 */
public class Api30ModeDisablingDependency
   extends Api30ARObject
   implements IApiModeDisablingDependency
{
   // Method -----------------------------------------------------------------
   public EObject [] getDependentOnModes(EObject modeDisablingDependency)
   {
      // Checks the type before the cast, so a wrong object is reported by AutosarApiUtil instead
      // of a ClassCastException.
      assertInstanceOfModeDisablingDependency(modeDisablingDependency);
      // Copies into a new array, so edits to it don't reach the model. No modes gives a
      // zero-length array.
      return ((ModeDisablingDependency) modeDisablingDependency).getDependentOnModes().toArray(new EObject[0]);
   }

   public EObject getRteEvent(EObject modeDisablingDependency)
   {
      // The type check is still needed even though eContainer needs no cast, so a wrong argument
      // is rejected instead of quietly yielding its own container.
      assertInstanceOfModeDisablingDependency(modeDisablingDependency);
      // The model accessor is spelled getRTEEvent, which differs in case from this method's name.
      return modeDisablingDependency.eContainer();
   }

   // Common Method ----------------------------------------------------------
   public void assertInstanceOfModeDisablingDependency(EObject object)
   {
      AutosarApiUtil.assertExpectedInstanceOf(object, ModeDisablingDependency.class);
   }

   public boolean isInstanceOfModeDisablingDependency(Object object)
   {
      // Returns false for null as well as for other types, and never throws.
      return (object instanceof ModeDisablingDependency);
   }
}
