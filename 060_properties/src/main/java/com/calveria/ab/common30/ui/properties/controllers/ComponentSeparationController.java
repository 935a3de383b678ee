/*
 * Lets a properties view list a separation's separated components, show each as printed text, and
 * open an editor to change them. All changes go through the extended API.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.system.swmapping.ComponentSeparation;
import autosar3x.system.swmapping.instanceref.ComponentSeparationSeparatedComponent;

import com.calveria.ab.common30.print.PrintService;
import com.calveria.ab.common30.ui.extendedapi.system.ComponentSeparation_ExtendedApi;

import java.util.List;

public class ComponentSeparationController extends MappingConstraintController
{
   public List<ComponentSeparationSeparatedComponent> getSeparatedComponent(ComponentSeparation componentSeparation)
   {
      // Hands back the model's live list rather than a copy.
      return componentSeparation.getSeparatedComponents();
   }
   public String getSeparatedComponentText(ComponentSeparationSeparatedComponent swctem)
   {
      return PrintService.instance.print(swctem);
   }

   public void separatedComponentInsertAction(ComponentSeparation componentSeparation)
   {
      // Editing is handed over entirely to the extended API.
      ComponentSeparation_ExtendedApi.editComponentSeparation(componentSeparation);
   }
}
