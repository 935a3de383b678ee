/*
 * Shows each client-server interface as a tree node labelled with its short name, with its
 * operations as children and one action that creates an operation. Building the operation is left
 * entirely to OperationPrototype_ExtendedApi, and the new prototype is then revealed in the view.
 * The icon depends on the interface's isService flag. The application errors of the interface are
 * not listed here; they sit under the separate category whose @Tree parent names this class.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.portinterface.ClientServerInterface;
import autosar3x.swcomponent.portinterface.OperationPrototype;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.OperationPrototype_ExtendedApi;
import com.calveria.commons.treeviewer.Tree;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

/**
 * 
 * The Class ClientServerInterfacePortInterfacesItem.
 */
@Tree(parents = "default", extendedClasses = ClientServerInterface.class, priority = 400)
public class ClientServerInterfacePortInterfacesItem extends AbstractItem {

	/**
	 * 
	 * ClientServerInterfacePortInterfaces ID .
	 */
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.ClientServerInterfacePortInterfacesItem";

	/**
	 * Gets the text.
	 * 
	 * @param aRPackageObject
	 *            object
	 * @return the text
	 */
	public String getText(Object aRPackageObject) {
		ClientServerInterface csi = (ClientServerInterface) aRPackageObject;
		return csi.getShortName();
	}

	/**
	 * Gets the children.
	 * 
	 * @param clientServerInterfaceObject
	 *            object
	 * @return the children
	 */
	public Collection<?> getChildren(Object clientServerInterfaceObject) {
		ClientServerInterface clientServerInterface = (ClientServerInterface) clientServerInterfaceObject;
		// Only operations are returned here; the application-errors category attaches itself
		// beside them through its own @Tree parent entry.
		return clientServerInterface.getOperations();
	}

	/* (non-Javadoc)
	 * @see com.calveria.ab.aat30.project.ui.AbstractItem#getActions(java.lang.Object)
	 */
	public List<IAction> getActions(Object clientServerInterfaceObject) {
		// The third argument, "OperationPrototype", is passed as given along with the label and
		// the method name.
		return Arrays
				.asList(new IAction[] { action("Create Operation",
						"createOperation", "OperationPrototype") });
	}

	/**
	 * Creates the operation.
	 * 
	 * @param currentClientServerInterface
	 *            currentClientServerInterface
	 * @throws OperationCanceledException
	 */
	public void createOperation(ClientServerInterface currentClientServerInterface)
			throws OperationCanceledException {
		// No dialog is opened here; the interface is passed to the extended API, and the returned
		// prototype is what gets revealed.
		OperationPrototype newOperationPrototype = OperationPrototype_ExtendedApi
				.createOperationPrototype(currentClientServerInterface);
		showObjectsInView(Collections.singleton(newOperationPrototype));
	};

	/**
	 * Gets the image name.
	 * 
	 * @param element
	 *            element
	 * @return the image name
	 */
	public String getImageName(Object element) {
		// Boolean.TRUE.equals treats both null and false as "not a service", so only an explicit
		// true selects the service icon.
		return Boolean.TRUE.equals(((ClientServerInterface) element)
				.getIsService()) ? "/icons/full/obj16/ClientServerInterfaceService.gif"
				: "/icons/full/obj16/ClientServerInterface.gif";
	}
}
