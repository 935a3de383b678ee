/*
 * Tree node that labels a client-server interface by its short name and lists its operations as
 * children. Its one action, "Create Operation", passes the interface to
 * OperationPrototype_ExtendedApi, which does all the creation work.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.swcomponent.portinterface.ClientServerInterface;

import com.calveria.ab.aat21.ui.extendedapi.swcomponent.OperationPrototype_ExtendedApi;
import com.calveria.ab.common21.ui.treeitems.AbstractItem;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class ClientServerInterfacePortInterfacesItem extends AbstractItem {
	@Override
	public String getText(Object aRPackageObject) {
		// Despite the parameter name, the cast requires a ClientServerInterface; any other type
		// throws ClassCastException.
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
		IAction createOperation = action("Create Operation", "createOperation");
		return Arrays.asList(createOperation);
	}

	// apply
	public void createOperation(ClientServerInterface currentClientServerInterface) throws OperationCanceledException {
		// This method adds no logic of its own beyond the delegation.
		OperationPrototype_ExtendedApi.createOperationPrototype(currentClientServerInterface);
	}
}
