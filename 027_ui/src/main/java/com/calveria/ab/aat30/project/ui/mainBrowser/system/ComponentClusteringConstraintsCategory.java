/*
 * Groups the ComponentClustering constraints of a composition's system mapping under one node and
 * offers a single action that creates a new one. getChildren walks the mapping constraints and
 * keeps only clustering entries. createComponentClustering builds a fresh object and lets the
 * shared editor fill it in. It then attaches the object to the mapping and refreshes the tree.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.SoftwareComposition;
import autosar3x.system.swmapping.ComponentClustering;
import autosar3x.system.swmapping.MappingConstraint;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.extendedapi.system.ComponentClustering_ExtendedApi;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.jface.action.IAction;

@Tree(
    parents = {
        "{com.calveria.ab.aat30.ui.mainBrowser.mapping.ARPackagePackagesSystemMappingItem,com.calveria.ab.aat30.ui.mainBrowser.system.SystemItem,com.calveria.ab.aat30.ui.mainBrowser.system.SoftwareCompositionItem,com.calveria.ab.aat30.ui.mainBrowser.system.AUTOSARSystemMappingConstraintsCategory}",
        "{com.calveria.ab.aat30.project.ui.mainBrowser.mapping.ProjectSystemMappingCategory,com.calveria.ab.aat30.ui.mainBrowser.system.SystemItem,com.calveria.ab.aat30.ui.mainBrowser.system.SoftwareCompositionItem,com.calveria.ab.aat30.ui.mainBrowser.system.AUTOSARSystemMappingConstraintsCategory}"
    },
    priority = 100)
public class ComponentClusteringConstraintsCategory extends AbstractItem {

    public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.ComponentClusteringConstraintsCategory";

    // The object is treated as the SoftwareComposition; a null composition, or a system with no
    // mapping, yields the shared immutable empty list.
    public Collection<?> getChildren(Object object) {
        SoftwareComposition softwareComposition = (SoftwareComposition) object;
        if (softwareComposition == null || softwareComposition.getSystem().getMapping() == null)
            return Collections.EMPTY_LIST;
        List<ComponentClustering> elements = new ArrayList<ComponentClustering>();
        // Matching constraints keep their mapping order; for example [clustering A, separation B,
        // clustering C] gives [A, C].
        for (MappingConstraint mc : softwareComposition.getSystem().getMapping().getMappingConstraints()) {
            if (mc instanceof ComponentClustering)
                elements.add((ComponentClustering) mc);
        }
        return elements;
    }

    @Override
    public List<IAction> getActions(Object aUTOSARObject) {
        // The second argument names the public method below that the action runs, and that method
        // takes the composition as its argument.
        return Arrays.asList(action("Create Component Clustering", "createComponentClustering"));
    }

    public void createComponentClustering(SoftwareComposition softwareComposition) {
        // The factory returns a detached object, which is joined to the system mapping only after
        // the edit call returns.
        ComponentClustering componentClustering = Autosar3xFactory.eINSTANCE.createComponentClustering();
        ComponentClustering_ExtendedApi.editComponentClustering(softwareComposition, componentClustering);
        componentClustering.setSystemMapping(softwareComposition.getSystem().getMapping());
        // The mapping's constraint list sits under several tree levels, so the ancestors two and
        // one levels up are redrawn before this node.
        refreshParent(2);
        refreshParent(1);
        refresh();
    }

    @Override
    public String getImageName(Object element) {
        return "/icons/full/obj16/SystemPart.gif";
    }

    @Override
    public String getText(Object element) {
        return "Component Clustering Constraints";
    }
}
