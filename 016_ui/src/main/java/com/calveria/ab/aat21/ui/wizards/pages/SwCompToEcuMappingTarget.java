package com.calveria.ab.aat21.ui.wizards.pages;

import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.swcomponent.components.AtomicSoftwareComponentType;
import autosar21.swcomponent.components.CalprmComponentType;
import autosar21.swcomponent.components.ComponentType;
import autosar21.swcomponent.composition.ComponentPrototype;
import autosar21.system.SoftwareComposition;
import autosar21.system.swmapping.SwCompToEcuMapping;
import autosar21.system.swmapping.instanceref.SwCompToEcuMappingComponent;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.aat21.ui.wizards.utils.ComponentPrototypePath;
import com.calveria.ab.common21.ui.treeviewer.data.CustomTreeViewerData21;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.EList;

/**
 * The Class SwCompToEcuMappingTarget is the utility class that manages the mapping items.
 */
public class SwCompToEcuMappingTarget {

    /**
     * Creates the target mappings items from the given targets and adds them to the given mapping.
     * 
     * @param arSwCompToEcuMapping
     *            the element to which mapping items must be added
     * @param targets
     *            the objects to map
     */
    public static void createTargetMappings(SwCompToEcuMapping arSwCompToEcuMapping, List<CustomTreeViewerData21<?>> targets) {
        // Each selected atomic or CalprmComponentType prototype becomes one new mapping entry.
        // Other selected nodes are skipped.
        for (CustomTreeViewerData21<?> data : targets) {
            Identifiable arObject = (Identifiable) data.getArObject();
            if (!(arObject instanceof ComponentPrototype)) {
                continue;
            }

            final ComponentPrototype currentCompoProto = (ComponentPrototype) arObject;
            ComponentType type = currentCompoProto.getType();
            if (!(type instanceof AtomicSoftwareComponentType) && !(type instanceof CalprmComponentType)) {
                continue;
            }

            // The context is gathered innermost first, from the direct parent up to the first node
            // that is not a prototype. This is the same order that setAlreadyMapped compares
            // against.
            List<ComponentPrototype> context = new ArrayList<ComponentPrototype>();
            CustomTreeViewerData21<?> item = (CustomTreeViewerData21<?>) data.getParent();
            while (item != null) {
                Identifiable identifiable = (Identifiable) item.getArObject();
                if (!(identifiable instanceof ComponentPrototype)) {
                    break;
                }
                context.add((ComponentPrototype) identifiable);
                item = (CustomTreeViewerData21<?>) item.getParent();
            }
            SoftwareComposition softwareComposition = null;
            // The root is stored only when the walk ended at a SoftwareComposition node. Otherwise
            // the entry's composition stays null.
            if (item != null && item.getArObject() instanceof SoftwareComposition) {
                softwareComposition = (SoftwareComposition) (item.getArObject());
            }
            SwCompToEcuMappingComponent mappingComponent = Autosar21Factory.eINSTANCE.createSwCompToEcuMappingComponent();
            mappingComponent.setSoftwareComposition(softwareComposition);
            mappingComponent.setTargetComponentPrototype(currentCompoProto);
            mappingComponent.getComponentPrototypes().addAll(context);
            arSwCompToEcuMapping.getComponents().add(mappingComponent);
        }
    }

    /**
     * Deletes the target mapping items corresponding to the given targets from the given mapping.
     * 
     * @param arSwCompToEcuMapping
     *            the element from which mapping items must be deleted
     * @param targets
     *            the elements to remove from the mapping
     */
    public static void deleteTargetMappings(SwCompToEcuMapping arSwCompToEcuMapping, List<ComponentPrototypePath> targets) {
        List<SwCompToEcuMappingComponent> mappingComponentsToRemove = new ArrayList<SwCompToEcuMappingComponent>();
        for (ComponentPrototypePath targetToRemove : targets) {
            ComponentPrototype targetPrototypeToRemove = targetToRemove.getComponentPrototype();
            // Entries are matched on the whole path: target prototype, context and composition.
            // For each target, at most the first entry with that path is removed.
            List<ComponentPrototypePath> mappedTargets = getTargetMappings(arSwCompToEcuMapping);
            for (ComponentPrototypePath mappedTarget : mappedTargets) {
                ComponentPrototype target = mappedTarget.getComponentPrototype();
                if (target.equals(targetPrototypeToRemove) && mappedTarget.equals(targetToRemove)) {
                    for (SwCompToEcuMappingComponent mappingComponent : arSwCompToEcuMapping.getComponents()) {
                        if (new ComponentPrototypePath(mappingComponent.getTargetComponentPrototype(), mappingComponent
                                .getComponentPrototypes(), mappingComponent.getSoftwareComposition()).equals(mappedTarget)) {
                            mappingComponentsToRemove.add(mappingComponent);
                            break;
                        }
                    }
                    break;
                }
            }
        }
        // Removals are collected and applied once, after the loops, so the component list is not
        // changed while it is being iterated.
        arSwCompToEcuMapping.getComponents().removeAll(mappingComponentsToRemove);
    }

    /**
     * Gets the targets mapped to the given mapping element.
     * 
     * @param arSwCompToEcuMapping
     *            the mapping element
     * @return the targets
     */
    public static List<ComponentPrototypePath> getTargetMappings(SwCompToEcuMapping arSwCompToEcuMapping) {
        // Paths are returned in mapping order.
        List<ComponentPrototypePath> mappedPrototypes = new ArrayList<ComponentPrototypePath>();
        for (SwCompToEcuMappingComponent mappingComponent : arSwCompToEcuMapping.getComponents()) {
            ComponentPrototype target = mappingComponent.getTargetComponentPrototype();
            EList<ComponentPrototype> context = mappingComponent.getComponentPrototypes();
            SoftwareComposition softwareComposition = mappingComponent.getSoftwareComposition();
            ComponentPrototypePath path = new ComponentPrototypePath(target, context, softwareComposition);
            // Duplicates are dropped according to ComponentPrototypePath equality.
            if (!mappedPrototypes.contains(path)) {
                mappedPrototypes.add(path);
            }
        }
        return mappedPrototypes;
    }
}
