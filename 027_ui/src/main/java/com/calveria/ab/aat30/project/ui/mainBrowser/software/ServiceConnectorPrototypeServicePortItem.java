/*
 * Builds the tree label and icon for a service connector's service-port reference.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.composition.instanceref.ServiceConnectorPrototypeServicePort;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.commons.treeviewer.Tree;

@Tree(
    parents = "default",
    extendedClasses = ServiceConnectorPrototypeServicePort.class)
public class ServiceConnectorPrototypeServicePortItem extends AbstractItem {
  public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.software.ServiceConnectorPrototypeServicePortItem";

  @Override
  public String getText(Object element) {
    ServiceConnectorPrototypeServicePort esc = (ServiceConnectorPrototypeServicePort)element;
    // This reference holds a single service component prototype, so no separator loop is needed as
    // in the application-port label. The label reads, e.g., "ServicePort: P (fully qualified
    // name)".
    return "ServicePort: "
        + esc.getPortPrototype().getShortName() + " ("
        + IdentifiableUtil30.getFullyQualifiedName(esc.getServiceComponentPrototype()) + ")";
  }

  @Override
  public String getImageName(Object element) {
    return "/icons/full/obj16/ServiceConnectorPrototypeServicePort.gif";
  }

}
