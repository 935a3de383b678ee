/*
 * Lets a properties view list a clustering's clustered components, show each as printed text, and
 * open an editor to change them. There are no setters; all changes go through the extended API.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.system.swmapping.ComponentClustering;
import autosar3x.system.swmapping.instanceref.ComponentClusteringClusteredComponent;

import com.calveria.ab.common30.print.PrintService;
import com.calveria.ab.common30.ui.extendedapi.system.ComponentClustering_ExtendedApi;

import java.util.List;

public class ComponentClusteringController extends ARObjectController 
{
   public List<ComponentClusteringClusteredComponent> getClusteredComponent(ComponentClustering componentClustering)
   {
      // Returns the model's own list, not a copy.
      return componentClustering.getClusteredComponents();
   }
   public String getClusteredComponentText(ComponentClusteringClusteredComponent swctem)
   {
      return PrintService.instance.print(swctem);
   }

   public void clusteredComponentInsertAction(ComponentClustering componentClustering)
   {
      // Editing is handed over entirely to the extended API, which decides how the clustered
      // components change.
      ComponentClustering_ExtendedApi.editComponentClustering(componentClustering);
   }
}
