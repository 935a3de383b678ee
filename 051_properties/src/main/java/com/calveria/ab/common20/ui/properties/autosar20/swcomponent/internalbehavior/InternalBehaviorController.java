/*
 * Backs the property view of an InternalBehavior. Each method takes the behavior being edited and
 * does one of three things: reads a value for display, writes a value the user entered, or runs a
 * dialog-driven action that changes the model. The component reference can be set from a typed
 * name, picked from a list or completed by content assist. Inter-runnable variables and exclusive
 * areas are printed as strings and created through dialogs that build, name and identify a new
 * element before appending it. Runnables and events are exposed as lists with separate text and
 * visibility methods.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.internalbehavior;

import autosar20.swcomponent.components.AtomicSoftwareComponentType;
import autosar20.swcomponent.datatype.datatypes.Datatype;
import autosar20.swcomponent.implementation.InterRunnableVariable;
import autosar20.swcomponent.internalbehavior.InternalBehavior;
import autosar20.swcomponent.internalbehavior.RunnableEntity;
import autosar20.swcomponent.internalbehavior.exclusivearea.ExclusiveArea;
import autosar20.swcomponent.internalbehavior.exclusivearea.ExclusiveareaFactory;
import autosar20.swcomponent.internalbehavior.rteevents.RTEEvent;
import autosar20.util.Autosar20Factory;

import com.calveria.ab.common20.ui.properties.Methods;
import com.calveria.ab.common20.ui.properties.autosar20.genericstructure.infrastructure.identifiable.ARElementController;
import com.calveria.ab.common20.ui.treeitems.UiUtil;
import com.calveria.ab.common20.utils.ARPackageUtil;
import com.calveria.ab.common20.utils.IdentifiableUtil20;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.fieldassist.IContentProposal;

public class InternalBehaviorController extends ARElementController {

	public void setSupportsMultipleInstantiation(InternalBehavior currentInternalBehavior, Boolean value) {
		currentInternalBehavior.setSupportsMultipleInstantiation(value);
	}

	public String getComponent(InternalBehavior currentInternalBehavior) {
		return IdentifiableUtil20.getRefName(currentInternalBehavior.getComponent());
	}

	public void setComponent(InternalBehavior currentInternalBehavior, String currentString) {
		// Resolves the typed name to an atomic component, creating one when the inherited helper
		// finds none. The identity check below skips the setter when the behavior already refers
		// to that same object, so an unchanged name causes no model write.
		AtomicSoftwareComponentType asct = getOrCreateObjectByReference(currentInternalBehavior,currentString,AtomicSoftwareComponentType.class);
		if (asct != currentInternalBehavior.getComponent()) {
			currentInternalBehavior.setComponent(asct);
		}
	}

	public void componentInsertAction(InternalBehavior currentInternalBehavior) {
		List<AtomicSoftwareComponentType> allElements = ARPackageUtil.getAllElements(currentInternalBehavior,AtomicSoftwareComponentType.class);
		// Drops the currently referenced component from the candidates so the list offers only a
		// different choice. A null pick leaves the reference as it was.
		allElements.remove(currentInternalBehavior.getComponent());
		AtomicSoftwareComponentType asct = dialogUtil.inputfromlist(allElements,"Atomic Components");
		if (asct != null)
			currentInternalBehavior.setComponent(asct);
	}

	public IContentProposal[] getComponentContentAssistProposals(InternalBehavior currentInternalBehavior, String input,
			int pos) {
		// Uses the current component, or null when none is set, as the proposal basis and limits
		// proposals to atomic component types.
		return getTypeBasedContentProposals(currentInternalBehavior,currentInternalBehavior.getComponent() == null ? null : currentInternalBehavior.getComponent(),input,pos,true,AtomicSoftwareComponentType.class);
	}

	
	public List<String> getGetINTERRUNNABLEVARIABLESINTERRUNNABLEVARIABLE(InternalBehavior currentInternalBehavior) {
		List<String> result = new ArrayList<String>();
		for (InterRunnableVariable irv : currentInternalBehavior.getInterRunnableVariables())
			result.add(dialogUtil.print(irv));
		return result;
	}

	public void setGetINTERRUNNABLEVARIABLESINTERRUNNABLEVARIABLE(InternalBehavior currentInternalBehavior,
            InterRunnableVariable currentInterRunnableVariable) {
		currentInternalBehavior.getInterRunnableVariables().add(currentInterRunnableVariable);
	}

	public void getINTERRUNNABLEVARIABLESINTERRUNNABLEVARIABLECreateInterRunnableVariableAction(
            InternalBehavior currentInternalBehavior) throws OperationCanceledException {
		InterRunnableVariable newInterRunnableVariable = Autosar20Factory.eINSTANCE.createInterRunnableVariable();
		// Starts as null, so the type field opens with no preselected type and offers every type
		// returned for this behavior.
		Datatype type2 = null;
		TextField fShortName = UiUtil.createShortNameTextField(newInterRunnableVariable);
		ChoiceField<Datatype> fType = new ChoiceField<Datatype>("type",type2,Methods.getAllTypes(currentInternalBehavior)) {
			@Override
			public String getText(Datatype e) {
				return InternalBehaviorController.this.dialogUtil.print(e);
			}
		};
		// If openDialog throws, none of the following steps run, so the new variable is never
		// named or added to the behavior.
		openDialog(CREATE_DLG, "Create Inter Runnable Variable",fShortName,fType);
		newInterRunnableVariable.setShortName(fShortName.getValue());
		type2 = fType.getValue();
		// Runs after the short name is set, so identifiers come from the name the user entered;
		// the variable is attached only after its type is set.
		IdentifiableUtil20.computeIdentifiers(newInterRunnableVariable);
		newInterRunnableVariable.setType(type2);
		currentInternalBehavior.getInterRunnableVariables().add(newInterRunnableVariable);
	}

	
	public List<String> getGetEXCLUSIVEAREASEXCLUSIVEAREA(InternalBehavior currentInternalBehavior) {
		List<String> result = new ArrayList<String>();
		for (ExclusiveArea ea : currentInternalBehavior.getExclusiveAreas())
			result.add(dialogUtil.print(ea));
		return result;
	}

	public void setGetEXCLUSIVEAREASEXCLUSIVEAREA(InternalBehavior currentInternalBehavior,
            ExclusiveArea currentExclusiveArea) {
		currentInternalBehavior.getExclusiveAreas().add(currentExclusiveArea);
	}

	public void getEXCLUSIVEAREASEXCLUSIVEAREACreateExclusiveAreaAction(InternalBehavior currentInternalBehavior)
			throws OperationCanceledException {
		ExclusiveArea newExclusiveArea = ExclusiveareaFactory.eINSTANCE.createExclusiveArea();
		TextField fShortName = UiUtil.createShortNameTextField(newExclusiveArea);
		// Follows the same order as for variables: dialog, then name, then identifiers, and only
		// then is the area appended, so a throwing dialog leaves the behavior unchanged.
		openDialog(CREATE_DLG, "Create Exclusive Area",fShortName);
		newExclusiveArea.setShortName(fShortName.getValue());
		IdentifiableUtil20.computeIdentifiers(newExclusiveArea);
		currentInternalBehavior.getExclusiveAreas().add(newExclusiveArea);
	}

	public List<RunnableEntity> getGetRUNNABLESRUNNABLEENTITY(InternalBehavior currentInternalBehavior) {
		// Hands back whatever list the behavior returns, without copying it here.
		return currentInternalBehavior.getRunnables();
	}

	public String getGetRUNNABLESRUNNABLEENTITYText(
            RunnableEntity elt) {
		return IdentifiableUtil20.getRefName(elt);
	}

	public int getGetRUNNABLESRUNNABLEENTITYVisibility(
            InternalBehavior ignored) {		
		// Returns the constant 1 for any behavior; getEventsVisibility does the same for the event
		// list.
		return 1;
	}

	public List<RTEEvent> getEvents(InternalBehavior currentInternalBehavior) {
		return currentInternalBehavior.getEvents();
	}

	public String getEventsText(RTEEvent elt) {
		return dialogUtil.print(elt);
	}

	public int getEventsVisibility(InternalBehavior currentInternalBehavior) {
		return 1;
	}
}
