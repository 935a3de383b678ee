/*
 * Binds the properties form to an ExecutionTime: its runnable and exclusive-area references, shown
 * as text and resolved back from typed text, plus the string fields of its optional hardware
 * configuration and software context. Reference setters resolve text through the inherited
 * getOrCreateObjectByReference and write only when the result differs from the current target. The
 * insert actions build a choice list from the runnables of the owning SwcImplementation's
 * behavior, drop the current target, and write the user's pick. The hardware and software getters
 * return null while their container is absent, and each setter creates that container on first
 * write.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.commonstructure.internalbehavior.ExclusiveArea;
import autosar3x.commonstructure.resourceconsumption.executiontime.ExecutionTime;
import autosar3x.swcomponent.swcimplementation.SwcImplementation;
import autosar3x.swcomponent.swcinternalbehavior.RunnableEntity;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common30.print.PrintService;
import com.calveria.ab.common30.utils.IdentifiableUtil30;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.fieldassist.IContentProposal;
import org.eclipse.jface.viewers.ILabelProvider;

public class ExecutionTimeController extends IdentifiableController {

	public String getRunnable(ExecutionTime currentExecutionTime) {
		// Shows the runnable by reference name, the text form that setRunnable resolves back to an
		// object.
		return IdentifiableUtil30.getRefName(currentExecutionTime.getRunnable());
	}
	
	public void setRunnable(ExecutionTime currentExecutionTime, String currentString) {
		RunnableEntity run = getOrCreateObjectByReference(currentExecutionTime, currentString, RunnableEntity.class);
		// Skips a redundant model write when the typed text resolves to the runnable already set.
		if(run!=currentExecutionTime.getRunnable()) {
			currentExecutionTime.setRunnable(run);
		}
	}

	public void runnableInsertAction(ExecutionTime currentExecutionTime) {
		// The implementation is cast to SwcImplementation, so any other implementation type throws
		// ClassCastException here.
		EList<RunnableEntity> runnables = ((SwcImplementation)currentExecutionTime.getResourceConsumption().getImplementation()).getBehavior().getRunnables();
		// Copied so that removing the current runnable below leaves the behavior's own list
		// untouched.
		List<RunnableEntity> allElements = new ArrayList<RunnableEntity>(runnables);
		// Removing a null runnable is a no-op, so with no current runnable every runnable is
		// offered.
		allElements.remove(currentExecutionTime.getRunnable());
		RunnableEntity run = dialogUtil.inputfromlist(allElements, "Runnable Entities");
		if(run != null) {
			currentExecutionTime.setRunnable(run);
		}
	}

	public IContentProposal[] getRunnableContentAssistProposals(ExecutionTime currentExecutionTime, String input, int possition) {
		return getTypeBasedContentProposals(currentExecutionTime,currentExecutionTime.getRunnable()==null? null : currentExecutionTime.getRunnable(), input, possition, true, RunnableEntity.class);
	}

	public String getExclusiveAreaSection(ExecutionTime currentExecutionTime) {
		// Printed through PrintService rather than getRefName, the same text the dialog label
		// provider below produces.
		return PrintService.instance.print(currentExecutionTime.getExclusiveArea());
	}

	public void setExclusiveAreaSection(ExecutionTime currentExecutionTime, String currentString) {
		ExclusiveArea run = getOrCreateObjectByReference(currentExecutionTime, currentString, ExclusiveArea.class);
		if(run!=currentExecutionTime.getExclusiveArea()) {
			currentExecutionTime.setExclusiveArea(run);
		}
	}

	public void exclusiveAreaSectionInsertAction(ExecutionTime currentExecutionTime) {
		List<ExclusiveArea> allElements = new ArrayList<ExclusiveArea>();
		// Gathers the areas every runnable can enter; an area listed by two runnables is added
		// twice, and remove below drops only its first copy.
		for (RunnableEntity run : ((SwcImplementation)currentExecutionTime.getResourceConsumption().getImplementation()).getBehavior().getRunnables()) {
			allElements.addAll(run.getCanEnterExclusiveAreas());			
		}
		allElements.remove(currentExecutionTime.getExclusiveArea());
		// Labels dialog entries through PrintService so they match the text
		// getExclusiveAreaSection shows in the field.
		ILabelProvider labelProvider = new DialogToolkit.LabelProvider() {
			@Override
			public String getText(Object element) {
				return PrintService.instance.print(element);
			}
		};
		ExclusiveArea run = dialogUtil.inputfromlistp(allElements, "Can Enter Exclusive Areas", labelProvider);
		// A null result from the dialog leaves the current exclusive area as it was.
		if(run != null) {
			currentExecutionTime.setExclusiveArea(run);
		}
	}

	public String getAdditionalInformation(ExecutionTime currentExecutionTime) {
		if(currentExecutionTime.getHardwareConfiguration() == null) {
			 return null;
		} else
		return currentExecutionTime.getHardwareConfiguration().getAdditionalInformation();
	}
	
	public void setAdditionalInformation(ExecutionTime currentExecutionTime, String value) {
		if(currentExecutionTime.getHardwareConfiguration() == null) {
			// Created on first write, so even setting null leaves a new, empty hardware
			// configuration on the execution time.
			currentExecutionTime.setHardwareConfiguration(Autosar3xFactory.eINSTANCE.createHardwareConfiguration());
       	}
		currentExecutionTime.getHardwareConfiguration().setAdditionalInformation(value);
	}

	public String getProcessorMode(ExecutionTime currentExecutionTime) {
		if(currentExecutionTime.getHardwareConfiguration() == null) {
			 return null;
		} else
		return currentExecutionTime.getHardwareConfiguration().getProcessorMode();
	}
	
	public void setProcessorMode(ExecutionTime currentExecutionTime, String value) {
		if(currentExecutionTime.getHardwareConfiguration() == null) {
			currentExecutionTime.setHardwareConfiguration(Autosar3xFactory.eINSTANCE.createHardwareConfiguration());
       	}
		currentExecutionTime.getHardwareConfiguration().setProcessorMode(value);
	}

	public String getProcessorSpeed(ExecutionTime currentExecutionTime) {
		if(currentExecutionTime.getHardwareConfiguration() == null) {
			 return null;
		} else
		return currentExecutionTime.getHardwareConfiguration().getProcessorSpeed();
	}
	
	public void setProcessorSpeed(ExecutionTime currentExecutionTime, String value) {
		if(currentExecutionTime.getHardwareConfiguration() == null) {
			currentExecutionTime.setHardwareConfiguration(Autosar3xFactory.eINSTANCE.createHardwareConfiguration());
       	}
		currentExecutionTime.getHardwareConfiguration().setProcessorSpeed(value);
	}

	public String getInput(ExecutionTime currentExecutionTime) {
		if(currentExecutionTime.getSoftwareContext() == null) {
			 return null;
		} else
		return currentExecutionTime.getSoftwareContext().getInput();
	}
	
	public void setInput(ExecutionTime currentExecutionTime, String value) {
		if(currentExecutionTime.getSoftwareContext() == null) {
			// As with the hardware configuration, the first write to input or state creates the
			// software context shared by both fields.
			currentExecutionTime.setSoftwareContext(Autosar3xFactory.eINSTANCE.createSoftwareContext());
       	}
		currentExecutionTime.getSoftwareContext().setInput(value);
	}

	public String getState(ExecutionTime currentExecutionTime) {
		if(currentExecutionTime.getSoftwareContext() == null) {
			 return null;
		} else
		return currentExecutionTime.getSoftwareContext().getState();
	}
	
	public void setState(ExecutionTime currentExecutionTime, String value) {
		if(currentExecutionTime.getSoftwareContext() == null) {
			currentExecutionTime.setSoftwareContext(Autosar3xFactory.eINSTANCE.createSoftwareContext());
       	}
		currentExecutionTime.getSoftwareContext().setState(value);
	}
}
