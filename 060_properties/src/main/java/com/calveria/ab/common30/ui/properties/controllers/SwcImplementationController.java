/*
 * Property-sheet controller for implementations that serves both BSW and SWC implementations. The
 * behavior reference is handled by branching on the runtime type: a BswImplementation pairs with
 * BswBehavior and an SwcImplementation with InternalBehavior, in the getter, setter, insert dialog
 * and content assist. Processors are edited through multi-select dialogs whose candidates come
 * from the ECUs reachable from the implementation. The resource-consumption reference is set from
 * a typed name and is cleared when the name does not resolve to a real object.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.bswmodule.bswbehavior.BswBehavior;
import autosar3x.bswmodule.bswimplementation.BswImplementation;
import autosar3x.commonstructure.implementation.Implementation;
import autosar3x.commonstructure.implementation.ProgramminglanguageEnum;
import autosar3x.commonstructure.resourceconsumption.ResourceConsumption;
import autosar3x.ecuresource.ECU;
import autosar3x.ecuresource.HWElement;
import autosar3x.ecuresource.processingunit.ProcessingUnit;
import autosar3x.swcomponent.swcimplementation.SwcImplementation;
import autosar3x.swcomponent.swcinternalbehavior.InternalBehavior;

import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.fieldassist.IContentProposal;

public class SwcImplementationController extends ARElementController {

	/* Behavior */

	// Getter
	public String getBehavior(Implementation currentImplementation) {
		// Precondition: the object is a BswImplementation or an SwcImplementation, because
		// anything that is not the former is cast to the latter.
		return (currentImplementation instanceof BswImplementation)?
				 	IdentifiableUtil30.getRefName(((BswImplementation)currentImplementation).getBehavior())
			:	 	IdentifiableUtil30.getRefName(((SwcImplementation)currentImplementation).getBehavior())
		;
	}

	// Setter
	public void setBehavior(Implementation currentImplementation, String currentString) {
		// Reference management : remove "(unresolved)" if necessary, trim spaces.
		currentString = currentString.replace("(unresolved)", "").trim();

		// An empty name clears the behavior of whichever subtype this is; the same two-type cast
		// rule applies.
		if (currentString.isEmpty()) {
			if(currentImplementation instanceof BswImplementation)
				((BswImplementation)currentImplementation).setBehavior(null);
			else
				((SwcImplementation)currentImplementation).setBehavior(null);
		}
		else {
			if(currentImplementation instanceof BswImplementation)
			{
				// A BSW implementation resolves the name as a BswBehavior and any other as an
				// InternalBehavior. A null result keeps the current behavior.
				BswBehavior value = getOrCreateObjectByReference(currentImplementation, currentString, BswBehavior.class);
				if (value != null)
					((BswImplementation)currentImplementation).setBehavior(value);
			}
			else
			{
				InternalBehavior value = getOrCreateObjectByReference(currentImplementation, currentString, InternalBehavior.class);
				if (value != null)
					((SwcImplementation)currentImplementation).setBehavior(value);
			}
		}
	}

	// Insert
	public void behaviorInsertAction(Implementation currentImplementation) {
		// Two separate type checks are used, so an object of neither type gets no dialog rather
		// than a failed cast.
		if(currentImplementation instanceof BswImplementation)
		{
			//Set up fields
			final BswBehavior currentBswBehavior = dialogUtil.inputfromlist(ARPackageUtil.getAllElements(currentImplementation,BswBehavior.class),"Behaviors");
			//Push changes to the model
			if (currentBswBehavior != null) {
				((BswImplementation)currentImplementation).setBehavior(currentBswBehavior);
			}
		}
		if(currentImplementation instanceof SwcImplementation)
		{
			//Set up fields
			final InternalBehavior currentSwcBehavior = dialogUtil.inputfromlist(ARPackageUtil.getAllElements(currentImplementation,InternalBehavior.class),"Behaviors");
			//Push changes to the model
			if (currentSwcBehavior != null) {
				((SwcImplementation)currentImplementation).setBehavior(currentSwcBehavior);
			}
		}
	}

	// Content assisted values
	public IContentProposal[] getBehaviorContentAssistProposals(Implementation currentImplementation, String contents, int position) {
		// Proposals are restricted to the behavior class that matches the implementation's
		// subtype, and the current behavior is passed in along with the typed text.
		if(currentImplementation instanceof BswImplementation)
		{
			return getTypeBasedContentProposals(currentImplementation, ((BswImplementation) currentImplementation).getBehavior(), contents, position, true, BswBehavior.class);
		}
		else
		{
			return getTypeBasedContentProposals(currentImplementation, ((SwcImplementation) currentImplementation).getBehavior(), contents, position, true, InternalBehavior.class);
		}
	}

	/* Processors */
	
	// Getter
	public List<ProcessingUnit> getProcessors(Implementation currentImplementation) {
		return currentImplementation.getProcessors();
	}

	// Labeling
	public String getProcessorsText(ProcessingUnit elt) {
		return IdentifiableUtil30.getRefName(elt);
	}

	// Visibility
	public int getProcessorsVisibility(Implementation elt) {
		// Returns 1 for every element, whatever its contents.
		return 1;
	}

	// Insert
	public void processorsInsertAction(Implementation currentImplementation) {
		// Candidates are the ProcessingUnit elements contained in each ECU found from this
		// implementation. Units already assigned are skipped. For example, if an ECU holds units A
		// and B and A is already assigned, only B is offered.
		List<ProcessingUnit> elts =new ArrayList<ProcessingUnit>();
		//step through ecus and isolate processors
		List<ECU> ecus =ARPackageUtil.getAllElements(currentImplementation, ECU.class);
		for (ECU ecu : ecus) {
			for (HWElement hwe : ecu.getContainedElements()) {
				if( hwe instanceof ProcessingUnit) {
					if(!currentImplementation.getProcessors().contains(hwe)) {
						elts.add((ProcessingUnit) hwe);
					}
				}
			}
		}
		// The list of chosen units replaces the candidate list, and each chosen unit is appended
		// to the processors.
		elts = dialogUtil.inputfrommlist(elts,"Processors");
		for (ProcessingUnit pe : elts) {
			currentImplementation.getProcessors().add(pe);
		}
	}

	// Remove
	public void processorsRemoveAction(Implementation currentImplementation) {
		List<ProcessingUnit> elts=currentImplementation.getProcessors();
 		// The dialog offers the assigned processors, and each selected one is then removed from
 		// the live list.
 		elts=dialogUtil.inputfrommlist(elts,"Processors");
		for (ProcessingUnit elt : elts) {
			currentImplementation.getProcessors().remove(elt);
		}
	}

	/* CodeGenerator */

	// Setter
	public void setCodeGenerator(Implementation currentImplementation, String value) { currentImplementation.setCodeGenerator(value); }

	/* ProgrammingLanguage */

	// Setter
	public void setProgrammingLanguage(Implementation currentImplementation, ProgramminglanguageEnum value) { currentImplementation.setProgrammingLanguage(value); }

	/* RequiredRTEVendor */

	// Getter
	public String getRequiredRTEVendor(SwcImplementation currentImplementation) { return currentImplementation.getRequiredRTEVendor(); }

	// Setter
	public void setRequiredRTEVendor(SwcImplementation currentImplementation, String value) { currentImplementation.setRequiredRTEVendor(value); }
 	
 	/* ResourceConsumption */

	// Setter 
	public void setResourceConsumption(Implementation currentImplementation, String currentString) {
		// Reference management : remove "(unresolved)" if necessary, trim spaces.
		currentString = currentString.replace("(unresolved)", "").trim();

		// An empty name clears the resource consumption.
		if (currentString.isEmpty()) currentImplementation.setResourceConsumption(null);
		else {
			ResourceConsumption value = getOrCreateObjectByReference(currentImplementation, currentString, ResourceConsumption.class);
			// Unlike the behavior setter, a null or unresolved proxy result clears the reference
			// instead of keeping the old one. EMF's eIsProxy is true for a reference that has not
			// been resolved.
			if (value != null && !value.eIsProxy())
				currentImplementation.setResourceConsumption(value);
			else
				currentImplementation.setResourceConsumption(null);
		}
	}

}
