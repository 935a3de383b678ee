/*
 * Drives the property form for an OperationPrototype's possible errors and its arguments. Possible
 * errors can only be picked from those of the owning ClientServerInterface: insert offers the
 * interface's errors not yet listed, remove offers the listed ones, and each accepted change
 * refreshes the current form through Methods. Arguments are created through a dialog that collects
 * a short name, a Datatype and a direction, and are then linked to the operation; removal works
 * like the error list. Error rows are labeled through IdentifiableUtil20, and argument rows
 * through PrintService.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.portinterface;

import autosar20.genericstructure.infrastructure.ARPackage;
import autosar20.swcomponent.datatype.datatypes.Datatype;
import autosar20.swcomponent.portinterface.ArgumentPrototype;
import autosar20.swcomponent.portinterface.DirectionKind;
import autosar20.swcomponent.portinterface.OperationPrototype;
import autosar20.swcomponent.portinterface.PortinterfaceFactory;
import autosar20.swcomponent.vfberrors.ApplicationError;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common20.print.PrintService;
import com.calveria.ab.common20.ui.properties.Methods;
import com.calveria.ab.common20.ui.properties.autosar20.genericstructure.infrastructure.identifiable.IdentifiableController;
import com.calveria.ab.common20.ui.treeitems.UiUtil;
import com.calveria.ab.common20.utils.ARPackageUtil;
import com.calveria.ab.common20.utils.IdentifiableUtil20;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.dialogs.IMessageProvider;

public class OperationPrototypeController extends IdentifiableController
{
	/**
	 * Setter & Getter Operation for:
	 * possibleErrors
	 * of type:
	 * autosar20.swcomponent.vfberrors.ApplicationError
	 * 
	 */
	public List<ApplicationError> getPossibleErrors(OperationPrototype currentOperationPrototype)
	{
		// The insert and remove actions below change the list returned by this same getter in
		// place.
		return currentOperationPrototype.getPossibleErrors();
	}
	
	public int getPossibleErrorsVisibility(OperationPrototype currentOperationPrototype) 
	{
		return 1;
	}
	
	/**
	 * Key label operation for:
	 * possibleErrors
	 * of type:
	 * autosar20.swcomponent.vfberrors.ApplicationError
	 * 
	 */
	public String getPossibleErrorsText(ApplicationError ae)
	{
		// Labels each error row with its reference name.
		return IdentifiableUtil20.getRefName(ae);
	}
	
	public void possibleErrorsInsertAction(OperationPrototype currentOperationPrototype)
	{
        // Copies the interface's errors so that the removeAll on the next line does not alter the
        // interface's own list.
        List<ApplicationError> l = new ArrayList<ApplicationError>(currentOperationPrototype.getClientServerInterface().getPossibleErrors());
        // Example: with interface errors E1, E2 and E3, where E2 is already listed, only E1 and E3
        // remain to be offered.
        l.removeAll(currentOperationPrototype.getPossibleErrors());
        // When every interface error is already listed, the list is empty and no dialog opens.
        if(l.size()>0)
        {
        	// The user's multi-selection replaces l; a null result adds nothing.
        	l=dialogUtil.inputfrommlist(l, "Select Application Errors to insert");
        	if(l!=null)
        	{
        		currentOperationPrototype.getPossibleErrors().addAll(l);
        		// The refresh runs only after a non-null selection, so a null result or an empty
        		// candidate list leaves the form as it is.
        		Methods.refreshCurrentForm(currentOperationPrototype);
        	}
        }
	}

	public void possibleErrorsRemoveAction(OperationPrototype currentOperationPrototype)
	{
		// Offers every listed error; unlike insert, this dialog opens even when the list is empty.
		List<ApplicationError> l = dialogUtil.inputfrommlist(currentOperationPrototype.getPossibleErrors(), "Select Application Errors to remove");
		if(l!=null)
		{
			currentOperationPrototype.getPossibleErrors().removeAll(l);
    		Methods.refreshCurrentForm(currentOperationPrototype);
		}
	}
	
	public List<ArgumentPrototype> getGetARGUMENTSARGUMENTPROTOTYPE(OperationPrototype currentOperationPrototype)
	{
		// Supplies the rows of the arguments table; the remove action below changes this same
		// list.
		return currentOperationPrototype.getArguments();
	}

	//Visibility
	public int getGetARGUMENTSARGUMENTPROTOTYPEVisibility(OperationPrototype currentOperationPrototype)
	{
		// Table-level visibility, always the constant 1.
		return 1;
	}

	/**
	 * Setter & Getter Operation for:
	 * key label
	 * 
	 */
	public String getGetARGUMENTSARGUMENTPROTOTYPEText(ArgumentPrototype o)
	{
		// Labels argument rows with PrintService's rendering of the whole argument, not with a
		// reference name as error rows are.
		return PrintService.instance.print(o);
	}
	
	/**
	 * Visibility operation for:
	 * ARGUMENTS Argument Prototype Visibility
	 */
	public int getGetARGUMENTSARGUMENTPROTOTYPEVisibility(OperationPrototype currentOperationPrototype,ArgumentPrototype currentArgumentPrototype)
	{
		// This overload receives the row's ArgumentPrototype but does not use it, and returns 1
		// for every argument.
		return 1;
	}
	
	/**
	 * Insert operation for:
	 * ARGUMENTS Argument Prototype
	 * 
	 * @param currentOperationPrototype the currently selected OperationPrototype
	 * @throws OperationCanceledException if the insert dialog is canceled
	 */
	public void getARGUMENTSARGUMENTPROTOTYPECreateArgumentPrototypeAction(OperationPrototype currentOperationPrototype) throws OperationCanceledException
	{
		// The argument's owning package comes from the operation's interface; if
		// createArgumentPrototype throws, the refresh on the next line is skipped.
		createArgumentPrototype(dialogUtil, currentOperationPrototype.getClientServerInterface().getARPackage(), currentOperationPrototype);
		Methods.refreshCurrentForm(currentOperationPrototype);
	}

    /**
     * Builds an argument in order: open the dialog, copy the field values onto a fresh
     * ArgumentPrototype, compute its identifiers, then link it to the operation. Because linking
     * comes last, an exception from the dialog leaves the operation without the half-built
     * argument.
     */
    private static void createArgumentPrototype(DialogToolkit tk, ARPackage currentARPackage, OperationPrototype currentOperationPrototype) throws OperationCanceledException {
        ArgumentPrototype newArgumentPrototype = PortinterfaceFactory.eINSTANCE.createArgumentPrototype();
        // The short-name field is created with the operation as its context, because the new
        // argument is not linked to anything yet.
        TextField shortName=UiUtil.createShortNameTextField(currentOperationPrototype);
        
      //type
        ChoiceField<Datatype> type=UiUtil.createChoiceField("type",null, ARPackageUtil.getAllIdentifiablesSorted(IdentifiableUtil20.getRootPackage(currentARPackage).getAUTOSAR(), Datatype.class));
    	// The type field starts with no value, and its candidates come from the AUTOSAR root
    	// reached through the interface's package rather than from that package alone; this
    	// validator makes choosing a type mandatory.
    	type.setValidator((IValueValidator) new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));
    	//direction
    	ChoiceField<DirectionKind> dir= new ChoiceField("direction",DirectionKind.INOUT, DirectionKind.VALUES);
    	// Direction starts at INOUT and offers every DirectionKind value; the validator still
    	// rejects an empty choice.
    	dir.setValidator((IValueValidator) new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));
    	
        // The fields appear in this order, and the values entered in them are read back on the
        // following lines.
        tk.openDialog(DialogToolkit.CREATE_DLG, "Create Argument Prototype", new IField[]{shortName,type,dir});
        
        newArgumentPrototype.setShortName(shortName.getValue());
        newArgumentPrototype.setType(type.getValue());
        newArgumentPrototype.setDirection(dir.getValue());
        
        // Runs after the short name, type and direction are set, and before the argument is linked
        // to the operation.
        IdentifiableUtil20.computeIdentifiers(newArgumentPrototype);
                
 		// The argument is linked only through this owner reference; the operation's arguments list
 		// is not touched directly here.
 		newArgumentPrototype.setOperationPrototype(currentOperationPrototype);
    }
 	/**
 	 * Remove Action operation for:
 	 * ARGUMENTS Argument Prototype
 	 * 
 	 */
 	public void doARGUMENTSARGUMENTPROTOTYPERemoveAction(OperationPrototype currentOperationPrototype)
 	{
		// Offers every current argument; a null result leaves the arguments and the form
		// unchanged.
		List<ArgumentPrototype> l = dialogUtil.inputfrommlist(currentOperationPrototype.getArguments(), "Select Argument Prototypes to remove");
		if(l!=null)
		{
			// Removes the chosen arguments from the operation's list, then refreshes the form so
			// the table matches.
			currentOperationPrototype.getArguments().removeAll(l);
    		Methods.refreshCurrentForm(currentOperationPrototype);
		}
 	}

}
