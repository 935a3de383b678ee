/*
 * Backs the property editor for an implementation. It shows the referenced internal behavior by
 * name and sets it from typed text, completion proposals or a list dialog. It manages the assigned
 * processors through multi-select dialogs fed from the ECUs that ARPackageUtil finds. Behavior and
 * processor references are displayed through IdentifiableUtil21.getRefName. The remaining getters
 * and setters pass values straight to the model.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.implementation;

import autosar21.ecuresource.ECU;
import autosar21.ecuresource.HWElement;
import autosar21.ecuresource.processingunit.ProcessingUnit;
import autosar21.swcomponent.implementation.Implementation;
import autosar21.swcomponent.implementation.ImplementationProgrammingLanguageEnum;
import autosar21.swcomponent.internalbehavior.InternalBehavior;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable.ARElementController;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.fieldassist.IContentProposal;

public class ImplementationController extends ARElementController {

	public String getBehavior(Implementation currentImplementation) {
		return IdentifiableUtil21.getRefName(currentImplementation.getBehavior());
	}

	public void setBehavior(Implementation currentImplementation,
			String currentString) {
		// Drops the "(unresolved)" marker the displayed text may carry, so "Behavior1
		// (unresolved)" becomes "Behavior1" before lookup.
		currentString = currentString.replace("(unresolved)", "").trim();
		// Blank input, including input that held only the marker, clears the behavior reference.
		if (currentString.isEmpty()) {
			currentImplementation.setBehavior(null);
		} else {
			InternalBehavior value = getOrCreateObjectByReference(currentImplementation, currentString, InternalBehavior.class);
			// A null lookup result leaves the existing behavior untouched rather than clearing it.
			if (value != null) currentImplementation.setBehavior(value);
		}
	}
	
	public void behaviorInsertAction(Implementation currentImplementation) {
		InternalBehavior inputfromlist = dialogUtil.inputfromlist(ARPackageUtil
				.getAllElements(currentImplementation, InternalBehavior.class),
				"Behaviors");
		if (inputfromlist != null) {
			currentImplementation.setBehavior(inputfromlist);
		}
	}

	public IContentProposal[] getBehaviorContentAssistProposals(
			Implementation currentImplementation, String input, int position) {
		// Proposals are restricted to InternalBehavior and computed with the current behavior
		// passed as context, unlike the unit controller, which passes the owner.
		return getTypeBasedContentProposals(currentImplementation,
				currentImplementation.getBehavior(), input, position, true,
				InternalBehavior.class);
	}

	public List<ProcessingUnit> getProcessors(
			Implementation currentImplementation) {
		return currentImplementation.getProcessors();
	}

	public String getProcessorsText(ProcessingUnit elt) {
		return IdentifiableUtil21.getRefName(elt);
	}
	
	public int getProcessorsVisibility(Implementation ignored) {
		return 1;
	}

	public void processorsInsertAction(Implementation currentImplementation) {
		// Candidates are the processing units contained in any ECU reachable from this
		// implementation, skipping those already assigned to it.
		List<ProcessingUnit> elts = new ArrayList<ProcessingUnit>();
		List<ECU> ecus = ARPackageUtil.getAllElements(currentImplementation,
				ECU.class);
		for (ECU ecu : ecus) {
			for (HWElement hwe : ecu.getContainedElements()) {
				if (hwe instanceof ProcessingUnit
						&& !currentImplementation.getProcessors().contains(hwe)) {
					elts.add((ProcessingUnit) hwe);
				}
			}
		}
		// The multi-select dialog replaces the candidate list with the chosen subset, which is
		// then appended to the processors in order.
		elts = dialogUtil.inputfrommlist(elts, "Processors");
		for (ProcessingUnit pe : elts) {
			currentImplementation.getProcessors().add(pe);
		}
	}

	public void processorsRemoveAction(Implementation currentImplementation) {
		// Only the units picked from the current list are removed; the others stay assigned.
		for (ProcessingUnit processingUnit : dialogUtil.inputfrommlist(
				currentImplementation.getProcessors(), "Processors")) {
			currentImplementation.getProcessors().remove(processingUnit);
		}
	}

	public void setCodeGenerator(Implementation currentImplementation, String value) {
		currentImplementation.setCodeGenerator(value);
	}

	public void setProgrammingLanguage(Implementation currentImplementation,
			ImplementationProgrammingLanguageEnum value) {
		currentImplementation.setProgrammingLanguage(value);
	}
	
	public String getRequiredRTEVendor(Implementation currentImplementation) {
		return currentImplementation.getRequiredRTEVendor();
	}

	public void setRequiredRTEVendor(Implementation currentImplementation,
			String value) {
		currentImplementation.setRequiredRTEVendor(value);
	}
}
