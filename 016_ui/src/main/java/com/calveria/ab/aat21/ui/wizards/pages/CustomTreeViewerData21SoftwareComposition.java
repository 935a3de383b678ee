package com.calveria.ab.aat21.ui.wizards.pages;

import autosar21.swcomponent.composition.ComponentPrototype;
import autosar21.swcomponent.composition.CompositionType;
import autosar21.system.SoftwareComposition;
import autosar21.system.swmapping.SwCompToEcuMapping;

import com.calveria.ab.common.ui.treeviewer.data.BasicTreeViewerData;
import com.calveria.ab.common21.ui.treeviewer.data.CustomTreeViewerData21;

import org.eclipse.core.runtime.Assert;

/**
 * The Class CustomTreeViewerData21SoftwareComposition is a specialisation of the {@link CustomTreeViewerData21} that
 * represent the root of a software composition.
 */
public class CustomTreeViewerData21SoftwareComposition extends CustomTreeViewerData21<SoftwareComposition> {

    /** Is this data's check state changeable or not? Defaults to {@code true}.<br /> It is useless. */
    private boolean changeableCheckState = true;

    /**
     * Builds a basic data object for AUTOSAR 2.1 items.
     * 
     * @param softwareComposition
     *            the object to represent in the tree viewer
     */
    public CustomTreeViewerData21SoftwareComposition(SoftwareComposition softwareComposition) {
        // This root node stands for the SoftwareComposition. Its children are the prototypes of
        // the top-level composition type, and each of them builds its own subtree.
        super(softwareComposition);
        CompositionType compoType = softwareComposition.getSoftwareComposition();
        if (compoType != null) {
            for (ComponentPrototype compProto : compoType.getComponents()) {
                CustomTreeViewerData21ComponentPrototype child = new CustomTreeViewerData21ComponentPrototype(compProto);
                // Children point back to this root, which is where the upward context walks stop,
                // since it holds no prototype.
                child.setParent(this);
                children.add(child);
            }
        } // if no root composition, no children are available
    }

    @Override
    public String getText() {
        String resText = "";
        if (arObject == null) {
            resText = "null";
        } else if (arObject instanceof ComponentPrototype) {
            ComponentPrototype proto = (ComponentPrototype) arObject;
            resText = proto.getShortName() + ":" + proto.getType().getShortName();
        } else {
            resText = super.getText();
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
     * Sets the already mapped component prototypes or composition prototypes with the given mapping.
     * 
     * @param arMapping
     *            the mapping holding the already mapped items
     */
    void setAlreadyMappedComponentPrototypes(SwCompToEcuMapping arMapping) {
        // A null mapping fails the assertion. Each top-level child then marks itself and its
        // subtree.
        Assert.isNotNull(arMapping);
        for (BasicTreeViewerData child : children) {
            if (child instanceof CustomTreeViewerData21ComponentPrototype) {
                ((CustomTreeViewerData21ComponentPrototype) child).setAlreadyMapped(arMapping);
            }
        }
    }
}
