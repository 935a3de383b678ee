/*
 * Backs the property form of a StackUsage. It handles an ECU reference, a runnable reference
 * limited to the runnables of the owning implementation's behavior, and five text fields held in
 * two optional sub-objects: a hardware configuration and a software context. The runnable setter,
 * the proposals and the pick-list all go through getPossibleRunnables, so the set of allowed
 * runnables is decided in one place. The text getters show an empty string while their sub-object
 * is absent, and each setter creates the sub-object on its first write.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.commonstructure.implementation.Implementation;
import autosar3x.commonstructure.resourceconsumption.stackusage.StackUsage;
import autosar3x.ecuresource.ECU;
import autosar3x.swcomponent.swcimplementation.SwcImplementation;
import autosar3x.swcomponent.swcinternalbehavior.RunnableEntity;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common30.ui.properties.Methods;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.fieldassist.IContentProposal;

public class StackUsageController extends ARObjectController {
	
	public String getEcu(StackUsage subject) {
		return IdentifiableUtil30.getRefName(subject.getEcu());
	}
	
	public void setEcu(StackUsage subject, String ref) {
		// The text goes to the lookup as given; only a non-null result replaces the ECU.
		final ECU value = getOrCreateObjectByReference(subject, ref, ECU.class);
		if(value != null) {
			subject.setEcu(value);
		}
	}
	
	public void ecuInsert(StackUsage subject) {
		// Every ECU reachable from the subject is offered except the current one; a null pick
		// keeps the current ECU.
		final List<ECU> allElements = ARPackageUtil.getAllElements(subject, ECU.class);
		if(subject.getEcu() != null) {
			allElements.remove(subject.getEcu());
		}
		final ECU value = dialogUtil.inputfromlist(allElements, "ECUs");
		if(value != null) {
			subject.setEcu(value);
		}
	}
	
	public IContentProposal[] getEcuContentAssistProposals(StackUsage subject, String input, int pos) {
		return getTypeBasedContentProposals(subject, subject.getEcu(), input, pos, true, ECU.class);
	}
	
	public List<RunnableEntity> getPossibleRunnables(StackUsage subject) {
		final List<RunnableEntity> res = new ArrayList<>();
		// Runnables come from the implementation of the resource consumption that contains this
		// stack usage; only a SwcImplementation with a behavior adds any.
		final Implementation impl = subject.getResourceConsumption().getImplementation();
		if(
				!(impl instanceof SwcImplementation)
				|| ((SwcImplementation)impl).getBehavior() == null
		) {
			// Any other implementation type, or one without a behavior, yields an empty list. In
			// that case setRunnable rejects every entry, and both the dialog and the proposals are
			// empty.
			return res;
		}
		if(impl instanceof SwcImplementation) {
			res.addAll(((SwcImplementation)impl).getBehavior().getRunnables());
		}
		return res;
	}
	
	public String getRunnable(StackUsage subject) {
		return IdentifiableUtil30.getRefName(subject.getRunnable());
	}
	
	public void setRunnable(StackUsage subject, String ref) {
		final RunnableEntity value = getOrCreateObjectByReference(subject, ref, RunnableEntity.class);
		// A typed runnable is stored only if it is among the possible runnables. A name that
		// resolves to null or to a runnable outside that list is not stored, and the subject is
		// passed to Methods.refreshCurrentForm instead.
		if(getPossibleRunnables(subject).contains(value)) {
			subject.setRunnable(value);
		} else {
			Methods.refreshCurrentForm(subject);
		}
	}
	
	public IContentProposal[] getRunnableContentAssistProposals(StackUsage subject, String input, int pos) {
		// The typed input and position are not passed on; the proposals are always the full list
		// of possible runnables.
		return getListBasedContentProposal(getPossibleRunnables(subject));
	}
	
	public void runnableInsert(StackUsage subject) {
		final RunnableEntity value = dialogUtil.inputfromlist(getPossibleRunnables(subject), "Runnables");
		if(value != null) {
			subject.setRunnable(value);
		}
	}
	
	public String getHardwareAdditionalInformation(StackUsage subject) {
		// An absent hardware configuration reads as an empty string; a present one returns its
		// field as stored, which may itself be null.
		return subject.getHardwareConfiguration() == null ? "" : subject.getHardwareConfiguration().getAdditionalInformation();
	}
	
	public void setHardwareAdditionalInformation(StackUsage subject, String value) {
		if(subject.getHardwareConfiguration() == null) {
			// The configuration is created on the first write to any of its three fields, and the
			// processor mode and speed setters follow the same pattern.
			subject.setHardwareConfiguration(Autosar3xFactory.eINSTANCE.createHardwareConfiguration());
		}
		subject.getHardwareConfiguration().setAdditionalInformation(value);
	}
	
	public String getHardwareProcessorMode(StackUsage subject) {
		return subject.getHardwareConfiguration() == null ? "" : subject.getHardwareConfiguration().getProcessorMode();
	}
	
	public void setHardwareProcessorMode(StackUsage subject, String value) {
		if(subject.getHardwareConfiguration() == null) {
			subject.setHardwareConfiguration(Autosar3xFactory.eINSTANCE.createHardwareConfiguration());
		}
		subject.getHardwareConfiguration().setProcessorMode(value);
	}
	
	public String getHardwareProcessorSpeed(StackUsage subject) {
		return subject.getHardwareConfiguration() == null ? "" : subject.getHardwareConfiguration().getProcessorSpeed();
	}
	
	public void setHardwareProcessorSpeed(StackUsage subject, String value) {
		if(subject.getHardwareConfiguration() == null) {
			subject.setHardwareConfiguration(Autosar3xFactory.eINSTANCE.createHardwareConfiguration());
		}
		subject.getHardwareConfiguration().setProcessorSpeed(value);
	}
	
	public String getSoftwareContextInput(StackUsage subject) {
		// Same pattern as the hardware fields: an empty string while no software context exists.
		return subject.getSoftwareContext() == null ? "" : subject.getSoftwareContext().getInput();
	}
	
	public void setSoftwareContextInput(StackUsage subject, String value) {
		if(subject.getSoftwareContext() == null) {
			// The first write to either input or state creates the software context.
			subject.setSoftwareContext(Autosar3xFactory.eINSTANCE.createSoftwareContext());
		}
		subject.getSoftwareContext().setInput(value);
	}
	
	public String getSoftwareContextState(StackUsage subject) {
		return subject.getSoftwareContext() == null ? "" : subject.getSoftwareContext().getState();
	}
	
	public void setSoftwareContextState(StackUsage subject, String value) {
		if(subject.getSoftwareContext() == null) {
			subject.setSoftwareContext(Autosar3xFactory.eINSTANCE.createSoftwareContext());
		}
		subject.getSoftwareContext().setState(value);
	}
	
}
