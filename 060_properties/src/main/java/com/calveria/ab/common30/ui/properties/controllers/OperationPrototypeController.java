/*
 * Backs the property form of an OperationPrototype by exposing its possible application errors and
 * its argument prototypes as lists, each with text, visibility and edit actions. Errors are picked
 * from those declared on the owning client-server interface. Arguments are built in a create
 * dialog and then attached to the operation. Every action that changes the model then calls
 * Methods.refreshCurrentForm on the operation, so the form shows the new lists. The visibility
 * methods return the constant 1 whatever their arguments.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.swcomponent.datatype.datatypes.Datatype;
import autosar3x.swcomponent.portinterface.ApplicationError;
import autosar3x.swcomponent.portinterface.ArgumentPrototype;
import autosar3x.swcomponent.portinterface.DirectionKind;
import autosar3x.swcomponent.portinterface.OperationPrototype;
import autosar3x.swcomponent.portinterface.PortinterfaceFactory;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common30.print.PrintService;
import com.calveria.ab.common30.ui.properties.Methods;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.dialogs.IMessageProvider;

public class OperationPrototypeController extends IdentifiableController {
	
	public List<ApplicationError> getPossibleErrors(OperationPrototype currentOperationPrototype) {
		return currentOperationPrototype.getPossibleErrors();
	}
	
	public int getPossibleErrorsVisibility(OperationPrototype currentOperationPrototype) {
		return 1;
	}
	
	/**
	 * Labels each listed error with the reference name from IdentifiableUtil30.getRefName.
	 */
	public String getPossibleErrorsText(ApplicationError ae) {
		return IdentifiableUtil30.getRefName(ae);
	}
	
	public void possibleErrorsInsertAction(OperationPrototype currentOperationPrototype) {
		// Starts from a copy of the interface's errors, so removing the ones already on the
		// operation does not change the interface's own list.
		List<ApplicationError> list=new ArrayList<ApplicationError>(currentOperationPrototype.getClientServerInterface().getPossibleErrors());
		// Leaves only the errors the operation does not yet reference; for example, interface
		// errors E1, E2 and E3 with E2 already on the operation offer E1 and E3.
		list.removeAll(currentOperationPrototype.getPossibleErrors());
		// When nothing is left to offer, no dialog opens and the form is not refreshed.
		if (list.size()>0) {
			list=dialogUtil.inputfrommlist(list,"Select Application Errors to insert");
			// A null result from the dialog leaves the operation and the form untouched.
			if (list!=null) {
				currentOperationPrototype.getPossibleErrors().addAll(list);
				Methods.refreshCurrentForm(currentOperationPrototype);
				}
			}
	}
	
	public void possibleErrorsRemoveAction(OperationPrototype currentOperationPrototype) {
		// The dialog offers exactly the errors currently on the operation, so only referenced
		// errors can be removed.
		List<ApplicationError> list=dialogUtil.inputfrommlist(currentOperationPrototype.getPossibleErrors(),"Select Application Errors to remove");
		if (list!=null) {
			currentOperationPrototype.getPossibleErrors().removeAll(list);
			Methods.refreshCurrentForm(currentOperationPrototype);
			}
	}
	public List<ArgumentPrototype> getGetARGUMENTSARGUMENTPROTOTYPE(OperationPrototype currentOperationPrototype) {
		return currentOperationPrototype.getArguments();
	}
	
	public int getGetARGUMENTSARGUMENTPROTOTYPEVisibility(OperationPrototype currentOperationPrototype) {
		return 1;
	}
	
	/**
	 * Argument rows are labelled by PrintService rather than by reference name.
	 */
	public String getGetARGUMENTSARGUMENTPROTOTYPEText(ArgumentPrototype argumentPrototype) {
		return PrintService.instance.print(argumentPrototype);
	}
	
	public int getGetARGUMENTSARGUMENTPROTOTYPEVisibility(OperationPrototype currentOperationPrototype,ArgumentPrototype currentArgumentPrototype) {
		return 1;
	}
	
	public void getARGUMENTSARGUMENTPROTOTYPECreateArgumentPrototypeAction(OperationPrototype currentOperationPrototype) 
	throws OperationCanceledException {
		// The Datatype choices come from the root of the package that holds the operation's
		// interface.
		createArgumentPrototype(dialogUtil,currentOperationPrototype.getClientServerInterface().getARPackage(),currentOperationPrototype);
		Methods.refreshCurrentForm(currentOperationPrototype);
	}
	
	

	/**
	 * Builds the argument completely before linking it, so the operation gains it only after the
	 * dialog returns and the name, type, direction and identifiers are set.
	 */
	private static void createArgumentPrototype(DialogToolkit tk,ARPackage currentARPackage,OperationPrototype currentOperationPrototype) 
	throws OperationCanceledException {
		ArgumentPrototype newArgumentPrototype=PortinterfaceFactory.eINSTANCE.createArgumentPrototype();
	
		TextField shortName=UiUtil.createShortNameTextField(currentOperationPrototype);
		// Offers every Datatype under the AUTOSAR root of the package, sorted, with nothing
		// preselected; the validator below makes a choice mandatory.
		ChoiceField<Datatype> type=UiUtil.createChoiceField("type",null,ARPackageUtil.getAllIdentifiablesSorted(IdentifiableUtil30.getRootPackage(currentARPackage).getAUTOSAR(),Datatype.class));
		type.setValidator(new NotNullValidator("Field is mandatory",IMessageProvider.ERROR));
		// Direction starts at INOUT and may be any DirectionKind literal.
		ChoiceField<DirectionKind> dir=new ChoiceField<DirectionKind>("direction",DirectionKind.INOUT,DirectionKind.VALUES);
		dir.setValidator(new NotNullValidator("Field is mandatory",IMessageProvider.ERROR));
		// The checked OperationCanceledException is declared on this path; any exception thrown
		// here leaves the operation without a new argument, because the link is made last.
		tk.openDialog(DialogToolkit.CREATE_DLG,"Create Argument Prototype",new IField[] {shortName,type,dir});
	
		newArgumentPrototype.setShortName(shortName.getValue());
		newArgumentPrototype.setType(type.getValue());
		newArgumentPrototype.setDirection(dir.getValue());
	
		// compute the identifiers of the new argument prototype
		IdentifiableUtil30.computeIdentifiers(newArgumentPrototype);
	
		// Setting the owner as the last step attaches the finished argument to the operation.
		newArgumentPrototype.setOperationPrototype(currentOperationPrototype);
	}

	

	
	public void doARGUMENTSARGUMENTPROTOTYPERemoveAction(OperationPrototype currentOperationPrototype) {
		// Removal works like error removal: the dialog lists the current arguments, and a null
		// result changes nothing.
		List<ArgumentPrototype> list=dialogUtil.inputfrommlist(currentOperationPrototype.getArguments(),"Select Argument Prototypes to remove");
		if (list!=null) {
			currentOperationPrototype.getArguments().removeAll(list);
			Methods.refreshCurrentForm(currentOperationPrototype);
			}
	}

	
}
