/*
 * Groups the ComponentSeparation constraints of a composition's system mapping under one node,
 * with priority 200, and offers one action that creates a new separation. getChildren filters the
 * mapping constraints by type. createComponentSeparation builds a fresh object and passes it to
 * the shared separation editor. It then attaches the object to the mapping and refreshes the
 * affected tree levels.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.SoftwareComposition;
import autosar3x.system.swmapping.ComponentSeparation;
import autosar3x.system.swmapping.MappingConstraint;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.extendedapi.system.ComponentSeparation_ExtendedApi;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.jface.action.IAction;

@Tree(parents = {
		"{com.calveria.ab.aat30.ui.mainBrowser.mapping.ARPackagePackagesSystemMappingItem,com.calveria.ab.aat30.ui.mainBrowser.system.SystemItem,com.calveria.ab.aat30.ui.mainBrowser.system.SoftwareCompositionItem,com.calveria.ab.aat30.ui.mainBrowser.system.AUTOSARSystemMappingConstraintsCategory}",
        "{com.calveria.ab.aat30.project.ui.mainBrowser.mapping.ProjectSystemMappingCategory,com.calveria.ab.aat30.ui.mainBrowser.system.SystemItem,com.calveria.ab.aat30.ui.mainBrowser.system.SoftwareCompositionItem,com.calveria.ab.aat30.ui.mainBrowser.system.AUTOSARSystemMappingConstraintsCategory}"
}, priority = 200)
public class ComponentSeparationConstraintsCategory extends AbstractItem {

    public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.ComponentSeparationConstraintsCategory";

    // The composition must be non-null because getSystem is called on it directly; a system
    // without a mapping yields the shared immutable empty list.
    public Collection<?> getChildren(Object object) {
        SoftwareComposition softwareComposition = (SoftwareComposition) object;
        if (softwareComposition.getSystem().getMapping() == null)
            return Collections.EMPTY_LIST;

        List<ComponentSeparation> elements = new ArrayList<ComponentSeparation>();
        // Order follows the mapping's constraint list; for example [separation A, clustering B,
        // separation C] gives [A, C].
        for (MappingConstraint mc : softwareComposition.getSystem().getMapping().getMappingConstraints()) {
            if (mc instanceof ComponentSeparation)
                elements.add((ComponentSeparation) mc);
        }
        return elements;
    }

    @Override
    public List<IAction> getActions(Object aUTOSARObject) {
        // The second argument names the public method below, which receives the composition the
        // node stands for.
        return Arrays.asList(action("Create Component Separation", "createComponentSeparation"));
    }

    public void createComponentSeparation(SoftwareComposition softwareComposition) {
        // The new separation is detached until setSystemMapping runs after the edit call, so the
        // editor works on an object not yet in the mapping.
        ComponentSeparation componentSeparation = Autosar3xFactory.eINSTANCE.createComponentSeparation();
        ComponentSeparation_ExtendedApi.editComponentSeparation(softwareComposition, componentSeparation);
        componentSeparation.setSystemMapping(softwareComposition.getSystem().getMapping());
        // Ancestors two and one levels up are redrawn before this node, because the constraint
        // list they show has changed.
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
        return "Component Separation Constraints";
    }
}
