/*
 * Drives an implementation's property form: its behavior reference, its list of processing units,
 * its code generator and its required RTE vendor. The behavior can be typed as text, completed by
 * content assist, or picked from every InternalBehavior found from the implementation. Processors
 * are added by gathering the processing units from the contained elements of all ECUs and offering
 * those not yet assigned in a multi-select dialog. They are removed by offering the assigned ones
 * in the same kind of dialog.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.implementation;

import autosar20.ecuresource.ECU;
import autosar20.ecuresource.HWElement;
import autosar20.ecuresource.processingunit.ProcessingUnit;
import autosar20.swcomponent.implementation.Implementation;
import autosar20.swcomponent.internalbehavior.InternalBehavior;

import com.calveria.ab.common20.ui.properties.autosar20.genericstructure.infrastructure.identifiable.ARElementController;
import com.calveria.ab.common20.utils.ARPackageUtil;
import com.calveria.ab.common20.utils.IdentifiableUtil20;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.fieldassist.IContentProposal;

public class ImplementationController extends ARElementController {

	public String getBehavior(Implementation currentImplementation) {
		return IdentifiableUtil20.getRefName(currentImplementation
				.getBehavior());
	}

	public void setBehavior(Implementation currentImplementation, String currentString) {
		// Stripping the marker and then trimming lets text shown for an unresolved reference be
		// entered again; for example, "Beh1 (unresolved)" becomes "Beh1".
		currentString = currentString.replace("(unresolved)", "").trim();
		// Empty text after cleaning clears the reference instead of trying to resolve it.
		if (currentString.isEmpty()) {
			currentImplementation.setBehavior(null);
			return;
		}
		InternalBehavior value = getOrCreateObjectByReference(currentImplementation, currentString, InternalBehavior.class);
		// When resolving gives null, the current behavior stays as it is.
		if (value != null) {
			currentImplementation.setBehavior(value);
		}
	}

	/**
	 * The behavior chosen in the list dialog is set; a cancelled dialog keeps the current one.
	 */
	public void behaviorInsertAction(Implementation currentImplementation) {
		InternalBehavior chosen = dialogUtil
				.inputfromlist(
						ARPackageUtil.getAllElements(currentImplementation,
								InternalBehavior.class), "Behaviors");
		if (chosen != null) {
			currentImplementation.setBehavior(chosen);
		}
	}

	public IContentProposal[] getBehaviorContentAssistProposals(
			Implementation currentImplementation, String input, int position) {
		// The current behavior, not the implementation, is passed as the second argument, unlike
		// the subject passed in the unit controller.
		return getTypeBasedContentProposals(currentImplementation,
				currentImplementation.getBehavior(), input, position, true,
				InternalBehavior.class);
		
	}

	public List<ProcessingUnit> getProcessors(Implementation currentImplementation) {
		return currentImplementation.getProcessors();
	}

	public String getProcessorsText(ProcessingUnit elt) {
		return IdentifiableUtil20.getRefName(elt);
	}

	public int getProcessorsVisibility(Implementation ignored) {
		return 1;
	}

	public void processorsInsertAction(Implementation currentImplementation) {
		List<ProcessingUnit> elts = new ArrayList<ProcessingUnit>();
		List<ECU> ecus = ARPackageUtil.getAllElements(currentImplementation, ECU.class);
		// offer the processing units of all ECUs that are not yet assigned
		for(ECU ecu : ecus){
			for(HWElement hwe : ecu.getContainedElements()){
				if(hwe instanceof ProcessingUnit){
					if(!currentImplementation.getProcessors().contains(hwe)){
						elts.add((ProcessingUnit) hwe);
					}
				}
			}
		}
		elts = dialogUtil.inputfrommlist(elts, "Processors");
		// Each selected unit is appended, and units already assigned were filtered out above.
		for(ProcessingUnit pe : elts){
			currentImplementation.getProcessors().add(pe);
		}
	}
	
	public void processorsRemoveAction(Implementation currentImplementation) {
		// Only assigned processors are offered, so each selection removes one existing entry.
		List<ProcessingUnit> processors = dialogUtil.inputfrommlist(currentImplementation.getProcessors(), "Processors");
		for(ProcessingUnit processingUnit : processors){
			currentImplementation.getProcessors().remove(processingUnit);
		}
	}
	
	public  void setCodeGenerator(Implementation currentImplementation, String value)  {
		currentImplementation.setCodeGenerator(value);
	}
	
	public String getRequiredRTEVendor(Implementation currentImplementation) {
		return currentImplementation.getRequiredRTEVendor();
	}
	
	public void setRequiredRTEVendor(Implementation currentImplementation, String value) {
		currentImplementation.setRequiredRTEVendor(value);
	}

}
