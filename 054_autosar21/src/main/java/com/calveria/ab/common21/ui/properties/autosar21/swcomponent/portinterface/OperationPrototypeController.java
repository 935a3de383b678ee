/*
 * Backs the property form of an operation prototype with two editable lists: the possible
 * application errors and the argument prototypes. Candidate errors come from the owning
 * client-server interface, minus those the operation already lists. New arguments are built from a
 * three-field dialog, with data types drawn from the whole model. Every action that changes the
 * model refreshes the current form afterwards.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.portinterface;

import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.swcomponent.datatype.datatypes.Datatype;
import autosar21.swcomponent.portinterface.ArgumentPrototype;
import autosar21.swcomponent.portinterface.DirectionKind;
import autosar21.swcomponent.portinterface.OperationPrototype;
import autosar21.swcomponent.portinterface.PortinterfaceFactory;
import autosar21.swcomponent.vfberrors.ApplicationError;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common21.print.PrintService;
import com.calveria.ab.common21.ui.properties.Methods;
import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable.IdentifiableController;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.dialogs.IMessageProvider;

/**
 * Controller for OperationPrototype
 */
public class OperationPrototypeController extends IdentifiableController {
	/**
	 * Getter for "getPossibleError"
	 */
	public List<ApplicationError> getPossibleErrors(OperationPrototype currentOperationPrototype) {
		// Returns the operation's live list, so the form shows the model's errors directly.
		return currentOperationPrototype.getPossibleErrors() ;
	}

	/**
	 * Visibility for "getPossibleError"
	 */
	public int getPossibleErrorsVisibility(OperationPrototype currentOperationPrototype) {
		// A constant 1 is returned, so the visibility never depends on the operation.
		return 1 ;
	}
	/**
	 * Getter for "getPossibleError" to display in list
	 */
	public String getPossibleErrorsText(ApplicationError currentApplicationError) {
		// Each error is listed by its reference name from IdentifiableUtil21.
		return IdentifiableUtil21.getRefName(currentApplicationError) ;
	}

	/**
	 * Insert Action for "getPossibleError"
	 */
	public void possibleErrorsInsertAction(OperationPrototype currentOperationPrototype) {
		// The interface's errors are copied into a new list so that the removeAll below cannot
		// change the interface's own list.
		List<ApplicationError> candidates = new ArrayList<ApplicationError>(currentOperationPrototype.getClientServerInterface().getPossibleErrors()) ;
		// Drops the errors already on the operation; with interface errors E1, E2, E3 and
		// operation errors E2, two candidates remain: E1 and E3.
		candidates.removeAll(currentOperationPrototype.getPossibleErrors()) ;
		// When every interface error is already listed, no dialog is shown and nothing changes.
		if (candidates.size()>0) {
			// The user picks from the filtered candidates, and the variable is reused for the
			// selection.
			candidates = this.dialogUtil.inputfrommlist(candidates,
					"Select Application Errors to insert") ;
			// A null result from the dialog skips both the update and the refresh.
			if (candidates!=null) {
				// Only errors absent from the operation were offered, so this path adds no
				// duplicates.
				currentOperationPrototype.getPossibleErrors().addAll(candidates) ;
				Methods.refreshCurrentForm(currentOperationPrototype) ;
			}
		}
	}

	/**
	 * Remove Action for "getPossibleError"
	 */
	public void possibleErrorsRemoveAction(OperationPrototype currentOperationPrototype) {
		// The dialog offers the operation's current errors, not the interface's.
		List<ApplicationError> selected = this.dialogUtil.inputfrommlist(currentOperationPrototype.getPossibleErrors(),
				"Select Application Errors to remove") ;
		if (selected!=null) {
			// removeAll on the live list takes every selected error off the operation.
			currentOperationPrototype.getPossibleErrors().removeAll(selected) ;
			Methods.refreshCurrentForm(currentOperationPrototype) ;
		}
	}

	/**
	 * Getter for "getArgument"
	 */
	public List<ArgumentPrototype> getGetARGUMENTSARGUMENTPROTOTYPE(OperationPrototype currentOperationPrototype) {
		// Returns the live argument list held by the operation.
		return currentOperationPrototype.getArguments() ;
	}

	/**
	 * Visibility for "getArgument"
	 */
	public int getGetARGUMENTSARGUMENTPROTOTYPEVisibility(OperationPrototype currentOperationPrototype) {
		return 1 ;
	}
	/**
	 * Getter for "getArgument" to display in list
	 */
	public String getGetARGUMENTSARGUMENTPROTOTYPEText(ArgumentPrototype currentArgumentPrototype) {
		// Argument labels come from PrintService rather than the reference name used for errors.
		return PrintService.instance.print(currentArgumentPrototype) ;
	}

	/**
	 * Visibility for "getArgument" for each element of list
	 */
	public int getGetARGUMENTSARGUMENTPROTOTYPEVisibility(OperationPrototype currentOperationPrototype, ArgumentPrototype currentArgumentPrototype) {
		// Each argument row is visible, whichever argument is passed.
		return 1 ;
	}

	/**
	 * Creation Action for "getArgumentPrototype"
	 */
	public void getARGUMENTSARGUMENTPROTOTYPECreateArgumentPrototypeAction(OperationPrototype currentOperationPrototype) throws OperationCanceledException {
		// The interface's package is passed in so the type choices can be gathered from the root
		// of that package.
		createArgumentPrototype(this.dialogUtil, currentOperationPrototype.getClientServerInterface().getARPackage(), currentOperationPrototype) ;
		// Runs only if createArgumentPrototype returns normally.
		Methods.refreshCurrentForm(currentOperationPrototype) ;
	}

	/**
	 * Creation Method for "getArgumentPrototype"
	 */
	private static void createArgumentPrototype(DialogToolkit dialogUtil, ARPackage currentARPackage, OperationPrototype currentOperationPrototype) throws OperationCanceledException {
		// The new prototype stays detached until its owner is set at the end.
		ArgumentPrototype newArgumentPrototype = PortinterfaceFactory.eINSTANCE.createArgumentPrototype() ;
		// The short-name field is built relative to the owning operation.
		TextField shortName = UiUtil.createShortNameTextField(currentOperationPrototype) ;
		// Type choices are every Datatype under the root AUTOSAR element, sorted, with no preset
		// value.
		ChoiceField<Datatype> type = UiUtil.createChoiceField("type", null, ARPackageUtil.getAllIdentifiablesSorted(IdentifiableUtil21.getRootPackage(currentARPackage).getAUTOSAR(), Datatype.class)) ;
		// A type left empty is flagged as an error in the dialog.
		type.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR)) ;
		// Direction starts at INOUT and offers every DirectionKind value.
		ChoiceField<DirectionKind> direction = new ChoiceField<DirectionKind>("direction", DirectionKind.INOUT, DirectionKind.VALUES) ;
		direction.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR)) ;
		// Field values are read only after this call returns.
		dialogUtil.openDialog(DialogToolkit.CREATE_DLG, "Create Argument Prototype", new IField[]{shortName, type, direction}) ;
		newArgumentPrototype.setShortName(shortName.getValue()) ;
		newArgumentPrototype.setType(type.getValue()) ;
		newArgumentPrototype.setDirection(direction.getValue()) ;
		// Runs once the short name, type and direction are set.
		IdentifiableUtil21.computeIdentifiers(newArgumentPrototype) ;
		// Setting the owner attaches the argument; since this is the last step, an exception in
		// any earlier step leaves the model unchanged.
		newArgumentPrototype.setOperationPrototype(currentOperationPrototype) ;
	}

	/**
	 * Removes Action for "getArgumentPrototype"
	 */
	public void doARGUMENTSARGUMENTPROTOTYPERemoveAction(OperationPrototype currentOperationPrototype) {
		// Offers the operation's live argument list for removal.
		List<ArgumentPrototype> selected = this.dialogUtil.inputfrommlist(currentOperationPrototype.getArguments(),
				"Select Argument Prototypes to remove") ;
		// A null selection leaves the arguments and the form unchanged.
		if (selected!=null) {
			currentOperationPrototype.getArguments().removeAll(selected) ;
			Methods.refreshCurrentForm(currentOperationPrototype) ;
		}
	}

}
