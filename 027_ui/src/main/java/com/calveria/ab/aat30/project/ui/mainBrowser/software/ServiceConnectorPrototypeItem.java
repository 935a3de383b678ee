/*
 * Gives a service connector prototype its tree node. The label is the connector's short name, the
 * icon is a fixed path, and the children are its two port references.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.swcomponent.composition.ServiceConnectorPrototype;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@Tree(
    parents = "default",
    extendedClasses = ServiceConnectorPrototype.class)
public class ServiceConnectorPrototypeItem extends AbstractItem {
  public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.software.ServiceConnectorPrototypeItem";

  /**
   * Always returns a two-element list with the application port first and the service port second.
   * An unset reference is added as a null entry rather than skipped, unlike the child list built
   * for individual axes.
   */
  public Collection<?> getChildren(Object object) {
    List<ARObject> result = new ArrayList<>();
    ServiceConnectorPrototype esc = (ServiceConnectorPrototype)object;
    result.add(esc.getApplicationPort());
    result.add(esc.getServicePort());
    return result;
  }

  @Override
  public String getText(Object element) {
    ServiceConnectorPrototype esc = (ServiceConnectorPrototype)element;
    return esc.getShortName();
  }

  @Override
  public String getImageName(Object element) {
    return "/icons/full/obj16/ServiceConnectorPrototype.gif";
  }

}
