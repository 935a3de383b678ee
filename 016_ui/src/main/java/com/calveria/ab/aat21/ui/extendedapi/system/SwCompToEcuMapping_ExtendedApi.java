/*
 * Finds, in a SwCompToImplMapping, the mapping component that denotes the same component instance
 * as a given SwCompToEcuMappingComponent. The cheap single-reference checks run first, and the
 * prototype context lists are compared position by position only when those pass.
 */
package com.calveria.ab.aat21.ui.extendedapi.system;

import autosar21.system.swmapping.SwCompToImplMapping;
import autosar21.system.swmapping.instanceref.SwCompToEcuMappingComponent;
import autosar21.system.swmapping.instanceref.SwCompToImplMappingComponent;

/**
 * Helper methods over the software component to ECU mappings.
 */
public class SwCompToEcuMapping_ExtendedApi
{
   /**
    * Equivalent means the same target prototype, the same software composition, and the same
    * prototype context list in the same order, all compared by identity. Returns the first match,
    * or null.
    */
   public static SwCompToImplMappingComponent findEquivalentSwCompToImplMappingComponentOf(final SwCompToEcuMappingComponent sctemc,
         final SwCompToImplMapping implMap)
   {
      // Components are tried in list order, so when several are equivalent the earliest one is
      // returned.
      for (SwCompToImplMappingComponent mapComp : implMap.getComponents())
      {
         if (mapComp.getTargetComponentPrototype() != sctemc.getTargetComponentPrototype())
            continue;
         if (mapComp.getSoftwareComposition() != sctemc.getSoftwareComposition())
            continue;
         // The size check lets the loop below index both lists with the same i without going out
         // of range. Two empty lists pass it and count as equal.
         if (mapComp.getComponentPrototypes().size() != sctemc.getComponentPrototypes().size())
            continue;
         boolean found = true;
         for (int i = 0; i < mapComp.getComponentPrototypes().size(); i++)
         {
            if (mapComp.getComponentPrototypes().get(i) != sctemc.getComponentPrototypes().get(i))
            {
               found = false;
               break;
            }
         }
         // found stays true only when every position holds the same object. For example, [A, B]
         // matches [A, B], while [B, A] fails at index 0.
         if (found)
            return mapComp;
      }
      return null;
   }
}
