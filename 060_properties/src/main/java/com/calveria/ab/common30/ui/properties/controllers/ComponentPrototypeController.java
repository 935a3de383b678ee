/*
 * Shows and edits a component prototype's type for a properties view. The type is shown by
 * reference name, and its short and long names are shown and edited on the type element itself.
 * Replacing the type needs user confirmation and a pick from a sorted list of candidate types.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.swcomponent.components.ComponentType;
import autosar3x.swcomponent.composition.ComponentPrototype;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common30.ui.properties.Methods;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;

import java.util.List;

public class ComponentPrototypeController extends IdentifiableController
{
   public String getType(ComponentPrototype componentPrototype)
   {
      return IdentifiableUtil30.getRefName(componentPrototype.getType());
   }

   public void typeInsertAction(ComponentPrototype componentPrototype)
   {
      // The user must confirm first; declining returns before any candidates are gathered or the
      // model is touched.
      if (!dialogUtil.confirm("Changing the type of a ComponentPrototype is a very dangerous action:\nit can lead to an inconsistent model."+
            "\nDo you want to keep on ?"))
      {
         return;
      }
      // Candidates are every ComponentType found from the prototype's context, already sorted, so
      // the list order is stable between openings.
      List<ComponentType> candidates = ARPackageUtil.getAllIdentifiablesSorted(componentPrototype, ComponentType.class);
      // The label shows name and path, so types with the same short name in different packages can
      // be told apart.
      DialogToolkit.LabelProvider lab = new DialogToolkit.LabelProvider()
               {
         @Override
         public String getText(Object element)
         {
            return IdentifiableUtil30.getNameAndPath((ComponentType) element);
         }
               };
      ComponentType result = dialogUtil.inputfromlistp(candidates, "Choose a new AtomicSoftwareComponentType", lab);
      // A null result, meaning the dialog was cancelled or nothing was chosen, leaves the current
      // type unchanged.
      if (result != null) componentPrototype.setType(result);
   }


   //Properties related to 'Type'
   public String getTypeShortName(ComponentPrototype componentPrototype) 
   {
      // "?" stands in for a missing type, so the field is never null.
      if (componentPrototype.getType()==null) return "?";
      return Methods.getSHORTNAME(componentPrototype.getType());
   }

   public void setTypeShortName(ComponentPrototype componentPrototype, String value) 
   {
      // Renames the referenced type element itself, passing its current short name as the old
      // value. Any other reference to that same type object sees the new name. Nothing happens
      // when there is no type.
      if (componentPrototype.getType()!=null) Methods.changeShortname(componentPrototype.getType(),Methods.getSHORTNAME(componentPrototype.getType()),value,null);
   }

   public String getTypeLongName(ComponentPrototype componentPrototype) 
   {
      if  (componentPrototype.getType()==null) return "?";
      return Methods.getLONGNAME(componentPrototype.getType());
   }

   public void setTypeLongName(ComponentPrototype componentPrototype, String value)
   {
      // Like the short-name setter, this edits the shared type object and is silently skipped when
      // no type is set.
      if (componentPrototype.getType()!=null) Methods.setLONGNAME(componentPrototype.getType(),value);
   }

}
