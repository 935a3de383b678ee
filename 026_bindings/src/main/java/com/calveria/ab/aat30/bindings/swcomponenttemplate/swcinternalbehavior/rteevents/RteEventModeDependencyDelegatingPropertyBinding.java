/*
 * Supplies the AUTOSAR 3.x specifics for the shared mode-dependency binding by overriding two
 * hooks: the EMF feature that holds an RTE event's mode dependency, and a factory for new
 * dependency objects.
 */
package com.calveria.ab.aat30.bindings.swcomponenttemplate.swcinternalbehavior.rteevents;

import autosar3x.swcomponent.modedeclaration.ModedeclarationFactory;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.RteeventsPackage;

import com.calveria.ab.aat.bindings.swcomponenttemplate.internalbehavior.rteevents.AbstractRteEventModeDependencyDelegatingPropertyBinding;
import com.calveria.commons.emf.bindings.generic.IProperty;
import com.calveria.commons.emf.bindings.generic.IPropertyBindingCustomizer;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public class RteEventModeDependencyDelegatingPropertyBinding extends AbstractRteEventModeDependencyDelegatingPropertyBinding {
   
   //======================================== CONSTRUCTORS ==========================================

   public RteEventModeDependencyDelegatingPropertyBinding(Object propertyOwner, IProperty property, IPropertyBindingCustomizer customizer) {
      // Unlike the other bindings here, no API holder is passed to the superclass, only the owner,
      // property and customizer.
      super(propertyOwner, property, customizer);
   }
   
   //======================================== PROTECTED METHODS =====================================
   @Override
   protected EObject createNewModeDependency() {
      // Each call returns a new ModeDisablingDependency from the EMF factory singleton. This is
      // the only dependency kind this binding creates.
      return ModedeclarationFactory.eINSTANCE.createModeDisablingDependency();
   }

   @Override
   protected EStructuralFeature getModeDependencyFeature() {
      // The RTEEvent ModeDependency feature is fetched from the package singleton on every call.
      return RteeventsPackage.eINSTANCE.getRTEEvent_ModeDependency();
   }
}
