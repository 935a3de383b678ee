/*
 * Action script that, run on a selected CompositionType, adds one composition type per EcuInstance
 * and places a prototype of it in the selected composition. run walks the elements of each
 * ARPackage that EObjectUtil.getAllInstancesOf returns for the selection and derives a name from
 * each ECU's short name. It creates the new type in the selected composition's package, then a
 * component prototype owned by the selected composition that refers to that type. The context is
 * refreshed once at the end.
 */
package com.calveria.ab.ata.architectureSoftware;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.identifiable.PackageableElement;
import autosar3x.swcomponent.composition.ComponentPrototype;
import autosar3x.swcomponent.composition.CompositionType;
import autosar3x.system.fibex.fibexcore.coretopology.EcuInstance;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.compatibility.EObjectUtil;
import com.calveria.ecl.pluglet.scripting.context.ActionScriptContext;
import com.calveria.ecl.pluglet.scripting.iscript.IActionScript;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * The goal is to generate the SW ComponentType and SW Composition from the System Topology
 */
public class ATA_ArchitectureSoftware implements IActionScript
{
   @Override
   public void initialize(final ActionScriptContext sc)
   {
        sc.setLabel("Create a Software Architecture from the Topology"); //$NON-NLS-1$
        sc.setCategory(null);
   }
   
   @Override
   public boolean isActivable(ActionScriptContext sc)
   {
       // Only a CompositionType selection enables the action, which matches the cast at the start
       // of run.
       return sc.selectionMatches(CompositionType.class);
   }
   
   @Override
   public void release(ActionScriptContext sc)
   {
   }
   
   @Override
   public boolean run(ActionScriptContext sc)
   {
      final CompositionType topLevelComposition =
         (CompositionType) sc.getSelection();
      List<ARPackage> aSelection = EObjectUtil.getAllInstancesOf((EObject) sc.getSelection(), ARPackage.class);

      for(ARPackage arPackage : aSelection)
      {
      // A copy of the element list is walked, so new composition types that setARPackage may add
      // to one of these packages do not change the list while it is being iterated.
      for(PackageableElement packageableElement : new ArrayList<PackageableElement>(arPackage.getElements()))
      {
         if(packageableElement instanceof EcuInstance)
         {
            EcuInstance ecuInstance = (EcuInstance) packageableElement;
            
            CompositionType cpt = Autosar3xFactory.eINSTANCE.createCompositionType();
            // Name example: an ECU named Brake_Inst gives Brake_Inst_SWC, and the replace below
            // turns that into Brake_SWC. The replace removes every _Inst occurrence, not only one
            // at the end.
            cpt.setShortName(ecuInstance.getShortName() + "_SWC"); 
            // Remove _Inst pattern
            cpt.setShortName(cpt.getShortName().replace("_Inst", "")); 
            cpt.setARPackage(topLevelComposition.getARPackage());
             
            ComponentPrototype cp = Autosar3xFactory.eINSTANCE.createComponentPrototype();
            cp.setCompositionType(topLevelComposition);
            // The prototype takes the type's cleaned name, so prototype and type share one short
            // name. Each run creates new elements without looking for existing ones.
            cp.setShortName(cpt.getShortName());
            cp.setType(cpt);
            
         } // if(packageableElement instanceof EcuInstance)
      }
      } // for(ARPackage arPackage : aSelection)

         
      // Returns true in every case after refreshing.
      sc.refresh();
      return true;
   }
}
