/*
 * Lists the possible application errors of a client-server interface and creates new ones from a
 * dialog. The dialog asks for a short name and an optional integer error code. The error object is
 * made first so its short name can seed the name field. It is then filled from the dialog, given
 * identifiers, and only after that added to the interface and shown.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.swcomponent.portinterface.ApplicationError;
import autosar3x.swcomponent.portinterface.ClientServerInterface;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.DialogUtils;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class ClientServerInterfaceApplicationErrorsCategory extends AbstractItem {

	public Collection<?> getChildren(Object clientServerInterfaceObject) {
		ClientServerInterface clientServerInterface = (ClientServerInterface)clientServerInterfaceObject;
		return clientServerInterface.getPossibleErrors();
	}
	
	@Override
	public List<IAction> getActions(Object clientServerInterfaceObject) {
		return Arrays.asList(
				action( "Create Application Error", "createApplicationError")
		);
	}
	
	public void createApplicationError(ClientServerInterface currentClientServerInterface) throws OperationCanceledException {
		ApplicationError newApplicationError = Autosar3xFactory.eINSTANCE.createApplicationError();
		
		// Besides the initial name, the field receives the identifiables already in the interface,
		// obtained through IdentifiableUtil30.getIdentifiables.
		TextField fShortName = UiUtil.createShortNameTextField(
				newApplicationError.getShortName(),
				IdentifiableUtil30.getIdentifiables(currentClientServerInterface));
		
		TextField fErrorCode = new TextField("Error code", "", DialogUtils. getIntegerValidator());
		fErrorCode.setOptional(true);
		
		openDialog(CREATE_DLG, "Create Application Error", new IField[]{fShortName, fErrorCode});
		
		// These setters run only after openDialog returns; if it throws
		// OperationCanceledException, the new error is never added.
		newApplicationError.setShortName(fShortName.getValue());
		newApplicationError.setErrorCode(fErrorCode.getIntegerValue());
		
		// Identifiers are computed before the error joins possibleErrors, so it enters the model
		// with them already set.
		IdentifiableUtil30.computeIdentifiers(newApplicationError);
		
		currentClientServerInterface.getPossibleErrors().add(newApplicationError);

		showObjectsInView(Collections.singleton(newApplicationError));
	}
	
	
	
}
