/*
 * Backs the property form for an internal behavior: the component it belongs to, its
 * multiple-instantiation flag, and its lists of inter-runnable variables, exclusive areas,
 * runnables and events. The component can be set from a typed reference, a choice dialog or
 * content assist. Variables and exclusive areas are shown as printed strings and can be appended
 * or created through dialogs. Runnables and events are returned as the model lists, each with its
 * own text getter.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.commonstructure.internalbehavior.ExclusiveArea;
import autosar3x.swcomponent.components.AtomicSoftwareComponentType;
import autosar3x.swcomponent.swcinternalbehavior.InternalBehavior;
import autosar3x.swcomponent.swcinternalbehavior.RunnableEntity;
import autosar3x.swcomponent.swcinternalbehavior.interrunnablecommunication.InterRunnableVariable;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.RTEEvent;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common30.ui.extendedapi.swcomponent.InterRunnableVariable_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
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
		return IdentifiableUtil30.getRefName(currentInternalBehavior.getComponent());
	}

	public void setComponent(InternalBehavior currentInternalBehavior, String currentString) {
		// The reference string is resolved to a component. If it resolves to null while a
		// component is set, the component is cleared; if it resolves to the current component,
		// nothing is written.
		AtomicSoftwareComponentType asct = getOrCreateObjectByReference(currentInternalBehavior, currentString,
			AtomicSoftwareComponentType.class);
		if (asct != currentInternalBehavior.getComponent()) {
			currentInternalBehavior.setComponent(asct);
		}
	}

	public void componentInsertAction(InternalBehavior currentInternalBehavior) {
		List<AtomicSoftwareComponentType> allElements;
		allElements = ARPackageUtil.getAllElements(currentInternalBehavior, AtomicSoftwareComponentType.class);
		// The current component is removed from the choices so the dialog offers only others; a
		// null choice leaves the behavior unchanged.
		allElements.remove(currentInternalBehavior.getComponent());

		final AtomicSoftwareComponentType asct = dialogUtil.inputfromlist(allElements,
			"Atomic Components");
		if (asct != null) {
			currentInternalBehavior.setComponent(asct);
		}
	}

	public IContentProposal[] getComponentContentAssistProposals(InternalBehavior currentInternalBehavior,
		String input, int pos) {
		return getTypeBasedContentProposals(currentInternalBehavior,
			currentInternalBehavior.getComponent() == null ? null : currentInternalBehavior.getComponent(), input,
			pos, true, AtomicSoftwareComponentType.class);

	}

	/**
	 * Builds a new list of printed names on each call, so changes to the result do not reach the
	 * model; additions go through the setter below.
	 */
	public List<String> getGetINTERRUNNABLEVARIABLESINTERRUNNABLEVARIABLE(InternalBehavior currentInternalBehavior) {
		List<String> result = new ArrayList<String>();
		for (InterRunnableVariable irv : currentInternalBehavior.getInterRunnableVariables()) {
			result.add(dialogUtil.print(irv));
		}
		return result;
	}

	public void setGetINTERRUNNABLEVARIABLESINTERRUNNABLEVARIABLE(InternalBehavior currentInternalBehavior,
		InterRunnableVariable currentInterRunnableVariable) {
		// Appends the given variable directly to the behavior's own list.
		currentInternalBehavior.getInterRunnableVariables().add(currentInterRunnableVariable);
	}

	public void getINTERRUNNABLEVARIABLESINTERRUNNABLEVARIABLECreateInterRunnableVariableAction(
		InternalBehavior currentInternalBehavior) throws OperationCanceledException {
		// Creation, including any dialogs, is handed to InterRunnableVariable_ExtendedApi together
		// with this controller's dialogUtil.
		InterRunnableVariable_ExtendedApi.createSeveralInterRunnableVariables(currentInternalBehavior, dialogUtil);
	}

	public List<String> getGetEXCLUSIVEAREASEXCLUSIVEAREA(InternalBehavior currentInternalBehavior) {
		List<String> result = new ArrayList<String>();
		for (ExclusiveArea ea : currentInternalBehavior.getExclusiveAreas()) {
			result.add(dialogUtil.print(ea));
		}
		return result;
	}

	public void setGetEXCLUSIVEAREASEXCLUSIVEAREA(InternalBehavior currentInternalBehavior,
		ExclusiveArea currentExclusiveArea) {
		currentInternalBehavior.getExclusiveAreas().add(currentExclusiveArea);
	}

	public void getEXCLUSIVEAREASEXCLUSIVEAREACreateExclusiveAreaAction(InternalBehavior currentInternalBehavior)
		throws OperationCanceledException {

		// The area is created before the dialog but attached only at the end. If opening the
		// dialog throws OperationCanceledException, the new object is dropped and the behavior's
		// list stays unchanged.
		ExclusiveArea newExclusiveArea = Autosar3xFactory.eINSTANCE.createExclusiveArea();

		TextField fShortName = UiUtil.createShortNameTextField(currentInternalBehavior);
		openDialog(CREATE_DLG, "Create Exclusive Area", fShortName);

		newExclusiveArea.setShortName(fShortName.getValue());
		// Identifiers are computed only after the short name from the dialog has been set on the
		// area.
		IdentifiableUtil30.computeIdentifiers(newExclusiveArea);

		currentInternalBehavior.getExclusiveAreas().add(newExclusiveArea);
	}

	public List<RunnableEntity> getGetRUNNABLESRUNNABLEENTITY(InternalBehavior currentInternalBehavior) {
		// Returns the model's own list, unlike the variable and exclusive-area getters, which
		// build printed copies.
		return currentInternalBehavior.getRunnables();
	}

	public String getGetRUNNABLESRUNNABLEENTITYText(RunnableEntity elt) {
		return IdentifiableUtil30.getRefName(elt);
	}

	/**
	 * Always 1, whatever the behavior; the parameter is not read.
	 */
	public int getGetRUNNABLESRUNNABLEENTITYVisibility(InternalBehavior ignored) {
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
