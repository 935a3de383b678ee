/*
 * Shows a communication connector under a physical channel node as "ECU (connector)" and offers to
 * delete it. delete unlinks the connector from its channel and its ECU instance, deletes its
 * communication controller and the connector itself, and then refreshes the tree.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.coretopology.CommunicationConnector;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

import java.util.Arrays;
import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.jface.action.IAction;

@Tree(parents = "com.calveria.ab.aat30.ui.mainBrowser.system.PhysicalChannelItem", extendedClasses = CommunicationConnector.class)
public class PhysicalChannelCommunicationConnectorItem extends AbstractItem {

  public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.PhysicalChannelCommunicationConnectorItem";

  @Override
  public String getText(Object object) {
    if (object instanceof CommunicationConnector) {
      CommunicationConnector connector = (CommunicationConnector) object;
      if (connector.getEcuInstance() != null) {
        // Example: ECU instance "Ecu1" and connector "Conn1" give "Ecu1 (Conn1)".
        return connector.getEcuInstance().getShortName() + " (" //$NON-NLS-1$
          + connector.getShortName() + ")"; //$NON-NLS-1$
      }
    }
    // Shown for a connector without an ECU instance, or for any object that is not a connector.
    return "?";//$NON-NLS-1$
  }

  @Override
  public List<IAction> getActions(Object object) {
    // The label is EMF Edit's standard Delete menu text, and "delete" names the method below.
    return Arrays.asList(action(EMFEditUIPlugin.INSTANCE
      .getString("_UI_Delete_menu_item"), "delete")); //$NON-NLS-1$//$NON-NLS-2$
  }

  public void delete(CommunicationConnector current) {

    current.setChannel(null);
    EcoreUtil.delete(current.getCommController());
    current.setEcuInstance(null);

    EcoreUtil.delete(current);
    // This refresh runs after the deletion so that the tree stops showing the removed connector.
    refreshContainer(getParentValue(1));

  }


  @Override
  public String getImageName(Object element) {
    return "/icons/full/obj16/CommunicationConnector.gif";
  }

}
