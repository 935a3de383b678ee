/*
 * Shows each ClientServerInterface as a tree node labelled by its short name. Its children are the
 * interface's operations, and its one action creates a new operation through
 * OperationPrototype_ExtendedApi.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.portinterface.ClientServerInterface;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.aat21.ui.extendedapi.swcomponent.OperationPrototype_ExtendedApi;
import com.calveria.commons.treeviewer.Tree;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

@Tree(
		parents = { "default" }, //$NON-NLS-1$
		extendedClasses = ClientServerInterface.class,
		priority = 400)
public class ClientServerInterfacePortInterfacesItem extends AbstractItem {

	/**
	 * ID
	 */
	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.ClientServerInterfacePortInterfacesItem";

	@Override
	public String getText(Object aRPackageObject) {
		ClientServerInterface csi = (ClientServerInterface)aRPackageObject;
		return csi.getShortName();
	}
	@Override
	public Collection<?> getChildren(Object clientServerInterfaceObject) {
		ClientServerInterface clientServerInterface = (ClientServerInterface)clientServerInterfaceObject;
		return clientServerInterface.getOperations();
	}

	@Override
	public List<IAction> getActions(Object clientServerInterfaceObject) {
		return Arrays.asList(
				action("Create Operation", "createOperation")	//$NON-NLS-1$ //$NON-NLS-2$
		);
	}

	// Creation is handed wholly to OperationPrototype_ExtendedApi.createOperationPrototype; this
	// method only forwards the interface, and its name matches the string given to action above.
	public void createOperation(final ClientServerInterface clientServerInterfaceObject) throws OperationCanceledException {
		OperationPrototype_ExtendedApi.createOperationPrototype(clientServerInterfaceObject);
	}

	@Override
	public String getImageName(final Object element) {
		// Boolean.TRUE.equals treats a null isService as false, so an interface with the flag
		// unset gets the plain icon instead of failing on unboxing.
		return Boolean.TRUE.equals(((ClientServerInterface)element).getIsService())
				? "/icons/full/obj16/ClientServerInterfaceService.gif" //$NON-NLS-1$
				: "/icons/full/obj16/ClientServerInterface.gif"; //$NON-NLS-1$
	}
	
}
