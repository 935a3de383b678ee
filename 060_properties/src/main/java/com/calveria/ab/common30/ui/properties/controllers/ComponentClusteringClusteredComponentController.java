/*
 * Turns the references held by a clustered-component instance reference into display strings for a
 * read-only properties view. Each getter maps a model reference to its reference name through
 * IdentifiableUtil30. No setters are provided.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.swcomponent.composition.ComponentPrototype;
import autosar3x.system.swmapping.instanceref.ComponentClusteringClusteredComponent;

import com.calveria.ab.common30.utils.IdentifiableUtil30;

import java.util.ArrayList;
import java.util.List;

public class ComponentClusteringClusteredComponentController extends ARObjectController
{
   //Properties related to 'SoftwareComposition'
   
   public String getSoftwareComposition(ComponentClusteringClusteredComponent instance)
   {
      return IdentifiableUtil30.getRefName(instance.getSoftwareComposition());
   }
   //Properties related to 'ComponentPrototypes'
   
   public List<String> getComponentPrototypes(ComponentClusteringClusteredComponent instance)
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
   //Properties related to 'ClusteredComponent'
   
   public String getClusteredComponent(ComponentClusteringClusteredComponent instance)
   {
      return IdentifiableUtil30.getRefName(instance.getClusteredComponent());
   }
}
