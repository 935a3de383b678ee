/*
 * Static helpers that translate between check-list selections and the component entries of a
 * SwCompToEcuMapping. createTargetMappings adds one entry for each selected node whose object is
 * an atomic component prototype and skips everything else. getTargetMappings reads the entries
 * back as ComponentPrototypePath values. deleteTargetMappings uses that list to find the entries
 * whose prototype matches each path to remove, then drops them. The methods share no state; each
 * works directly on the components list of the given mapping.
 */
package com.calveria.ab.aat20.ui.wizards.pages;

import autosar20.genericstructure.infrastructure.Identifiable;
import autosar20.swcomponent.components.AtomicSoftwareComponentType;
import autosar20.swcomponent.components.ComponentType;
import autosar20.swcomponent.composition.ComponentPrototype;
import autosar20.system.SoftwareComposition;
import autosar20.system.swmapping.SwCompToEcuMapping;
import autosar20.system.swmapping.instanceref.SwCompToEcuMappingComponent;
import autosar20.util.Autosar20Factory;

import com.calveria.ab.aat20.ui.wizards.utils.ComponentPrototypePath;
import com.calveria.ab.common20.ui.treeviewer.data.CustomTreeViewerData20;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Utility class for creation mapping target
 */
public class SwCompToEcuMappingTarget {

    /**
     * Add mapping target to SWC to ECU mapping
     * @param arSwCompToEcuMapping
     * @param targets
     */
    public static void createTargetMappings(final SwCompToEcuMapping arSwCompToEcuMapping,
    		                              final List<CustomTreeViewerData20<?>> targets) {

        for(CustomTreeViewerData20<?> data : targets) {
        	
          // The cast comes before the type test, so a data object that is not Identifiable throws
          // ClassCastException here instead of being skipped.
          Identifiable arObject = (Identifiable) data.getArObject();
          
          if (!(arObject instanceof ComponentPrototype)) {
            continue;
          }
          
          ComponentPrototype currentCompoProto = (ComponentPrototype) arObject;
          
          ComponentType type = currentCompoProto.getType();
          
          // Composition prototypes are skipped: only atomic ones get entries, which are the only
          // nodes setAlreadyMapped can mark.
          if(!(type instanceof AtomicSoftwareComponentType)) {
        	  continue;
          }
          
          //Create SwCompToEcuMappingComponent
          SwCompToEcuMappingComponent mappingComponent = Autosar20Factory.eINSTANCE.createSwCompToEcuMappingComponent();
          // The selected atomic prototype itself is stored.
          mappingComponent.setComponentPrototype(currentCompoProto);
          
          //Create the mapping with the SwCompToEcuMappingComponent
          arSwCompToEcuMapping.getComponents().add(mappingComponent);
        }
    }
    
    /**
     * Remove selected SWC from mapping targets
     * @param arSwCompToEcuMapping
     * @param targets
     */
    public static void deleteTargetMappings(final SwCompToEcuMapping arSwCompToEcuMapping,
    		                                 final List<ComponentPrototypePath> targets) {

        // Matches are collected first and removed after the loops, because removing from the
        // components list while iterating over it would break that iteration.
        List<SwCompToEcuMappingComponent> mappingComponentsToRemove = new ArrayList<SwCompToEcuMappingComponent>();
        for (ComponentPrototypePath targetToRemove : targets) {
            ComponentPrototype targetPrototypeToRemove = targetToRemove.getComponentPrototype();
            // The mapped list is rebuilt for every target, but it stays the same throughout
            // because nothing is removed until the final removeAll.
            List<ComponentPrototypePath> mappedTargets = getTargetMappings(arSwCompToEcuMapping);
            for (ComponentPrototypePath mappedTarget : mappedTargets) {
            	
                ComponentPrototype target = mappedTarget.getComponentPrototype();
                // Example: removing path A from a mapping with entries A and B finds A among the
                // mapped paths, collects its entry, and the final removeAll leaves only B.
                if(target.equals(targetPrototypeToRemove)) {
                    for (SwCompToEcuMappingComponent mappingComponent : arSwCompToEcuMapping.getComponents()) {
                        if (mappingComponent.getComponentPrototype().equals(target)) {
                            mappingComponentsToRemove.add(mappingComponent);
                            // If several entries name the same prototype, only the first one is
                            // collected for each target.
                            break;
                        }
                    }
                    // Stops at the first matching path, since getTargetMappings already drops
                    // equal paths.
                    break;
                }
            }
        }
        
        // An empty collection, from no targets or no matches, leaves the mapping unchanged.
        arSwCompToEcuMapping.getComponents().removeAll(mappingComponentsToRemove);
    }

    /**
     * Get list of SWC mapped under <code>arSwCompToEcuMapping</code>
     * @param arSwCompToEcuMapping
     * @return
     */
    public static List<ComponentPrototypePath> getTargetMappings(final SwCompToEcuMapping arSwCompToEcuMapping) {
        List<ComponentPrototypePath> mappedPrototypes = new ArrayList<ComponentPrototypePath>();
        for (SwCompToEcuMappingComponent mappingComponent : arSwCompToEcuMapping.getComponents()){
            ComponentPrototype target = mappingComponent.getComponentPrototype();
            // The context holds only the target prototype itself, because an entry names no
            // enclosing prototypes.
            List<ComponentPrototype> context = Collections.singletonList(mappingComponent.getComponentPrototype());
            // The system and its software composition must be reachable from the mapping, and this
            // lookup is repeated for each entry.
            SoftwareComposition softwareComposition = arSwCompToEcuMapping.getSystemMapping().getSystem().getSoftwareComposition();
            ComponentPrototypePath path = new ComponentPrototypePath(target, context, softwareComposition);
            // Deduplication relies on ComponentPrototypePath equality, so two entries for
            // prototype A give a single path.
            if (!mappedPrototypes.contains(path)) {
                mappedPrototypes.add(path);
            }
        }
        return mappedPrototypes;
    }
}
