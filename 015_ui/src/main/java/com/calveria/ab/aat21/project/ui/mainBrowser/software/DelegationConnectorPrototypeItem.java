/*
 * Tree item for delegation connectors, labelled by the inner port and its component prototype.
 * Through ParentContextSupplier it also gives a tree path that places the connector beneath its
 * outer port. Other items in this package use its ID to hang category nodes under it.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.composition.DelegationConnectorPrototype;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.emf.extras.treeviewer.ParentContextSupplier;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.TreePath;

@Tree(parents = { "default" }//$NON-NLS-1$
, extendedClasses = DelegationConnectorPrototype.class)
public class DelegationConnectorPrototypeItem extends AbstractItem implements ParentContextSupplier {

    public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.DelegationConnectorPrototypeItem"; //$NON-NLS-1$

    @Override
    public String getText(Object object) {
        DelegationConnectorPrototype delegationConnectorPrototype = (DelegationConnectorPrototype) object;
        // With no inner port the whole label is "?"; after that, each name falls back to "?" on
        // its own.
        if (delegationConnectorPrototype.getInnerPort() == null) return "?"; //$NON-NLS-1$

        String portPrototypeName = delegationConnectorPrototype.getInnerPort().getPortPrototype() == null ? "?" : delegationConnectorPrototype.getInnerPort().getPortPrototype().getShortName(); //$NON-NLS-1$

        String componentPrototypeName = delegationConnectorPrototype.getInnerPort().getComponentPrototype() == null ? "?" : delegationConnectorPrototype.getInnerPort().getComponentPrototype().getShortName(); //$NON-NLS-1$

        // Example: inner port pOut on component prototype swc1 gives "pOut [swc1]".
        return portPrototypeName + " [" + componentPrototypeName + "]";//$NON-NLS-1$

    }

    /**
     * The connector is shown below its outer port.
     */
    public List<TreePath> getParentContexts(EObject child) {
        // The cast assumes the child is a connector. The single path has two segments, the outer
        // port and then the connector, so the connector appears as the outer port's child.
        DelegationConnectorPrototype connector = (DelegationConnectorPrototype) child;
        List<TreePath> result = new ArrayList<TreePath>();
        result.add(new TreePath(new Object[] { connector.getOuterPort(), connector}));
        return result;
    }

    @Override
    public String getImageName(Object element) {
        return "/icons/full/obj16/DelegationConnectorPrototype.gif"; //$NON-NLS-1$
    }

}
