/*
 * Property-sheet controller that reads and edits a RunnableEntity: its symbol, minimum start
 * interval and concurrency flag, its read and written inter-runnable variables, and the exclusive
 * areas it can enter or runs inside. Getters and setters pass values straight through to the
 * model. Insert actions open a selection dialog and append what was picked. Remove actions let the
 * user pick from the current list and then remove those entries. After a variable list changes,
 * refreshTree is called.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.commonstructure.internalbehavior.ExclusiveArea;
import autosar3x.swcomponent.swcinternalbehavior.RunnableEntity;
import autosar3x.swcomponent.swcinternalbehavior.interrunnablecommunication.InterRunnableVariable;

import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common30.ui.controller.ABController;
import com.calveria.ab.common30.ui.controller.ABSelectionController;
import com.calveria.ab.common30.ui.controller.ABStyles;
import com.calveria.ab.common30.ui.controller.swcomponent.InterRunnableVariableController;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.RunnableEntity_ExtendedApi;
import com.calveria.ab.common30.utils.IdentifiableUtil30;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.window.Window;

public class RunnableEntityController extends IdentifiableController{

	
	/******************
	/* symbol
	/*******************/		
	
	public void setSymbol(RunnableEntity currentRunnableEntity, String value) {
		// Passes the value through unchanged, so null is stored if the field hands in null.
		currentRunnableEntity.setSymbol( value);
	}

	public String getSymbol(RunnableEntity subject) {
		
		return subject.getSymbol() ;
	}
	
	
	/********************************
	 * minimumStartInterval
	 ********************************/
	public void setMinimumStartInterval(RunnableEntity currentRunnableEntity, Double value) {
		currentRunnableEntity.setMinimumStartInterval( value);
	}
	
	
	/********************************
	 * canBeInvokedConcurrently
	 ********************************/
	public void setCanBeInvokedConcurrently(RunnableEntity currentRunnableEntity, Boolean value) {
		currentRunnableEntity.setCanBeInvokedConcurrently( value);
	}


	
	/******************
	/* readVariables
	/*******************/		
	
	public int getReadVariablesVisibility(RunnableEntity l) {
		
		// Returns the constant 1 whatever entity is passed; getWriteVariablesVisibility and both
		// exclusive-area visibility getters do the same.
		return 1;	
		
	}

	/******************
	/* Function to recover the data table associated with readVariables
	/*******************/		
	
	public List<InterRunnableVariable> getReadVariables(RunnableEntity  currentRunnableEntity) {
		// Returns the model's live list rather than a copy, which the insert and remove actions
		// below change in place.
		return currentRunnableEntity.getReadVariables() ;
	}
	
	/******************
	/* Function to recover the text of an InterRunnableVariable element
	/*******************/		
	
	public String getReadVariablesText(InterRunnableVariable elt) {
		// Each row is labelled with the variable's reference name.
		return IdentifiableUtil30.getRefName(elt);
	}
	
	/**
	 * Add InterRunnableVariables.
	 */
	public void readVariablesInsertAction(final RunnableEntity  currentRunnableEntity) {
		// The selection controller wraps an InterRunnableVariableController created with
		// ABStyles.READ_ONLY and overrides getElements to supply the candidates.
		ABSelectionController<InterRunnableVariable> controller =
			new ABSelectionController<InterRunnableVariable>(
				(ABController) new InterRunnableVariableController(ABStyles.READ_ONLY)) {
					@Override
					public List<InterRunnableVariable> getElements() {
						// Candidates are recomputed on every call. Take all variables of the
						// owning internal behavior and drop the ones already read, so nothing can
						// be added twice. Example: behavior variables {A, B, C} with A already
						// read gives {B, C}. getInternalBehavior() must not be null here.
						List<InterRunnableVariable> list = new ArrayList<InterRunnableVariable>();
						list.addAll(currentRunnableEntity.getInternalBehavior().getInterRunnableVariables());
						list.removeAll(currentRunnableEntity.getReadVariables());
						return list;
					}
			};
		// Model changes the dialog makes through its controller run through an executer bound to
		// this runnable entity.
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentRunnableEntity));
		ABControllerDialog dialog = new ABControllerDialog(
						"Add InterRunnableVariable to RunnableEntity",
						controller);
		// If the dialog is cancelled, the empty list stays in place, so addAll below adds nothing
		// but refreshTree still runs.
		List<InterRunnableVariable> addedElements = Collections.emptyList();
		if(dialog.open()==Window.OK) {			
			addedElements = controller.getSelection();
		}
		// Guards against getSelection returning null after OK; in that case neither the list nor
		// the tree is touched.
		if(addedElements!=null){
			currentRunnableEntity.getReadVariables().addAll(addedElements);
			refreshTree();
		}	
	}
	/**
	 * Remove InterRunnableVariables.
	 */
	public void readVariablesRemoveAction(RunnableEntity   currentRunnableEntity)  {
		// The user picks any number of entries from the current read list; null means nothing is
		// removed and the tree is not refreshed.
		List<InterRunnableVariable> l = dialogUtil.inputfrommlist(currentRunnableEntity.getReadVariables(), "Variables");
		if(l!=null) {
			currentRunnableEntity.getReadVariables().removeAll(l);
			refreshTree();
		}
	}


	/******************
	/* writtenVariables
	/*******************/		
	
	public int getWriteVariablesVisibility(RunnableEntity l) {
		
		return 1;	
		
	}

	/******************
	/* Function to recover the data table associated with writtenVariables
	/*******************/		
	
	public List<InterRunnableVariable> getWriteVariables(RunnableEntity  currentRunnableEntity) {
		return currentRunnableEntity.getWrittenVariables() ;
	}
	
	/******************
	/* Function to recover the text of an InterRunnableVariable element
	/*******************/		
	
	public String getWriteVariablesText(InterRunnableVariable elt) {
		return IdentifiableUtil30.getRefName(elt);
	}
	
	/**
	 * Add InterRunnableVariable.
	 */
	public void writeVariablesInsertAction(final RunnableEntity  currentRunnableEntity) {
		ABSelectionController<InterRunnableVariable> controller =
			new ABSelectionController<InterRunnableVariable>(
				(ABController) new InterRunnableVariableController(ABStyles.READ_ONLY)) {
					@Override
					public List<InterRunnableVariable> getElements() {
						// Same candidate rule as for read variables, but filtered against the
						// written list. A variable that is only read is still offered here.
						List<InterRunnableVariable> list = new ArrayList<InterRunnableVariable>();
						list.addAll(currentRunnableEntity.getInternalBehavior().getInterRunnableVariables());
						list.removeAll(currentRunnableEntity.getWrittenVariables());
						return list;
					}
			};
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentRunnableEntity));
		ABControllerDialog dialog = new ABControllerDialog(
						"Add InterRunnableVariable to RunnableEntity",
						controller);
		// Cancelling leaves an empty list, so addAll is a no-op, followed by a refresh.
		List<InterRunnableVariable> addedElements = Collections.emptyList();
		if(dialog.open()==Window.OK) {			
			addedElements = controller.getSelection();
		}
		if(addedElements!=null){
			currentRunnableEntity.getWrittenVariables().addAll(addedElements);
			refreshTree();
		}	
	}
	/**
	 * Remove InterRunnableVariable
	 */
	public void writeVariablesRemoveAction(RunnableEntity   currentRunnableEntity)  {
		// Null from the picker leaves the written list unchanged.
		List<InterRunnableVariable> l = dialogUtil.inputfrommlist(currentRunnableEntity.getWrittenVariables(), "Variables");
		if(l!=null) {
			currentRunnableEntity.getWrittenVariables().removeAll(l);
			refreshTree();
		}
	}
	
			
	/******************
	/* canEnterExclusiveAreas
	/*******************/	
		
	public int getGetUSESEXCLUSIVEAREARUNNABLEENTITYCANENTEREXCLUSIVEAREAVisibility(RunnableEntity   currentRunnableEntity) {
		return 1;	
	}
	public List<ExclusiveArea> getGetUSESEXCLUSIVEAREARUNNABLEENTITYCANENTEREXCLUSIVEAREA(RunnableEntity  currentRunnableEntity) {
		// Returns the live list of areas the entity can enter, which the set and delete methods
		// below change in place.
		return currentRunnableEntity.getCanEnterExclusiveAreas() ;
	}	
	public String getGetUSESEXCLUSIVEAREARUNNABLEENTITYCANENTEREXCLUSIVEAREAText(ExclusiveArea elt) {
		return dialogUtil.print(elt);
	}
	public void setGetUSESEXCLUSIVEAREARUNNABLEENTITYCANENTEREXCLUSIVEAREA(RunnableEntity currentRunnableEntity, ExclusiveArea currentRunnableEntityCanEnterExclusiveArea) {
		// Appends instead of replacing and does not check for an existing entry, so the list can
		// grow with every call.
		currentRunnableEntity.getCanEnterExclusiveAreas().add(currentRunnableEntityCanEnterExclusiveArea );		
	}			

	public void getUSESEXCLUSIVEAREARUNNABLEENTITYCANENTEREXCLUSIVEAREACreateExclusiveAreaReferenceAction (RunnableEntity  currentRunnableEntity) throws OperationCanceledException {					
		// Building and choosing the exclusive-area reference is left to
		// RunnableEntity_ExtendedApi, which is handed this controller's dialogUtil.
		// OperationCanceledException is declared so a cancelled choice can leave this method.
		RunnableEntity_ExtendedApi.addExclusiveAreaRunnableCanEnter(currentRunnableEntity,dialogUtil);
	}

	public void getUSESEXCLUSIVEAREARUNNABLEENTITYCANENTEREXCLUSIVEAREADeleteAction(RunnableEntity  currentRunnableEntity) {
		// Entries chosen in the multi-select picker are removed from the can-enter list; a null
		// result leaves it unchanged.
		List<ExclusiveArea> removeElts = dialogUtil.inputfrommlist(currentRunnableEntity.getCanEnterExclusiveAreas(),"Select elements to remove");
		if (removeElts!=null){
			currentRunnableEntity.getCanEnterExclusiveAreas().removeAll(removeElts);
		}
	}	


	
	/******************
	/* runsInsideExclusiveArea
	/*******************/	
	
	public int getGetINSIDEEXCLUSIVEAREARUNNABLEENTITYRUNSINEXCLUSIVEAREAVisibility(RunnableEntity currentRunnableEntity) {
		return 1;	
	}
	public List<ExclusiveArea> getGetINSIDEEXCLUSIVEAREARUNNABLEENTITYRUNSINEXCLUSIVEAREA(RunnableEntity  currentRunnableEntity) {
		// Returns the live list of areas the entity runs inside, which is edited in place by the
		// methods that follow.
		return currentRunnableEntity.getRunsInsideExclusiveAreas() ;
	}	
	public String getGetINSIDEEXCLUSIVEAREARUNNABLEENTITYRUNSINEXCLUSIVEAREAText(ExclusiveArea elt) {
		return dialogUtil.print(elt);
	}
	public void setGetINSIDEEXCLUSIVEAREARUNNABLEENTITYRUNSINEXCLUSIVEAREA(RunnableEntity currentRunnableEntity, ExclusiveArea currentRunnableEntityRunsInExclusiveArea) {
		// Appends the given area to the runs-inside list without a duplicate check.
		currentRunnableEntity.getRunsInsideExclusiveAreas().add(currentRunnableEntityRunsInExclusiveArea );			
	}			

	public void getINSIDEEXCLUSIVEAREARUNNABLEENTITYRUNSINEXCLUSIVEAREACreateExclusiveAreaReferenceAction (RunnableEntity currentRunnableEntity) throws OperationCanceledException {					
		// Delegates to RunnableEntity_ExtendedApi with this controller's dialogUtil, as the
		// can-enter variant does.
		RunnableEntity_ExtendedApi.addExclusiveAreaRunnableRunsInside(currentRunnableEntity,dialogUtil);
	}

	public void getINSIDEEXCLUSIVEAREARUNNABLEENTITYRUNSINEXCLUSIVEAREADeleteAction(RunnableEntity  currentRunnableEntity) {
		// A null result from the picker means nothing is removed.
		List<ExclusiveArea> removeElts = dialogUtil.inputfrommlist(currentRunnableEntity.getRunsInsideExclusiveAreas(),"Select elements to remove");
		if (removeElts!=null){
			currentRunnableEntity.getRunsInsideExclusiveAreas().removeAll(removeElts);
		}
	}	
	

	
	
	public RunnableEntityController() {
		super();
	}	


}
