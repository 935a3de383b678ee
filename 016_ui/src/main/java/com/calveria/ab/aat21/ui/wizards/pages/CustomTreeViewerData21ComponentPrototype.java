package com.calveria.ab.aat21.ui.wizards.pages;

import autosar21.swcomponent.components.AtomicSoftwareComponentType;
import autosar21.swcomponent.components.CalprmComponentType;
import autosar21.swcomponent.components.ComponentType;
import autosar21.swcomponent.composition.ComponentPrototype;
import autosar21.swcomponent.composition.CompositionType;
import autosar21.system.swmapping.SwCompToEcuMapping;
import autosar21.system.swmapping.instanceref.SwCompToEcuMappingComponent;

import com.calveria.ab.common.ui.treeviewer.data.BasicTreeViewerData;
import com.calveria.ab.common21.ui.treeviewer.data.CustomTreeViewerData21;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.common.util.EList;

/**
 * The Class CustomTreeViewerData21ComponentPrototype is a specialisation of the {@link CustomTreeViewerData21} that
 * represents a component prototype of a software composition.
 */
public class CustomTreeViewerData21ComponentPrototype extends CustomTreeViewerData21<ComponentPrototype> {

    /** The changeable check state is useless. */
    private boolean changeableCheckState = true;

    /**
     * Builds a basic data object for AUTOSAR 2.1 items.
     * 
     * @param componentPrototype
     *            the object to represent in the tree viewer
     */
    public CustomTreeViewerData21ComponentPrototype(ComponentPrototype componentPrototype) {
        // Only prototypes typed by a composition get children. The subtree is built eagerly and
        // recursively, with one node per nested prototype.
        super(componentPrototype);
        ComponentType componentType = componentPrototype.getType();
        if (componentType instanceof CompositionType) {
            CompositionType compositionType = (CompositionType) componentType;

            for (ComponentPrototype compProto : compositionType.getComponents()) {
                CustomTreeViewerData21ComponentPrototype child = new CustomTreeViewerData21ComponentPrototype(compProto);
                // Parent links let setAlreadyMapped and the mapping code walk upward to rebuild
                // the instance context.
                child.parent = this;
                children.add(child);
            }
        } // if not composition --> no children

    }

    /**
     * Sets the parent.
     * 
     * @param parent
     *            the new parent
     */
    public final void setParent(BasicTreeViewerData parent) {
        this.parent = parent; // use direct access, but assumes you know the structure
    }

    @Override
    public String getText() {
        String resText = "";
        if (arObject == null) {
            resText = "null";
        } else {
            ComponentPrototype proto = arObject;
            resText = proto.getShortName() + ":" + proto.getType().getShortName();
        }
        return resText;
    }

    /**
     * Is this data's check state changeable or not? Defaults to {@code true}.
     * 
     * @return {@code true}, if is check state can be changed for this item
     * @deprecated Useless
     */
    @Deprecated
    public boolean isCheckStateChangeable() {
        return changeableCheckState;
    }

    /**
     * Initialise the fact that this item is already mapped to the given mapping.
     * 
     * @param arSwCompToEcuMapping
     *            the mapping this item must be mapped
     */
    void setAlreadyMapped(SwCompToEcuMapping arSwCompToEcuMapping) {
        Assert.isNotNull(arSwCompToEcuMapping);

        // With no object there is nothing to mark, and no children were built.
        if (arObject == null) {
            return;
        }

        // Children are visited before the type check so that nested composition prototypes still
        // pass the mapping down to their descendants.
        for (BasicTreeViewerData child : children) {
            if (child instanceof CustomTreeViewerData21ComponentPrototype) {
                ((CustomTreeViewerData21ComponentPrototype) child).setAlreadyMapped(arSwCompToEcuMapping);
            }
        }

        ComponentType componentType = arObject.getType();
        // Only atomic and CalprmComponentType prototypes are mapping targets. Composition
        // prototypes are never marked themselves.
        if (!(componentType instanceof AtomicSoftwareComponentType) && !(componentType instanceof CalprmComponentType)) {
            return;
        }

        ComponentPrototype componentPrototype = arObject;
        List<ComponentPrototype> path = new ArrayList<ComponentPrototype>();
        // The context is gathered from the direct parent upward, innermost first, and stops at the
        // composition root. For example, root > A > B > target gives [B, A].
        BasicTreeViewerData tmpData = parent;
        if (tmpData instanceof CustomTreeViewerData21) {
            CustomTreeViewerData21<?> tmp = (CustomTreeViewerData21<?>) tmpData;
            while (tmp.getArObject() instanceof ComponentPrototype) {
                path.add((ComponentPrototype) tmp.getArObject());
                tmp = (CustomTreeViewerData21<?>) tmp.getParent();
            }
        }

        EList<SwCompToEcuMappingComponent> mappingComponents = arSwCompToEcuMapping.getComponents();
        for (SwCompToEcuMappingComponent mappingComponent : mappingComponents) {
            if (componentPrototype.equals(mappingComponent.getTargetComponentPrototype())) {
                EList<ComponentPrototype> context = mappingComponent.getComponentPrototypes();
                // An entry matches only when its context has the same length and the same
                // prototypes in the same order. The same prototype under another parent is a
                // different instance.
                if (path.size() != context.size()) {
                    continue;
                }
                boolean matches = true;
                for (int index = 0; index < context.size(); index++) {
                    if (!path.get(index).equals(context.get(index))) {
                        matches = false;
                        break;
                    }
                }
                if (matches) {
                    // The first matching entry makes this node start checked and ends the search.
                    alreadyChecked = true; // use direct access (assumes the data object structure)
                    return;
                }
            }
        }
    }
}
