/*
 * Builds the tree label and icon for a service connector's application-port reference. The label
 * names the referenced port prototype, then lists in parentheses the fully qualified names of all
 * component prototypes the reference holds, separated by commas. The icon is a fixed image path.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.composition.ComponentPrototype;
import autosar3x.swcomponent.composition.instanceref.ServiceConnectorPrototypeApplicationPort;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.commons.treeviewer.Tree;

@Tree(
    parents = "default",
    extendedClasses = ServiceConnectorPrototypeApplicationPort.class)
public class ServiceConnectorPrototypeApplicationPortItem extends AbstractItem {
  public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.software.ServiceConnectorPrototypeApplicationPortItem";

  @Override
  public String getText(Object element) {
    ServiceConnectorPrototypeApplicationPort esc = (ServiceConnectorPrototypeApplicationPort)element;
    String str = "";
    // Cleared after the first name, so ", " goes only between names. With no component prototypes
    // the parentheses stay empty, e.g. "ApplicationPort: P ()".
    boolean first = true;
    for (ComponentPrototype cp : esc.getComponentPrototypes()) {
      if (!first) str += ", ";
      else first = false;
      str += IdentifiableUtil30.getFullyQualifiedName(cp);
    }

    return "ApplicationPort: "
        + esc.getPortPrototype().getShortName() + " ("
        + str + ")";
  }

  @Override
  public String getImageName(Object element) {
    return "/icons/full/obj16/ServiceConnectorPrototypeApplicationPort.gif";
  }

}
