/*
 * Adds an "Application Errors" folder node under a client-server interface node in the tree, with
 * that interface's possible errors as its children and a single create action. The action carries
 * the string "createApplicationError", which matches the name of the method below. That method
 * builds a detached error, asks for a short name and an optional integer error code in one dialog,
 * then copies the values in, attaches the error to the interface and reveals it. The children come
 * from the same possible-errors list that creation adds to.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.portinterface.ApplicationError;
import autosar3x.swcomponent.portinterface.ClientServerInterface;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.DialogUtils;
import com.calveria.ab.common30.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

/**
 * 
 * The Class ClientServerInterfaceApplicationErrorsCategory.
 */
@Tree(parents = "com.calveria.ab.aat30.ui.mainBrowser.software.ClientServerInterfacePortInterfacesItem", priority = 100)
public class ClientServerInterfaceApplicationErrorsCategory extends
		AbstractItem {

	/**
	 * 
	 * ClientServerInterfaceApplicationErrors ID .
	 */
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.ClientServerInterfaceApplicationErrorsCategory";

	/**
	 * Gets the children.
	 * 
	 * @param clientServerInterfaceObject
	 *            object
	 * @return the children
	 */
	public Collection<?> getChildren(Object clientServerInterfaceObject) {
		// The cast assumes the object handed in is the parent client-server interface, which is
		// the parent this category declares in its @Tree annotation.
		ClientServerInterface clientServerInterface = (ClientServerInterface) clientServerInterfaceObject;
		return clientServerInterface.getPossibleErrors();
	}

	/* (non-Javadoc)
	 * @see com.calveria.ab.aat30.project.ui.AbstractItem#getActions(java.lang.Object)
	 */
	public List<IAction> getActions(Object clientServerInterfaceObject) {
		return Arrays.asList(new IAction[] { action("Create Application Error",
				"createApplicationError") });
	}

	/**
	 * Creates the application error.
	 * 
	 * @param currentClientServerInterface
	 *            currentClientServerInterface
	 * @throws OperationCanceledException
	 */
	public void createApplicationError(
			ClientServerInterface currentClientServerInterface)
			throws OperationCanceledException {
		// The error is created before the dialog so its default short name can seed the name
		// field; it is not yet owned by the interface at this point.
		ApplicationError newApplicationError = Autosar3xFactory.eINSTANCE
				.createApplicationError();
		// The name field starts from the new error's default short name and is given the
		// identifiables already under the interface that the new error is about to join.
		TextField fShortName = UiUtil.createShortNameTextField(
				newApplicationError.getShortName(),
				IdentifiableUtil30.getIdentifiables(currentClientServerInterface));
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(
				newApplicationError, currentClientServerInterface, fShortName, this);
		// Blank is accepted because the field is optional; anything typed must pass the integer
		// validator.
		TextField fErrorCode = new TextField("Error code", "", DialogUtils.getIntegerValidator());
		fErrorCode.setOptional(true);
		// If cancelling raises OperationCanceledException, which this method declares, the steps
		// below never run and the detached error is never added to the interface.
		openDialog(CREATE_DLG, "Create Application Error"
				, new IField[] {shortNameAndPackageFields , fErrorCode});
		// Values are copied onto the model only after the dialog returns, so the error is not
		// changed while the dialog is open.
		newApplicationError.setShortName(shortNameAndPackageFields.getValue());
		newApplicationError.setErrorCode(fErrorCode.getIntegerValue());
		// Runs after the short name is set, so it works on the chosen name rather than the default
		// one.
		IdentifiableUtil30.computeIdentifiers(newApplicationError);
		// Adding to this list attaches the error to the interface, and the error then appears
		// among this category's children.
		currentClientServerInterface.getPossibleErrors().add(newApplicationError);
		showObjectsInView(Collections.singleton(newApplicationError));
	};

	/**
	 * Gets the image name.
	 * 
	 * @param element
	 *            element
	 * @return the image name
	 */
	public String getImageName(Object element) {
		// Every instance of this category shows the same folder icon and the fixed label below.
		return "/icons/full/obj16/Folder.gif";
	}

	/* (non-Javadoc)
	 * @see com.calveria.ab.aat30.project.ui.AbstractItem#getText(java.lang.Object)
	 */
	public String getText(Object element) {
		return "Application Errors";
	}
}
