/*
 * Backs the property sheet of an Implementation, covering both BSW and software-component
 * implementations. The behavior field switches on the runtime type. A BswImplementation refers to
 * a BswBehavior; anything else is cast to SwcImplementation and refers to an InternalBehavior. The
 * getter, setter and content assist all follow that split, and the insert action tests both
 * subtypes separately. Processors form a list field edited through multi-select dialogs over the
 * processing units contained in ECUs. The remaining setters write simple attributes;
 * setRequiredRTEVendor sets the resource-consumption reference from typed text.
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

public class ImplementationController extends ARElementController
{
	/**
	 * Any Implementation that is not a BswImplementation must be a SwcImplementation, or the cast
	 * throws ClassCastException.
	 */
	public String getBehavior(Implementation currentImplementationInstance) 
	{ 
		if(currentImplementationInstance instanceof BswImplementation) {
			return IdentifiableUtil30.getRefName(((BswImplementation)currentImplementationInstance).getBehavior());
		}
		return IdentifiableUtil30.getRefName(((SwcImplementation)currentImplementationInstance).getBehavior());
	}
	/**
	 * The "(unresolved)" marker is stripped first. Empty text clears the behavior on whichever
	 * subtype applies. Otherwise the name is resolved as that subtype's behavior class, and a null
	 * result keeps the old value.
	 */
	public void setBehavior(Implementation currentImplementationInstance, String currentString) 
	{
		currentString = currentString.replace("(unresolved)", "").trim();
		
		if (currentString.isEmpty()) 
		{
			if(currentImplementationInstance instanceof BswImplementation) {
				((BswImplementation)currentImplementationInstance).setBehavior( null );
			} else {
				((SwcImplementation)currentImplementationInstance).setBehavior( null );
			}
		} 
		else
		{
			if(currentImplementationInstance instanceof BswImplementation) {
				BswBehavior value = getOrCreateObjectByReference(currentImplementationInstance, currentString, BswBehavior.class);
				if (value != null) {
					((BswImplementation)currentImplementationInstance).setBehavior(value);
				}
			} else {
				InternalBehavior value = getOrCreateObjectByReference(currentImplementationInstance, currentString, InternalBehavior.class);
				if (value != null) {
					((SwcImplementation)currentImplementationInstance).setBehavior(value);
				}
			}
		}
	}
	
	/**
	 * Uses two independent instanceof tests, so an object of neither subtype is left unchanged.
	 * The single-choice dialog lists every element of the needed behavior class. Making no choice
	 * leaves the behavior as it was.
	 */
	public void behaviorInsertAction(Implementation currentImplementationInstance) {
		if(currentImplementationInstance instanceof BswImplementation) {
			BswBehavior behavior = dialogUtil.inputfromlist(ARPackageUtil.getAllElements(currentImplementationInstance, BswBehavior.class), "Behaviors");
			if (behavior != null) {
				((BswImplementation)currentImplementationInstance).setBehavior(behavior);
			}
		}
		if(currentImplementationInstance instanceof SwcImplementation) {
			InternalBehavior behavior = dialogUtil.inputfromlist(ARPackageUtil.getAllElements(currentImplementationInstance, InternalBehavior.class), "Behaviors");
			if (behavior != null) {
				((SwcImplementation)currentImplementationInstance).setBehavior(behavior);
			}
		}
	}	
	/**
	 * The proposal type follows the same subtype split as getBehavior, with the same cast
	 * assumption for non-BSW implementations.
	 */
	public IContentProposal[] getBehaviorContentAssistProposals(Implementation currentImplementationInstance, String input, int position) 
	{
		if(currentImplementationInstance instanceof BswImplementation) {
			return getTypeBasedContentProposals(currentImplementationInstance,
					((BswImplementation)currentImplementationInstance).getBehavior(), input, position, true, 
					BswBehavior.class);
		}
		return getTypeBasedContentProposals(currentImplementationInstance,
				((SwcImplementation)currentImplementationInstance).getBehavior(), input, position, true, 
				InternalBehavior.class);
	}
	
	/**
	 * Returns the model's own list, so callers that edit it edit the model directly.
	 */
	public List<ProcessingUnit> getProcessors(Implementation currentImplementationInstance) 
	{	
		return currentImplementationInstance.getProcessors();
	}
	public String getProcessorsText(ProcessingUnit elt) {
		return IdentifiableUtil30.getRefName(elt);
	}
	public int getProcessorsVisibility(Implementation ignored) {
		return 1;
	}
	/**
	 * Gathers every ProcessingUnit contained in any ECU in the model, skipping units already
	 * assigned. For example, with an ECU holding CPU0 and CPU1 where CPU0 is already assigned,
	 * only CPU1 is offered. The chosen units are then appended.
	 */
	public void processorsInsertAction(Implementation currentImplementationInstance) {
		List<ProcessingUnit> elts = new ArrayList<ProcessingUnit>();
		List<ECU> ecus = ARPackageUtil.getAllElements(currentImplementationInstance, ECU.class);
		for (ECU ecu : ecus) {
			for (HWElement hwe : ecu.getContainedElements()) {
				if ( (hwe instanceof ProcessingUnit) && 
					 (!currentImplementationInstance.getProcessors().contains(hwe)) ) {
					elts.add((ProcessingUnit)hwe);
				}
			}
		}
		elts = dialogUtil.inputfrommlist(elts, "Processors");
		for(ProcessingUnit pe : elts) {
			currentImplementationInstance.getProcessors().add(pe);	
		}
	}
	public void processorsRemoveAction(Implementation currentImplementationInstance) {
		// Offers the currently assigned processors and removes each one chosen.
		for(ProcessingUnit processingUnit : dialogUtil.inputfrommlist(currentImplementationInstance.getProcessors(), "Processors")) {
			currentImplementationInstance.getProcessors().remove(processingUnit);	
		}
	}
	
	public void setCodeGenerator(Implementation currentImplementationInstance, String value) {
		currentImplementationInstance.setCodeGenerator(value);
	}
	
	public void setProgrammingLanguage(Implementation currentImplementationInstance, ProgramminglanguageEnum value) {
		currentImplementationInstance.setProgrammingLanguage(value);
	}
	
	/**
	 * The "(unresolved)" marker is stripped before lookup. Empty text clears the
	 * ResourceConsumption reference. Otherwise a ResourceConsumption resolved by name replaces it,
	 * and a null lookup result leaves it unchanged.
	 */
	public void setRequiredRTEVendor(Implementation currentImplementationInstance, String currentString) 
	{
		currentString = currentString.replace("(unresolved)", "").trim();
		
		if (currentString.isEmpty()) 
			currentImplementationInstance.setResourceConsumption(null);
		else
		{
			ResourceConsumption value = getOrCreateObjectByReference(currentImplementationInstance, currentString, ResourceConsumption.class);
			if (value != null)
				currentImplementationInstance.setResourceConsumption(value);
		}
	}
}
