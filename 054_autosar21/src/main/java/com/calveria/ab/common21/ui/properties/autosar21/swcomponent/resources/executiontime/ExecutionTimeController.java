/*
 * Edits an execution time's runnable and exclusive-area references and the text fields held in its
 * hardware configuration and software context children. Candidates for both references are taken
 * from the runnables of the behavior of the implementation that owns the resource consumption. The
 * child objects are never created by reads, which return null when a child is absent; each write
 * creates the missing child first.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.resources.executiontime;

import autosar21.swcomponent.internalbehavior.RunnableEntity;
import autosar21.swcomponent.internalbehavior.exclusivearea.RunnableEntityCanEnterExclusiveArea;
import autosar21.swcomponent.resources.executiontime.ExecutionTime;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common21.print.PrintService;
import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable.IdentifiableController;
import com.calveria.ab.common21.utils.IdentifiableUtil21;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.fieldassist.IContentProposal;
import org.eclipse.jface.viewers.ILabelProvider;

/**
 * Controller for ExecutionTime
 */
public class ExecutionTimeController extends IdentifiableController {
	/**
	 * Getter for "getRunnable"
	 */
	public String getRunnable(ExecutionTime currentExecutionTime) {
		// Shows the runnable by its reference name.
		return IdentifiableUtil21.getRefName(currentExecutionTime.getRunnable()) ;
	}

	/**
	 * Setter for "setRunnable"
	 */
	public void setRunnable(ExecutionTime currentExecutionTime, String currentString) {
		// The text is passed to the lookup as given, with no "(unresolved)" stripping.
		RunnableEntity run = getOrCreateObjectByReference(currentExecutionTime, currentString, RunnableEntity.class) ;
		// The setter is skipped when the lookup returns the current object; a null result does
		// replace a set runnable.
		if (run != currentExecutionTime.getRunnable())
			currentExecutionTime.setRunnable(run) ;
	}

	/**
	 * Insert Action for "getRunnable"
	 */
	public void runnableInsertAction(ExecutionTime currentExecutionTime) {
		// Requires the resource consumption, its implementation and that implementation's behavior
		// to be non-null.
		EList<RunnableEntity> runnables = currentExecutionTime.getResourceConsumption().getImplementation().getBehavior().getRunnables() ;
		// Copied so that removing the current runnable does not alter the behavior's own list.
		List<RunnableEntity> allElements = new ArrayList<RunnableEntity>(runnables) ;
		allElements.remove(currentExecutionTime.getRunnable()) ;
		// A null result leaves the runnable unchanged.
		RunnableEntity run = this.dialogUtil.inputfromlist(allElements, "Runnable Entities") ;
		if (run!=null)
			currentExecutionTime.setRunnable(run) ;
	}

	/**
	 * ContentAssist Action for "getRunnable"
	 */
	public IContentProposal[] getRunnableContentAssistProposals(ExecutionTime currentExecutionTime, String pattern, int position) {
		// The ternary yields getRunnable() in both branches.
		return getTypeBasedContentProposals(currentExecutionTime, (currentExecutionTime.getRunnable() == null ? null : currentExecutionTime.getRunnable()), pattern, position, true, RunnableEntity.class) ;
	}

	/**
	 * Getter for "getExclusiveAreaSection"
	 */
	public String getExclusiveAreaSection(ExecutionTime currentExecutionTime) {
		// The exclusive-area entry is shown through PrintService rather than by reference name.
		return PrintService.instance.print(currentExecutionTime.getExclusiveAreaSection()) ;
	}

	/**
	 * Setter for "setExclusiveAreaSection"
	 */
	public void setExclusiveAreaSection(ExecutionTime currentExecutionTime, String currentString) {
		RunnableEntityCanEnterExclusiveArea run = getOrCreateObjectByReference(currentExecutionTime, currentString, RunnableEntityCanEnterExclusiveArea.class) ;
		// As with the runnable, the setter is skipped only when the same object comes back.
		if (run != currentExecutionTime.getExclusiveAreaSection())
			currentExecutionTime.setExclusiveAreaSection(run) ;
	}

	/**
	 * Insert Action for "getExclusiveAreaSection"
	 */
	public void exclusiveAreaSectionInsertAction(ExecutionTime currentExecutionTime) {
		List<RunnableEntityCanEnterExclusiveArea> allElements = new ArrayList<RunnableEntityCanEnterExclusiveArea>() ;
		// Gathers the exclusive-area entries of every runnable, in runnable order, into one flat
		// list.
		for (RunnableEntity run : currentExecutionTime.getResourceConsumption().getImplementation().getBehavior().getRunnables()) {
			allElements.addAll(run.getUsesExclusiveAreas()) ;
		}

		// List.remove drops only the first occurrence of the current entry.
		allElements.remove(currentExecutionTime.getExclusiveAreaSection()) ;
		// Labels in the pick list come from PrintService, matching the text the getter shows.
		ILabelProvider labelProvider = new DialogToolkit.LabelProvider() {
			/**
			 * Get the text associated with an object.
			 */
			@Override
			public String getText(Object element) {
				return PrintService.instance.print(element) ;
			}
		} ;
		// The labelled variant of the list dialog is used so that the entries show those printed
		// labels.
		RunnableEntityCanEnterExclusiveArea run = this.dialogUtil.inputfromlistp(allElements, "Can Enter Exclusive Areas", labelProvider) ;
		if (run!=null)
			currentExecutionTime.setExclusiveAreaSection(run) ;
	}

	/**
	 * Getter for "getAdditionalInformation"
	 */
	public String getAdditionalInformation(ExecutionTime currentExecutionTime) {
		// A missing hardware configuration reads as null and is not created here.
		if (currentExecutionTime.getHardwareConfiguration()==null)
			return null ;
		return currentExecutionTime.getHardwareConfiguration().getAdditionalInformation() ;
	}

	/**
	 * Setter for "setAdditionalInformation"
	 */
	public void setAdditionalInformation(ExecutionTime currentExecutionTime, String value) {
		if (currentExecutionTime.getHardwareConfiguration()==null){
			// The first write creates the hardware configuration, even when the value written is
			// null.
			currentExecutionTime.setHardwareConfiguration(Autosar21Factory.eINSTANCE.createHardwareConfiguration());
		}
		currentExecutionTime.getHardwareConfiguration().setAdditionalInformation(value) ;
	}

	/**
	 * Getter for "getProcessorMode"
	 */
	public String getProcessorMode(ExecutionTime currentExecutionTime) {
		// Reading never creates the configuration.
		if (currentExecutionTime.getHardwareConfiguration()==null)
			return null ;
		return currentExecutionTime.getHardwareConfiguration().getProcessorMode() ;
	}

	/**
	 * Setter for "setProcessorMode"
	 */
	public void setProcessorMode(ExecutionTime currentExecutionTime, String value) {
		if (currentExecutionTime.getHardwareConfiguration()==null){
			// The same lazy creation as in the other hardware setters, so any of the three may
			// come first.
			currentExecutionTime.setHardwareConfiguration(Autosar21Factory.eINSTANCE.createHardwareConfiguration());
		}
		currentExecutionTime.getHardwareConfiguration().setProcessorMode(value) ;
	}

	/**
	 * Getter for "getProcessorSpeed"
	 */
	public String getProcessorSpeed(ExecutionTime currentExecutionTime) {
		// Null when no hardware configuration exists yet.
		if (currentExecutionTime.getHardwareConfiguration()==null)
			return null ;
		return currentExecutionTime.getHardwareConfiguration().getProcessorSpeed() ;
	}

	/**
	 * Setter for "setProcessorSpeed"
	 */
	public void setProcessorSpeed(ExecutionTime currentExecutionTime, String value) {
		if (currentExecutionTime.getHardwareConfiguration()==null){
			// Creates the configuration when absent, then stores the speed text unparsed.
			currentExecutionTime.setHardwareConfiguration(Autosar21Factory.eINSTANCE.createHardwareConfiguration());
		}
		currentExecutionTime.getHardwareConfiguration().setProcessorSpeed(value) ;
	}

	/**
	 * Getter for "getInput"
	 */
	public String getInput(ExecutionTime currentExecutionTime) {
		// A missing software context reads as null.
		if (currentExecutionTime.getSoftwareContext()==null)
			return null ;
		return currentExecutionTime.getSoftwareContext().getInput() ;
	}

	/**
	 * Setter for "setInput"
	 */
	public void setInput(ExecutionTime currentExecutionTime, String value) {
		if (currentExecutionTime.getSoftwareContext()==null){
			// The first write creates the software context that the input and state fields share.
			currentExecutionTime.setSoftwareContext(Autosar21Factory.eINSTANCE.createSoftwareContext());
		}
		currentExecutionTime.getSoftwareContext().setInput(value) ;
	}

	/**
	 * Getter for "getState"
	 */
	public String getState(ExecutionTime currentExecutionTime) {
		// Null when no software context exists yet.
		if (currentExecutionTime.getSoftwareContext()==null)
			return null ;
		return currentExecutionTime.getSoftwareContext().getState() ;
	}

	/**
	 * Setter for "setState"
	 */
	public void setState(ExecutionTime currentExecutionTime, String value) {
		if (currentExecutionTime.getSoftwareContext()==null){
			// Creates the context if needed, so the state can be set before or after the input.
			currentExecutionTime.setSoftwareContext(Autosar21Factory.eINSTANCE.createSoftwareContext());
		}
		currentExecutionTime.getSoftwareContext().setState(value) ;
	}

}
