/*
 * Lists the possible application errors of a client-server interface and creates new ones through
 * a dialog. getChildren returns the interface's own possibleErrors collection. The single create
 * action runs createApplicationError, which fills a new ApplicationError from the dialog fields
 * and appends it to that same collection.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import autosar20.swcomponent.portinterface.ClientServerInterface;
import autosar20.swcomponent.vfberrors.ApplicationError;
import autosar20.swcomponent.vfberrors.VfberrorsFactory;

import com.calveria.ab.common20.ui.treeitems.AbstractItem;
import com.calveria.ab.common20.ui.properties.DialogUtils;
import com.calveria.ab.common20.ui.treeitems.UiUtil;
import com.calveria.ab.common20.utils.IdentifiableUtil20;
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
    ClientServerInterface clientServerInterface = (ClientServerInterface) clientServerInterfaceObject;
    return clientServerInterface.getPossibleErrors();
  }

  @Override
  public List<IAction> getActions(Object clientServerInterfaceObject) {
    // Arrays.asList gives a fixed-size list, so callers cannot add more actions to it.
    return Arrays.asList(new IAction[] { action("Create Application Error", "createApplicationError") });
  }

  public void createApplicationError(ClientServerInterface currentClientServerInterface) throws OperationCanceledException {
    // The error is created before the dialog only to seed the short-name field; if the dialog
    // throws, the object is dropped without being attached.
    ApplicationError newApplicationError = VfberrorsFactory.eINSTANCE.createApplicationError();
    TextField fShortName = UiUtil.createShortNameTextField(newApplicationError.getShortName(),
        IdentifiableUtil20.getIdentifiables(currentClientServerInterface));
    TextField fErrorCode = new TextField("Error code", "", DialogUtils.getIntegerValidator());
    // The error code may be left blank; a filled value must pass the integer validator.
    fErrorCode.setOptional(true);
    openDialog(CREATE_DLG, "Create Application Error", new IField[] { fShortName, fErrorCode });
    newApplicationError.setShortName(fShortName.getValue());
    newApplicationError.setErrorCode(fErrorCode.getIntegerValue());
    // Identifiers are computed once the short name and error code are set, and before the error is
    // added to the interface.
    IdentifiableUtil20.computeIdentifiers(newApplicationError);
    currentClientServerInterface.getPossibleErrors().add(newApplicationError);
    showObjectsInView(Collections.singleton(newApplicationError));
  }
}
