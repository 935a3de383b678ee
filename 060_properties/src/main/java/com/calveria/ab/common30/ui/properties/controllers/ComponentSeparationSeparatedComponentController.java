/*
 * Turns the references held by a separated-component instance reference into display strings for a
 * read-only properties view. Each getter maps a model reference to its reference name through
 * IdentifiableUtil30.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.swcomponent.composition.ComponentPrototype;
import autosar3x.system.swmapping.instanceref.ComponentSeparationSeparatedComponent;

import com.calveria.ab.common30.utils.IdentifiableUtil30;

import java.util.ArrayList;
import java.util.List;

public class ComponentSeparationSeparatedComponentController extends ARObjectController
{
   //Properties related to 'SoftwareComposition'
   
   public String getSoftwareComposition(ComponentSeparationSeparatedComponent instance)
   {
      return IdentifiableUtil30.getRefName(instance.getSoftwareComposition());
   }
   //Properties related to 'ComponentPrototypes'
   
   public List<String> getComponentPrototypes(ComponentSeparationSeparatedComponent instance)
   {
      // A new list is built on each call, so callers may change it without touching the model.
      List<String> result=new ArrayList<String>();
      // Keeps the model's prototype order; with no prototypes the result is an empty list, not
      // null.
      for (ComponentPrototype prototype:instance.getComponentPrototypes())
      {
         result.add(IdentifiableUtil30.getRefName(prototype));
      }
      return result;
   }
   //Properties related to 'SeparatedComponent'
   
   public String getSeparatedComponent(ComponentSeparationSeparatedComponent instance)
   {
      return IdentifiableUtil30.getRefName(instance.getSeparatedComponent());
   }
}
