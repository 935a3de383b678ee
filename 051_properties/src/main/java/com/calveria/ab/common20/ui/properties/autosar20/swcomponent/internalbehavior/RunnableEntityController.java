/*
 * Backs the property view of a RunnableEntity: it reads and writes the symbol and concurrency flag
 * and edits four reference lists. Read and written inter-runnable variables are chosen in a
 * multi-select dialog. Inserting offers every variable of the runnable's internal behavior,
 * removing offers only those already in the list, and the tree is refreshed after either change.
 * Exclusive-area usage is held in two wrapper kinds, one for areas the runnable can enter and one
 * for areas it runs inside. Each wrapper is created by picking an area from the owning behavior
 * and appending it through the matching setter, and deleted by detaching it from its container.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.internalbehavior;

import autosar20.swcomponent.implementation.InterRunnableVariable;
import autosar20.swcomponent.internalbehavior.RunnableEntity;
import autosar20.swcomponent.internalbehavior.exclusivearea.ExclusiveArea;
import autosar20.swcomponent.internalbehavior.exclusivearea.RunnableEntityCanEnterExclusiveArea;
import autosar20.swcomponent.internalbehavior.exclusivearea.RunnableEntityRunsInExclusiveArea;
import autosar20.util.Autosar20Factory;

import com.calveria.ab.common20.ui.properties.AbstractController;
import com.calveria.ab.common20.ui.properties.autosar20.genericstructure.infrastructure.identifiable.IdentifiableController;
import com.calveria.ab.common20.utils.IdentifiableUtil20;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class RunnableEntityController extends IdentifiableController {
	
	
	public void setSymbol(RunnableEntity currentRunnableEntity, String value) {
		currentRunnableEntity.setSymbol(value);		
	}

	public String getSymbol(RunnableEntity subject) {
		return subject.getSymbol();
	}

	public void setCanBeInvokedConcurrently(RunnableEntity currentRunnableEntity, Boolean value) {
		currentRunnableEntity.setCanBeInvokedConcurrently(value);
	}


	public int getReadVariablesVisibility(RunnableEntity ignored) {
		return 1;
	}

	public List<InterRunnableVariable> getReadVariables(RunnableEntity currentRunnableEntity) {
		return currentRunnableEntity.getReadVariables();
	}

	public String getReadVariablesText(InterRunnableVariable elt) {
		return IdentifiableUtil20.getRefName(elt);
	}

	public void readVariablesInsertAction(RunnableEntity currentRunnableEntity) {
		// Copies the behavior's variable list into a new ArrayList before handing it to the
		// dialog, so changes the dialog makes to its argument land on the copy and not on the
		// behavior's list. This step requires the runnable to have an internal behavior.
		List<InterRunnableVariable> l = new ArrayList<InterRunnableVariable>(currentRunnableEntity.getInternalBehavior().getInterRunnableVariables());
		l = dialogUtil.inputfrommlist(l, "Variables");
		// When the dialog returns null, nothing is added and the tree is not refreshed.
		if (l != null) {
			currentRunnableEntity.getReadVariables().addAll(l);
			refreshTree();
		}
	}
	

	public void readVariablesRemoveAction(RunnableEntity currentRunnableEntity) {
		// Unlike insertion, passes the read list itself as the candidate set, so only variables
		// already read can be picked for removal.
		List<InterRunnableVariable> l = dialogUtil.inputfrommlist(currentRunnableEntity.getReadVariables(), "Variables");
		if (l != null) {
			currentRunnableEntity.getReadVariables().removeAll(l);
			refreshTree();			
		}
	}

	public int getWriteVariablesVisibility(RunnableEntity ignored) {
		return 1;
	}

	public List<InterRunnableVariable> getWriteVariables(RunnableEntity currentRunnableEntity) {
		return currentRunnableEntity.getWrittenVariables();
	}

	public String getWriteVariablesText(InterRunnableVariable elt) {
		return IdentifiableUtil20.getRefName(elt);
	}

	public void writeVariablesInsertAction(RunnableEntity currentRunnableEntity) {
		// Uses the same copied behavior variables as the read case as candidates, but adds the
		// picks to the written list.
		List<InterRunnableVariable> l = new ArrayList<InterRunnableVariable>(currentRunnableEntity.getInternalBehavior().getInterRunnableVariables());
		l = dialogUtil.inputfrommlist(l, "Variables");
		if (l != null) {
			currentRunnableEntity.getWrittenVariables().addAll(l);
			refreshTree();
		}
	}

	public void writeVariablesRemoveAction(RunnableEntity currentRunnableEntity) {
		// Mirrors the read case, choosing only from the current written list.
		List<InterRunnableVariable> l = dialogUtil.inputfrommlist(currentRunnableEntity.getWrittenVariables(), "Variables");
		if (l != null) {
			currentRunnableEntity.getWrittenVariables().removeAll(l);
			refreshTree();
		}
	}

	
	public int getGetUSESEXCLUSIVEAREARUNNABLEENTITYCANENTEREXCLUSIVEAREAVisibility(
            RunnableEntity currentRunnableEntity) {
		return 1;
	}

	public List<RunnableEntityCanEnterExclusiveArea> getGetUSESEXCLUSIVEAREARUNNABLEENTITYCANENTEREXCLUSIVEAREA(
            RunnableEntity currentRunnableEntity) {
		return currentRunnableEntity.getUsesExclusiveAreas();
	}

	public String getGetUSESEXCLUSIVEAREARUNNABLEENTITYCANENTEREXCLUSIVEAREAText(
            RunnableEntityCanEnterExclusiveArea elt) {
		// Shows the name of the referenced exclusive area rather than the name of the wrapper
		// element.
		return IdentifiableUtil20.getRefName(elt.getExclusiveArea());
	}

	public void setGetUSESEXCLUSIVEAREARUNNABLEENTITYCANENTEREXCLUSIVEAREA(
            RunnableEntity currentRunnableEntity,
            RunnableEntityCanEnterExclusiveArea currentRunnableEntityCanEnterExclusiveArea) {
		currentRunnableEntity.getUsesExclusiveAreas().add(currentRunnableEntityCanEnterExclusiveArea);
	}

	public void getUSESEXCLUSIVEAREARUNNABLEENTITYCANENTEREXCLUSIVEAREACreateExclusiveAreaReferenceAction(
            final RunnableEntity currentRunnableEntity) throws OperationCanceledException {
		// Reads the choice range from the runnable's behavior inside getDynamicValueRange instead
		// of capturing it once here, so it reflects the behavior's areas at the moment the field
		// queries it.
		AbstractController.DynamicChoiceField<ExclusiveArea> fExclusiveareas = new AbstractController.DynamicChoiceField<ExclusiveArea>("exclusive areas") {
			@Override
			protected List<ExclusiveArea> getDynamicValueRange() {
				return currentRunnableEntity.getInternalBehavior().getExclusiveAreas();
			}
		};
		fExclusiveareas.setOptional(false);
		openDialog(CREATE_DLG, "Create Exclusive Area Reference",fExclusiveareas);
		// Creates the wrapper only after openDialog returns, so a throwing dialog creates nothing;
		// the wrapper is then appended through the setter method.
		RunnableEntityCanEnterExclusiveArea newRunnableEntityCanEnterExclusiveArea = Autosar20Factory.eINSTANCE.createRunnableEntityCanEnterExclusiveArea();
		newRunnableEntityCanEnterExclusiveArea.setExclusiveArea(fExclusiveareas.getValue());
		this.setGetUSESEXCLUSIVEAREARUNNABLEENTITYCANENTEREXCLUSIVEAREA(
				currentRunnableEntity, newRunnableEntityCanEnterExclusiveArea);
	}

	public void getUSESEXCLUSIVEAREARUNNABLEENTITYCANENTEREXCLUSIVEAREADeleteAction(
            RunnableEntity currentRunnableEntity,
            RunnableEntityCanEnterExclusiveArea currentRunnableEntityCanEnterExclusiveArea) {
		// EMF's EcoreUtil.remove detaches the wrapper from the feature that contains it, so
		// removal works from the wrapper's own container.
		EcoreUtil.remove(currentRunnableEntityCanEnterExclusiveArea);
	}

	
	public int getGetINSIDEEXCLUSIVEAREARUNNABLEENTITYRUNSINEXCLUSIVEAREAVisibility(
            RunnableEntity currentRunnableEntity) {
		return 1;
	}

	public List<RunnableEntityRunsInExclusiveArea> getGetINSIDEEXCLUSIVEAREARUNNABLEENTITYRUNSINEXCLUSIVEAREA(
            RunnableEntity currentRunnableEntity) {
		return currentRunnableEntity.getInsideExclusiveAreas();
	}

	public String getGetINSIDEEXCLUSIVEAREARUNNABLEENTITYRUNSINEXCLUSIVEAREAText(
            RunnableEntityRunsInExclusiveArea elt) {
		return IdentifiableUtil20.getRefName(elt.getExclusiveArea());
	}

	public void setGetINSIDEEXCLUSIVEAREARUNNABLEENTITYRUNSINEXCLUSIVEAREA(
            RunnableEntity currentRunnableEntity,
            RunnableEntityRunsInExclusiveArea currentRunnableEntityRunsInExclusiveArea) {
		currentRunnableEntity.getInsideExclusiveAreas().add(currentRunnableEntityRunsInExclusiveArea);
	}

	public void getINSIDEEXCLUSIVEAREARUNNABLEENTITYRUNSINEXCLUSIVEAREACreateExclusiveAreaReferenceAction(
            final RunnableEntity currentRunnableEntity) throws OperationCanceledException {
		// Builds the field the same way as the can-enter action, but the new wrapper records that
		// the runnable runs inside the chosen area and goes into the inside list.
		AbstractController.DynamicChoiceField<ExclusiveArea> fExclusiveareas = new AbstractController.DynamicChoiceField<ExclusiveArea>("exclusive areas") {
			@Override
			protected List<ExclusiveArea> getDynamicValueRange() {
				return currentRunnableEntity.getInternalBehavior().getExclusiveAreas();
			}
		};
		fExclusiveareas.setOptional(false);
		openDialog(CREATE_DLG, "Create Exclusive Area Reference",fExclusiveareas);
		RunnableEntityRunsInExclusiveArea newRunnableEntityRunsInExclusiveArea = Autosar20Factory.eINSTANCE.createRunnableEntityRunsInExclusiveArea();
		newRunnableEntityRunsInExclusiveArea.setExclusiveArea(fExclusiveareas.getValue());
		this.setGetINSIDEEXCLUSIVEAREARUNNABLEENTITYRUNSINEXCLUSIVEAREA(
				currentRunnableEntity, newRunnableEntityRunsInExclusiveArea);		
	}

	public void getINSIDEEXCLUSIVEAREARUNNABLEENTITYRUNSINEXCLUSIVEAREADeleteAction(
            RunnableEntity currentRunnableEntity,
            RunnableEntityRunsInExclusiveArea currentRunnableEntityRunsInExclusiveArea) {
		// Detaches the runs-inside wrapper from its container, as the can-enter delete does.
		EcoreUtil.remove(currentRunnableEntityRunsInExclusiveArea);		
	}
}
