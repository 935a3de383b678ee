/*
 * Backs the property form of an execution time. It edits the referenced runnable by text, pick
 * list or content assist, and maps five flat text fields onto two optional child objects: a
 * hardware configuration and a software context. Each getter returns null while its child is
 * absent. Each setter creates the child through Autosar20Factory on first write, so reading never
 * alters the model while writing does. Subclasses for measured, simulated, worst case and rough
 * estimates add their own fields on top.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.resources.executiontime;

import autosar20.swcomponent.internalbehavior.RunnableEntity;
import autosar20.swcomponent.resources.executiontime.ExecutionTime;
import autosar20.util.Autosar20Factory;

import com.calveria.ab.common20.ui.properties.autosar20.genericstructure.infrastructure.identifiable.IdentifiableController;
import com.calveria.ab.common20.utils.IdentifiableUtil20;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.fieldassist.IContentProposal;

public class ExecutionTimeController extends IdentifiableController {
	
	public String getRunnable(ExecutionTime currentExecutionTime) {
  	return (IdentifiableUtil20.getRefName(currentExecutionTime.getRunnable()));
	}
	
	public void setRunnable(ExecutionTime currentExecutionTime, String currentString) {
  	// The text goes to the lookup as typed.
  	RunnableEntity run = getOrCreateObjectByReference(currentExecutionTime, currentString, RunnableEntity.class);
  	// Setting the runnable only when it differs from the current one avoids a needless model
  	// write. A null result that differs from the current runnable clears the reference.
  	if(run != currentExecutionTime.getRunnable()) currentExecutionTime.setRunnable(run);
	}

	public void runnableInsertAction(ExecutionTime currentExecutionTime) {
  	// The candidates are the runnables of the behavior of the implementation that owns this
  	// execution time's resource consumption, so each link in that chain must be non-null.
  	EList<RunnableEntity> runnables = currentExecutionTime.getResourceConsumption().getImplementation().getBehavior().getRunnables();
    // Copying into a new list lets the current runnable be removed without touching the behavior's
    // own runnable list.
    List<RunnableEntity> allElements =  new ArrayList<RunnableEntity>(runnables);
    allElements.remove(currentExecutionTime.getRunnable());
    
    RunnableEntity run = dialogUtil.inputfromlist(allElements, "Runnable Entities");
    if(run != null) currentExecutionTime.setRunnable(run);
	}

	public IContentProposal[] getRunnableContentAssistProposals(ExecutionTime currentExecutionTime, String input, int pos) {
  	return getTypeBasedContentProposals(currentExecutionTime, (currentExecutionTime.getRunnable() == null?null:currentExecutionTime.getRunnable()), input, pos, true, RunnableEntity.class);
	}

	public String getAdditionalInformation(ExecutionTime currentExecutionTime) {
  	if(currentExecutionTime.getHardwareConfiguration() == null) return null;
  	return (currentExecutionTime.getHardwareConfiguration().getAdditionalInformation());
	}
	
	public void setAdditionalInformation(ExecutionTime currentExecutionTime, String value) {
  	// On a fresh execution time, setting this field first creates an empty hardware configuration.
  	// Processor mode and speed then write into that same object.
  	if(currentExecutionTime.getHardwareConfiguration() == null) currentExecutionTime.setHardwareConfiguration(Autosar20Factory.eINSTANCE.createHardwareConfiguration());
  	currentExecutionTime.getHardwareConfiguration().setAdditionalInformation(value);
	}

	public String getProcessorMode(ExecutionTime currentExecutionTime) {
  	if(currentExecutionTime.getHardwareConfiguration() == null) return null;
  	return (currentExecutionTime.getHardwareConfiguration().getProcessorMode());
	}
	
	public void setProcessorMode(ExecutionTime currentExecutionTime, String value) {
  	if(currentExecutionTime.getHardwareConfiguration() == null) currentExecutionTime.setHardwareConfiguration(Autosar20Factory.eINSTANCE.createHardwareConfiguration());
  	currentExecutionTime.getHardwareConfiguration().setProcessorMode(value);
	}

	public String getProcessorSpeed(ExecutionTime currentExecutionTime) {
  	if(currentExecutionTime.getHardwareConfiguration() == null) return null;
  	return (currentExecutionTime.getHardwareConfiguration().getProcessorSpeed());
	}
	
	public void setProcessorSpeed(ExecutionTime currentExecutionTime, String value) {
  	if(currentExecutionTime.getHardwareConfiguration() == null) currentExecutionTime.setHardwareConfiguration(Autosar20Factory.eINSTANCE.createHardwareConfiguration());
  	currentExecutionTime.getHardwareConfiguration().setProcessorSpeed(value);
	}
	
	public String getInput(ExecutionTime currentExecutionTime) {
  	if(currentExecutionTime.getSoftwareContext() == null) return null;
  	return (currentExecutionTime.getSoftwareContext().getInput());
	}
	
	public void setInput(ExecutionTime currentExecutionTime, String value) {
  	// The software context is created the same way on the first write of either input or state.
  	// Setting a value to null keeps the context object and only clears the field.
  	if(currentExecutionTime.getSoftwareContext() == null) currentExecutionTime.setSoftwareContext(Autosar20Factory.eINSTANCE.createSoftwareContext());
  	currentExecutionTime.getSoftwareContext().setInput(value);
	}

	public String getState(ExecutionTime currentExecutionTime) {
  	if(currentExecutionTime.getSoftwareContext() == null) return null;
  	return (currentExecutionTime.getSoftwareContext().getState());
	}
	
	public void setState(ExecutionTime currentExecutionTime, String value) {
  	if(currentExecutionTime.getSoftwareContext() == null) currentExecutionTime.setSoftwareContext(Autosar20Factory.eINSTANCE.createSoftwareContext());
  	currentExecutionTime.getSoftwareContext().setState(value);
	}
}
