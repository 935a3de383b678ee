/*
 * Tree category for an ARPackage that lists its ClientServerInterface elements. Its single action
 * names createSeveralClientServerInterfaces, which creates several interfaces through
 * ClientServerInterface_ExtendedApi and then shows them in the view.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.swcomponent.portinterface.ClientServerInterface;

import com.calveria.ab.common30.ui.extendedapi.swcomponent.ClientServerInterface_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.utils.ARPackageUtil;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class ARPackageClientServerInterfacesCategory extends AbstractItem {

	
	/**
	 * The cast is unchecked, so the node's object must be an ARPackage. The list from
	 * ARPackageUtil is returned as it is.
	 */
	public Collection<?> getChildren(Object aRPackageObject) {
		ARPackage aRPackage = (ARPackage) aRPackageObject;
		return ARPackageUtil.getElementsForType(aRPackage, ClientServerInterface.class);
	}

	@Override
	public List<IAction> getActions(Object aRPackageObject) {
		return Arrays.asList(action("Create Client-Server Interfaces", "createSeveralClientServerInterfaces"));
	}
	
	public List<ClientServerInterface> createSeveralClientServerInterfaces(ARPackage currentARPackage) throws OperationCanceledException {
	    List<ClientServerInterface> newClientServerInterfaceList = ClientServerInterface_ExtendedApi.createSeveralClientServerInterfaces(currentARPackage,dialogUtil);
	    // The whole list is wrapped as one element, so showObjectsInView gets a one-element
	    // collection whose element is the list, not each interface separately.
	    showObjectsInView(Collections.singleton(newClientServerInterfaceList));
		return newClientServerInterfaceList;
	}
	
}
