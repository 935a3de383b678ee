/*
 * Shows a client-server interface by its short name, lists its operations as children, and offers
 * a create-operation action. createOperation hands off to
 * ARPackagePortInterfacesCategory.createOperationPrototype with the inherited dialogUtil, the
 * interface's package and the interface.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import autosar20.swcomponent.portinterface.ClientServerInterface;

import com.calveria.ab.common20.ui.treeitems.AbstractItem;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class ClientServerInterfacePortInterfacesItem extends AbstractItem {
  @Override
  public String getText(Object aRPackageObject) {
    ClientServerInterface csi = (ClientServerInterface) aRPackageObject;
    return csi.getShortName();
  }

  @Override
  public Collection<?> getChildren(Object clientServerInterfaceObject) {
    ClientServerInterface clientServerInterface = (ClientServerInterface) clientServerInterfaceObject;
    return clientServerInterface.getOperations();
  }

  @Override
  public List<IAction> getActions(Object clientServerInterfaceObject) {
    return Arrays.asList(new IAction[] { action("Create Operation", "createOperation") });
  }

  public void createOperation(ClientServerInterface currentClientServerInterface) throws OperationCanceledException {
    // Reuses the static creation routine instead of building the operation here.
    ARPackagePortInterfacesCategory.createOperationPrototype(dialogUtil, currentClientServerInterface.getARPackage(),
        currentClientServerInterface);
  }
}
