/*
 * Unpacks a ModeDisablingDependencyDependentOnMode instance reference into the three model
 * elements it points at: a mode declaration, a mode declaration group prototype and an R-port
 * prototype. It also gives the ModeDisablingDependency that contains the reference. Every getter
 * first runs assertInstanceOfModeDisablingDependencyDependentOnMode, which delegates to
 * AutosarApiUtil. Three getters then cast and read typed references, while the owning dependency
 * is found by walking up the EMF containment tree. No fields are declared, so the calls are
 * independent of one another.
 */
package com.calveria.ab.autosar30.api.swcomponenttemplate.modedeclaration;

import autosar3x.swcomponent.modedeclaration.instanceref.ModeDisablingDependencyDependentOnMode;

import com.calveria.ab.autosar.api.swcomponenttemplate.modedeclaration.IApiModeDisablingDependencyDependentOnMode;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar30.api.genericstructure.infrastructure.Api30ARObject;

import org.eclipse.emf.ecore.EObject;

/**
 * Adapts the ModeDisablingDependencyDependentOnMode instance reference of the AUTOSAR 2.1 model,
 * which lives in the instanceref package even though this class does not.
 */
public class Api30ModeDisablingDependencyDependentOnMode
   extends Api30ARObject
   implements IApiModeDisablingDependencyDependentOnMode
{
   // Method -----------------------------------------------------------------
   public EObject getModeDeclaration(EObject mddMode)
   {
      // Every getter here checks the type before the cast, so a wrong object is reported by
      // AutosarApiUtil and not by a ClassCastException.
      assertInstanceOfModeDisablingDependencyDependentOnMode(mddMode);
      // The mode, the group prototype and the port are three separate references, each read on its
      // own, and this class does not relate them to each other.
      return ((ModeDisablingDependencyDependentOnMode) mddMode).getModeDeclaration();
   }

   public EObject getModeDeclarationGroupPrototype(EObject mddMode)
   {
      assertInstanceOfModeDisablingDependencyDependentOnMode(mddMode);
      return ((ModeDisablingDependencyDependentOnMode) mddMode).getModeDeclarationGroupPrototype();
   }

   public EObject getRPortPrototype(EObject mddMode)
   {
      assertInstanceOfModeDisablingDependencyDependentOnMode(mddMode);
      return ((ModeDisablingDependencyDependentOnMode) mddMode).getRPortPrototype();
   }

   /**
    * Gives the dependency that owns this reference, going the opposite way from
    * getDependentOnModes in Api30ModeDisablingDependency.
    */
   public EObject getModeDisablingDependency(EObject mddMode)
   {
      assertInstanceOfModeDisablingDependencyDependentOnMode(mddMode);
      // eContainer gives a plain EObject without a cast. It gives null when the reference is not
      // yet contained in a dependency.
      return mddMode.eContainer();
   }

   // Common Method ----------------------------------------------------------
   public void assertInstanceOfModeDisablingDependencyDependentOnMode(EObject object)
   {
      AutosarApiUtil.assertExpectedInstanceOf(object, ModeDisablingDependencyDependentOnMode.class);
   }

   /**
    * Accepts any Object and returns false for null, without throwing.
    */
   public boolean isInstanceOfModeDisablingDependencyDependentOnMode(Object object)
   {
      return (object instanceof ModeDisablingDependencyDependentOnMode);
   }
}
