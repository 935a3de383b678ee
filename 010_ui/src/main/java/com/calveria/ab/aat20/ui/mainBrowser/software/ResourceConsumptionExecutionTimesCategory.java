/*
 * Shows a resource consumption's execution times as a tree category and offers five create
 * actions, one per execution-time kind. Every create method follows one sequence: it makes the
 * object through ExecutiontimeFactory and seeds a short-name field with that object's current name
 * and the existing execution times. It then opens the create dialog, sets the name, computes
 * identifiers, appends the object to the consumption's execution times and shows it. The five
 * methods differ only in the factory call and the dialog title.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import autosar20.swcomponent.resources.ResourceConsumption;
import autosar20.swcomponent.resources.executiontime.ExecutionTime;
import autosar20.swcomponent.resources.executiontime.ExecutiontimeFactory;
import autosar20.swcomponent.resources.executiontime.MeasuredExecutionTime;
import autosar20.swcomponent.resources.executiontime.RoughEstimateOfExecutionTime;
import autosar20.swcomponent.resources.executiontime.SimulatedExecutionTime;
import autosar20.swcomponent.resources.executiontime.WorstCaseExecutionTime;

import com.calveria.ab.common20.ui.treeitems.AbstractItem;
import com.calveria.ab.common20.ui.treeitems.UiUtil;
import com.calveria.ab.common20.utils.IdentifiableUtil20;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class ResourceConsumptionExecutionTimesCategory extends AbstractItem {

	@Override
	public Collection<?> getChildren(Object resourceConsumptionObject) {
		
		ResourceConsumption resourceConsumption = (ResourceConsumption) resourceConsumptionObject;
		
		// Returned straight from the model, so the category's children are the consumption's
		// execution times of all five kinds.
		return resourceConsumption.getExecutionTimes();
	}

	@Override
	public List<IAction> getActions(Object resourceConsumptionObject) {
		// Each second argument equals the name of a create method below that takes a
		// ResourceConsumption.
		return Arrays.asList(
				action("Create Execution Time", "createExecutionTime"),
				action("Create Measured Execution Time", "createMeasuredExecutionTime"),
				action("Create Roughest Estimate of Execution Time", "createRoughestEstimateofExecutionTime"),
				action("Create Simulated Execution Time", "createSimulatedExecutionTime"),
				action("Create Worst Case Execution Time", "createWorstCaseExecutionTime")
			);
	}
	
	public void createExecutionTime(ResourceConsumption currentResourceConsumption) throws OperationCanceledException {
		
		// The object exists before the dialog so its factory-assigned short name can prefill the
		// field, but it is not yet part of the model.
		ExecutionTime newExecutionTime = ExecutiontimeFactory.eINSTANCE.createExecutionTime();
		
		TextField fShortName = UiUtil.createShortNameTextField(newExecutionTime.getShortName(), 
							                                   currentResourceConsumption.getExecutionTimes());
		
		IField[] fields = {fShortName};
		
		// If openDialog throws OperationCanceledException, it propagates from here and the new
		// object is never added.
		openDialog(CREATE_DLG, "Create Execution Time", fields);

		newExecutionTime.setShortName(fShortName.getValue());
		// Called after the entered name is set and before the object joins the list, the same
		// order every create method in this class keeps.
		IdentifiableUtil20.computeIdentifiers(newExecutionTime);

		// Appending to the consumption's execution-time list places the object under the
		// consumption; showObjectsInView then receives a one-element set holding only it.
		currentResourceConsumption.getExecutionTimes().add(newExecutionTime);
		
		showObjectsInView(Collections.singleton(newExecutionTime));
	}
	
	public void createMeasuredExecutionTime(ResourceConsumption currentResourceConsumption) throws OperationCanceledException {
		
		// Same sequence as createExecutionTime, producing a MeasuredExecutionTime under its own
		// dialog title.
		MeasuredExecutionTime newMeasuredExecutionTime = ExecutiontimeFactory.eINSTANCE.createMeasuredExecutionTime();
		
		TextField fShortName = UiUtil.createShortNameTextField(newMeasuredExecutionTime.getShortName(), 
	                                                                      currentResourceConsumption.getExecutionTimes());

		IField[] fields = {fShortName};

		openDialog(CREATE_DLG, "Create Measured Execution Time", fields);

		newMeasuredExecutionTime.setShortName(fShortName.getValue());
		IdentifiableUtil20.computeIdentifiers(newMeasuredExecutionTime);
		// Measured, simulated, worst-case and rough-estimate entries all go into the same
		// getExecutionTimes() list as plain execution times.
		currentResourceConsumption.getExecutionTimes().add(newMeasuredExecutionTime);

		showObjectsInView(Collections.singleton(newMeasuredExecutionTime));
	}

	public void createRoughestEstimateofExecutionTime(ResourceConsumption currentResourceConsumption) throws OperationCanceledException {
			
		// Same sequence again, creating a RoughEstimateOfExecutionTime.
		RoughEstimateOfExecutionTime newRoughEstimateOfExecutionTime = ExecutiontimeFactory.eINSTANCE.createRoughEstimateOfExecutionTime();
		
		TextField fShortName = UiUtil.createShortNameTextField(newRoughEstimateOfExecutionTime.getShortName(), 
				                                               currentResourceConsumption.getExecutionTimes());
		
		IField[] fields = {fShortName};
		
		openDialog(CREATE_DLG, "Create Roughest Estimate of Execution Time", fields);

		newRoughEstimateOfExecutionTime.setShortName(fShortName.getValue());
		IdentifiableUtil20.computeIdentifiers(newRoughEstimateOfExecutionTime);
		currentResourceConsumption.getExecutionTimes().add(newRoughEstimateOfExecutionTime);

		showObjectsInView(Collections.singleton(newRoughEstimateOfExecutionTime));
	}

	public void createSimulatedExecutionTime(ResourceConsumption currentResourceConsumption) throws OperationCanceledException {
	
		// Same sequence again, creating a SimulatedExecutionTime.
		SimulatedExecutionTime newSimulatedExecutionTime = ExecutiontimeFactory.eINSTANCE.createSimulatedExecutionTime();
		
		TextField fShortName = UiUtil.createShortNameTextField(newSimulatedExecutionTime.getShortName(), 
				                                               currentResourceConsumption.getExecutionTimes());
	
		IField[] fields = {fShortName};
		
		openDialog(CREATE_DLG, "Create Simulated Execution Time", fields);

		newSimulatedExecutionTime.setShortName(fShortName.getValue());
		IdentifiableUtil20.computeIdentifiers(newSimulatedExecutionTime);
		currentResourceConsumption.getExecutionTimes().add(newSimulatedExecutionTime);
		
		showObjectsInView(Collections.singleton(newSimulatedExecutionTime));
	}

	public void createWorstCaseExecutionTime(ResourceConsumption currentResourceConsumption) throws OperationCanceledException {
		
		// Same sequence again, creating a WorstCaseExecutionTime.
		WorstCaseExecutionTime newWorstCaseExecutionTime = ExecutiontimeFactory.eINSTANCE.createWorstCaseExecutionTime();
		
		TextField fShortName = UiUtil.createShortNameTextField(newWorstCaseExecutionTime.getShortName(), 
                											   currentResourceConsumption.getExecutionTimes());

		IField[] fields = {fShortName};
		
		openDialog(CREATE_DLG, "Create Worst Case Execution Time", fields);

		newWorstCaseExecutionTime.setShortName(fShortName.getValue());
		IdentifiableUtil20.computeIdentifiers(newWorstCaseExecutionTime);
		currentResourceConsumption.getExecutionTimes().add(newWorstCaseExecutionTime);

		showObjectsInView(Collections.singleton(newWorstCaseExecutionTime));
	}
}
