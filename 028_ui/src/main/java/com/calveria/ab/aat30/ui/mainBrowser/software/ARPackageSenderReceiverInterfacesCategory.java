package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.swcomponent.portinterface.SenderReceiverInterface;

import com.calveria.ab.common30.ui.extendedapi.swcomponent.SenderReceiverInterface_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.utils.ARPackageUtil;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

/**
 * This class manages the mechanisms to display the sender-receiver interfaces of a package and to perform operations on these interfaces.
 *
 */


public class ARPackageSenderReceiverInterfacesCategory extends AbstractItem {

	/*---------------------------------------------------------------------------------------------*/
	/** Get the list of sender-receiver interfaces contained in an AUTOSAR package
	/*---------------------------------------------------------------------------------------------*/
	@SuppressWarnings("unchecked")
	public Collection<?> getChildren(Object aRPackageObject) {
		// Only an ARPackage is expected here; any other object fails with ClassCastException.
		ARPackage aRPackage = (ARPackage) aRPackageObject;
		return ARPackageUtil.<SenderReceiverInterface> getElementsForType(aRPackage, SenderReceiverInterface.class);
	}
	
	/*---------------------------------------------------------------------------------------------*/
	/** Get the actions that are available for the declaration of an AUTOSAR package
	@param aRPackageObject an AUTOSAR package
	/*---------------------------------------------------------------------------------------------*/
	@Override
	public List<IAction> getActions(Object aRPackageObject) {
		// This is a fixed-size list. The action name must stay equal to
		// createSeveralSenderReceiverInterfaces below, or the menu entry loses its method.
		return Arrays.asList(
				action("Create Sender-Receiver Interfaces", "createSeveralSenderReceiverInterfaces") 
		);
	}

	public void initializationWizardforDataElements(ARPackage currentARPackage) {

    }

	/*---------------------------------------------------------------------------------------------*/
	/** Create several sender-receiver interfaces in the AUTOSAR package
	/*---------------------------------------------------------------------------------------------*/

	public List<SenderReceiverInterface> createSeveralSenderReceiverInterfaces(ARPackage currentARPackage) throws OperationCanceledException {
		// Creation, including any dialogs through dialogUtil, is left to the extended API. This
		// method only shows the result and returns it unchanged. An OperationCanceledException
		// from that call skips both steps.
		List<SenderReceiverInterface> newSenderReceiverInterfaceList = SenderReceiverInterface_ExtendedApi.createSeveralSenderReceiverInterfaces(currentARPackage, dialogUtil);
		// Show objects in view
		showObjectsInView(newSenderReceiverInterfaceList);
		return newSenderReceiverInterfaceList;
	}


}
