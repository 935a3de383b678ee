/*
 * Tree item for a client-server interface, labelled by its short name, whose children are its
 * operations. Its Create Operation action builds the new OperationPrototype through
 * OperationPrototype_ExtendedApi and reveals it in the view.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.swcomponent.portinterface.ClientServerInterface;
import autosar3x.swcomponent.portinterface.OperationPrototype;

import com.calveria.ab.common30.ui.extendedapi.swcomponent.OperationPrototype_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class ClientServerInterfacePortInterfacesItem extends AbstractItem {
	

	@Override
	public String getText(Object aRPackageObject) {
		ClientServerInterface csi =  (ClientServerInterface) aRPackageObject;
		return csi.getShortName();
	}
	
	public Collection<?> getChildren(Object clientServerInterfaceObject) {
		ClientServerInterface clientServerInterface = (ClientServerInterface)clientServerInterfaceObject;
		// Returns getOperations directly, so the children follow the interface's operation list in
		// its order.
		return clientServerInterface.getOperations();
	}
	
	@Override
	public List<IAction> getActions(Object clientServerInterfaceObject) {
		return Arrays.asList(
				action("Create Operation","createOperation")
		);
	}
	
	/**
	 * Button "Create Operation" - Create a new operation in the selected client server interface.
	 */
	public void createOperation(ClientServerInterface currentClientServerInterface) throws OperationCanceledException {
		// Unlike the create actions that pass dialogUtil, this call receives only the interface.
		// If it ends with OperationCanceledException, showObjectsInView is not reached.
		OperationPrototype newOperationPrototype = OperationPrototype_ExtendedApi.createOperationPrototype(currentClientServerInterface);
		showObjectsInView(Collections.singleton(newOperationPrototype));
	}
}
