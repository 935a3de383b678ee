/*
 * Tree node for a client-server interface's application errors: its children are the interface's
 * possible errors, and its one action creates a new error. Creation builds an ApplicationError,
 * asks for a short name and an optional integer error code in a dialog, and copies the entered
 * values onto the error. It then computes identifiers, appends the error to the interface's
 * possible-errors list and reveals it in the view.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.swcomponent.portinterface.ClientServerInterface;
import autosar21.swcomponent.vfberrors.ApplicationError;
import autosar21.swcomponent.vfberrors.VfberrorsFactory;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.DialogUtils;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class ClientServerInterfaceApplicationErrorsCategory extends AbstractItem {
	@Override
	public Collection<?> getChildren(Object clientServerInterfaceObject) {
		// The cast decides the accepted input: any object that is not a ClientServerInterface
		// makes this throw ClassCastException.
		ClientServerInterface clientServerInterface = (ClientServerInterface) clientServerInterfaceObject;
		return clientServerInterface.getPossibleErrors();
	}

	@Override
	public List<IAction> getActions(Object clientServerInterfaceObject) {
		// The second argument matches the name of the createApplicationError method below.
		return Arrays.asList(action("Create Application Error", "createApplicationError"));
	}

	// apply
	public void createApplicationError(ClientServerInterface currentClientServerInterface) throws OperationCanceledException {
		ApplicationError newApplicationError = VfberrorsFactory.eINSTANCE.createApplicationError();

		// The field starts with the new error's current short name and receives the identifiables
		// under the interface, so the entered name can be checked against its siblings.
		TextField fShortName = UiUtil.createShortNameTextField(newApplicationError.getShortName(), IdentifiableUtil21.getIdentifiables(currentClientServerInterface));
		TextField fErrorCode = new TextField("Error code", "", DialogUtils.getIntegerValidator());
		fErrorCode.setOptional(true);
		// The new error is attached to the interface only after the dialog returns, so leaving
		// through the declared OperationCanceledException changes nothing in the model.
		openDialog(CREATE_DLG, "Create Application Error", new IField[] { fShortName, fErrorCode });
		newApplicationError.setShortName(fShortName.getValue());
		newApplicationError.setErrorCode(fErrorCode.getIntegerValue());
		// Identifiers are computed after the short name is set and before the error joins the
		// interface.
		IdentifiableUtil21.computeIdentifiers(newApplicationError);

		currentClientServerInterface.getPossibleErrors().add(newApplicationError);

		showObjectsInView(Collections.singleton(newApplicationError));
	}
}
