/*
 * Shows a DelegationConnectorPrototype as a tree node labelled with its inner port and component.
 * It also tells the tree viewer where the connector sits, by placing it beneath its outer port.
 * DelegationConnectorPrototypeCategory2 registers under this item's ID.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.composition.DelegationConnectorPrototype;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.emf.extras.treeviewer.ParentContextSupplier;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.TreePath;

@Tree(parents="default",
      extendedClasses={DelegationConnectorPrototype.class})
public class DelegationConnectorPrototypeItem extends AbstractItem implements ParentContextSupplier {

  public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.DelegationConnectorPrototypeItem";

  @Override
  public String getText(Object o) {
    DelegationConnectorPrototype deleg = (DelegationConnectorPrototype)o;
    // A connector without an inner port is labelled just "?". Otherwise port "In" on component
    // "Sensor" reads "In [Sensor]", with "?" for either missing side.
    if (deleg.getInnerPort() == null)
      return "?";
    return (deleg.getInnerPort().getPortPrototype() == null ? "?" : deleg.getInnerPort().getPortPrototype().getShortName())
        + " [" + (deleg.getInnerPort().getComponentPrototype() == null ? "?" : deleg.getInnerPort().getComponentPrototype().getShortName()) + "]";
  }

  @Override
  public String getImageName(Object element) {
    return "/icons/full/obj16/DelegationConnectorPrototype.gif";
  }

  @Override
  public List<TreePath> getParentContexts(EObject child) {
    // Returns a single path, outer port then connector, so the connector is found through its
    // outer port. The outer port goes in as is, even when it is null.
    DelegationConnectorPrototype connector = (DelegationConnectorPrototype)child;
    ArrayList<TreePath> result = new ArrayList<TreePath>();
    result.add(new TreePath(new Object[]{connector.getOuterPort(), connector}));
    return result;
  }

}
