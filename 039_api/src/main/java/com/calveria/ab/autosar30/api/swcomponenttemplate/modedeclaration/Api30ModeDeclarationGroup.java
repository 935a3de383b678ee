/*
 * Exposes a ModeDeclarationGroup model element through IApiModeDeclarationGroup, so callers can
 * read its initial mode and its mode declarations from a plain EObject. Both readers check the
 * argument with assertInstanceOfModeDeclarationGroup, which delegates to AutosarApiUtil, before
 * casting. The class keeps no fields, so each call is independent of the others.
 */
package com.calveria.ab.autosar30.api.swcomponenttemplate.modedeclaration;

import autosar3x.swcomponent.modedeclaration.ModeDeclarationGroup;

import com.calveria.ab.autosar.api.swcomponenttemplate.modedeclaration.IApiModeDeclarationGroup;
import com.calveria.ab.autosar.api.util.AutosarApiUtil;
import com.calveria.ab.autosar30.api.genericstructure.infrastructure.identifiable.Api30ARElement;

import org.eclipse.emf.ecore.EObject;

/**
 * Adapts ModeDeclarationGroup of the AUTOSAR 2.1 model to IApiModeDeclarationGroup.
 */
public class Api30ModeDeclarationGroup
   extends Api30ARElement
   implements IApiModeDeclarationGroup
{
   // Method -----------------------------------------------------------------
   public EObject getInitialMode(EObject modeDeclarationGroup)
   {
      // Checks the type before the cast, so a wrong object fails in AutosarApiUtil rather than
      // with a ClassCastException.
      assertInstanceOfModeDeclarationGroup(modeDeclarationGroup);
      // The initial mode is returned as the model holds it, and this method adds no default when
      // it is unset.
      return ((ModeDeclarationGroup) modeDeclarationGroup).getInitialMode();
   }

   public EObject [] getModeDeclarations(EObject modeDeclarationGroup)
   {
      assertInstanceOfModeDeclarationGroup(modeDeclarationGroup);
      // Returns a new array, so changing it leaves the group's declarations untouched. An empty
      // group gives a zero-length array.
      return ((ModeDeclarationGroup) modeDeclarationGroup).getModeDeclarations().toArray(new EObject[0]);
   }

   // Common Method ----------------------------------------------------------
   public void assertInstanceOfModeDeclarationGroup(EObject object)
   {
      AutosarApiUtil.assertExpectedInstanceOf(object, ModeDeclarationGroup.class);
   }

   public boolean isInstanceOfModeDeclarationGroup(Object object)
   {
      // Null and objects of other types yield false here without any exception, so callers can
      // test a value before calling the getters.
      return (object instanceof ModeDeclarationGroup);
   }
}
