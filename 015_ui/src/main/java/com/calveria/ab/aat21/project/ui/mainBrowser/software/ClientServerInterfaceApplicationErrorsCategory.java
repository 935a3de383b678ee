/*
 * Supplies the tree node that groups a client-server interface's possible application errors,
 * shown beneath ClientServerInterfacePortInterfacesItem. Its children are the interface's
 * possible-errors list. Its one action runs createApplicationError, which builds a new error,
 * fills it from a dialog, and only then attaches it to that same list, so the new error appears as
 * a child here.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.portinterface.ClientServerInterface;
import autosar21.swcomponent.vfberrors.ApplicationError;
import autosar21.swcomponent.vfberrors.VfberrorsFactory;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.DialogUtils;
import com.calveria.ab.common21.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

@Tree(
		parents = { ClientServerInterfacePortInterfacesItem.ID},
		priority = 100)
public class ClientServerInterfaceApplicationErrorsCategory extends AbstractItem {

	/**
	 * ID
	 */
	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.ClientServerInterfaceApplicationErrorsCategory";
	
	@Override
	public Collection<?> getChildren(final Object clientServerInterfaceObject) {
		// The node's element is the interface itself, so the cast expects a ClientServerInterface
		// and the children are whatever its getPossibleErrors returns.
		ClientServerInterface clientServerInterface = (ClientServerInterface)clientServerInterfaceObject;
		return clientServerInterface.getPossibleErrors();
	}
	
	@Override
	public List<IAction> getActions(final Object clientServerInterfaceObject) {
		return Arrays.asList(
			 action("Create Application Error", "createApplicationError")
		);
	}

	public void createApplicationError(final ClientServerInterface currentClientServerInterface) throws OperationCanceledException {
		ApplicationError newApplicationError = VfberrorsFactory.eINSTANCE.createApplicationError();
		
		// The short-name field starts from the new error's default short name and is given the
		// identifiables already under the interface.
		TextField fShortName = UiUtil.createShortNameTextField(newApplicationError.getShortName(), IdentifiableUtil21.getIdentifiables(currentClientServerInterface));
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newApplicationError, currentClientServerInterface,fShortName, this);
		
		// The error code accepts only integer text and may be left blank because the field is
		// marked optional.
		TextField fErrorCode = new TextField("Error code", "", DialogUtils.getIntegerValidator()); //$NON-NLS-1$ //$NON-NLS-2$
		fErrorCode.setOptional(true);
		
		openDialog(CREATE_DLG, "Create Application Error", new IField[] { shortNameAndPackageFields, fErrorCode }); //$NON-NLS-1$
		
		// Values are read only after openDialog returns, so the error is filled from the dialog
		// fields; identifiers are computed only once the short name has been set.
		newApplicationError.setShortName(shortNameAndPackageFields.getValue());
		newApplicationError.setErrorCode(fErrorCode.getIntegerValue());
		IdentifiableUtil21.computeIdentifiers(newApplicationError);
		
		// The error is attached to the interface only here, which is what makes it one of this
		// node's children.
		currentClientServerInterface.getPossibleErrors().add(newApplicationError);
		
		showObjectsInView(Collections.singleton(newApplicationError));
	}

	@Override
	public String getImageName(final Object element) {
		return "/icons/full/obj16/Folder.gif"; //$NON-NLS-1$
	}

	@Override
	public String getText(final Object element) {
		return "Application Errors"; //$NON-NLS-1$
	}

}
