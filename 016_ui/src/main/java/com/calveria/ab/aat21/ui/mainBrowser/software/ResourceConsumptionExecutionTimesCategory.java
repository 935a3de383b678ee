/*
 * Category node under a resource consumption that lists its execution times and creates one of
 * five kinds. Each create method follows the same steps: the factory makes the object, a
 * short-name dialog seeded with its default name runs, the name is applied and identifiers
 * computed, and the object is added to the execution times list and shown. A cancelled dialog
 * stops before the list is touched.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.swcomponent.resources.ResourceConsumption;
import autosar21.swcomponent.resources.executiontime.ExecutionTime;
import autosar21.swcomponent.resources.executiontime.ExecutiontimeFactory;
import autosar21.swcomponent.resources.executiontime.MeasuredExecutionTime;
import autosar21.swcomponent.resources.executiontime.RoughEstimateOfExecutionTime;
import autosar21.swcomponent.resources.executiontime.SimulatedExecutionTime;
import autosar21.swcomponent.resources.executiontime.WorstCaseExecutionTime;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class ResourceConsumptionExecutionTimesCategory extends AbstractItem
{

	@Override
	public Collection<?> getChildren(Object resourceConsumptionObject)
	{
		ResourceConsumption resourceConsumption = (ResourceConsumption) resourceConsumptionObject;
		// The live list is returned, so additions made by the create methods show up directly.
		return resourceConsumption.getExecutionTimes();
	}

	@Override
	public List<IAction> getActions(Object resourceConsumptionObject)
	{
		// The second argument of each action must match a method name below exactly, including the
		// spelling "createRoughestEstimateofExecutionTime".
		return Arrays.asList(new IAction[] { action("Create Execution Time", "createExecutionTime"), action("Create Measured Execution Time", "createMeasuredExecutionTime"),
				action("Create Roughest Estimate of Execution Time", "createRoughestEstimateofExecutionTime"), action("Create Simulated Execution Time", "createSimulatedExecutionTime"),
				action("Create Worst Case Execution Time", "createWorstCaseExecutionTime") });
	}

	public void createExecutionTime(ResourceConsumption currentResourceConsumption) throws OperationCanceledException
	{
		ExecutionTime newExecutionTime = ExecutiontimeFactory.eINSTANCE.createExecutionTime();
		// The field receives the existing execution times, so the new name is checked against its
		// siblings.
		TextField fShortName = UiUtil.createShortNameTextField(newExecutionTime.getShortName(), currentResourceConsumption.getExecutionTimes());
		openDialog(CREATE_DLG, "Create Execution Time", new IField[] { fShortName });
		newExecutionTime.setShortName(fShortName.getValue());
		// Identifiers are computed after the chosen name is set and before the object joins the
		// list.
		IdentifiableUtil21.computeIdentifiers(newExecutionTime);
		// Adding to the containment list is what links the new execution time into the model.
		currentResourceConsumption.getExecutionTimes().add(newExecutionTime);
		showObjectsInView(Collections.singleton(newExecutionTime));
	}

	public void createMeasuredExecutionTime(ResourceConsumption currentResourceConsumption) throws OperationCanceledException
	{
		// The same steps as the base kind, with a measured execution time object.
		MeasuredExecutionTime newMeasuredExecutionTime = ExecutiontimeFactory.eINSTANCE.createMeasuredExecutionTime();
		TextField fShortName = UiUtil.createShortNameTextField(newMeasuredExecutionTime.getShortName(), currentResourceConsumption.getExecutionTimes());
		openDialog(CREATE_DLG, "Create Measured Execution Time", new IField[] { fShortName });
		newMeasuredExecutionTime.setShortName(fShortName.getValue());
		IdentifiableUtil21.computeIdentifiers(newMeasuredExecutionTime);
		currentResourceConsumption.getExecutionTimes().add(newMeasuredExecutionTime);
		showObjectsInView(Collections.singleton(newMeasuredExecutionTime));
	}

	public void createRoughestEstimateofExecutionTime(ResourceConsumption currentResourceConsumption) throws OperationCanceledException
	{
		// The same steps as the base kind, with a rough estimate object. The menu label says
		// "Roughest", but the created type is `RoughEstimateOfExecutionTime`.
		RoughEstimateOfExecutionTime newRoughEstimateOfExecutionTime = ExecutiontimeFactory.eINSTANCE.createRoughEstimateOfExecutionTime();
		TextField fShortName = UiUtil.createShortNameTextField(newRoughEstimateOfExecutionTime.getShortName(), currentResourceConsumption.getExecutionTimes());
		openDialog(CREATE_DLG, "Create Roughest Estimate of Execution Time", new IField[] { fShortName });
		newRoughEstimateOfExecutionTime.setShortName(fShortName.getValue());
		IdentifiableUtil21.computeIdentifiers(newRoughEstimateOfExecutionTime);
		currentResourceConsumption.getExecutionTimes().add(newRoughEstimateOfExecutionTime);
		showObjectsInView(Collections.singleton(newRoughEstimateOfExecutionTime));
	}

	public void createSimulatedExecutionTime(ResourceConsumption currentResourceConsumption) throws OperationCanceledException
	{
		// The same steps as the base kind, with a simulated execution time object.
		SimulatedExecutionTime newSimulatedExecutionTime = ExecutiontimeFactory.eINSTANCE.createSimulatedExecutionTime();
		TextField fShortName = UiUtil.createShortNameTextField(newSimulatedExecutionTime.getShortName(), currentResourceConsumption.getExecutionTimes());
		openDialog(CREATE_DLG, "Create Simulated Execution Time", new IField[] { fShortName });
		newSimulatedExecutionTime.setShortName(fShortName.getValue());
		IdentifiableUtil21.computeIdentifiers(newSimulatedExecutionTime);
		currentResourceConsumption.getExecutionTimes().add(newSimulatedExecutionTime);
		showObjectsInView(Collections.singleton(newSimulatedExecutionTime));
	}

	public void createWorstCaseExecutionTime(ResourceConsumption currentResourceConsumption) throws OperationCanceledException
	{
		// The same steps as the base kind, with a worst case execution time object.
		WorstCaseExecutionTime newWorstCaseExecutionTime = ExecutiontimeFactory.eINSTANCE.createWorstCaseExecutionTime();
		TextField fShortName = UiUtil.createShortNameTextField(newWorstCaseExecutionTime.getShortName(), currentResourceConsumption.getExecutionTimes());
		openDialog(CREATE_DLG, "Create Worst Case Execution Time", new IField[] { fShortName });
		newWorstCaseExecutionTime.setShortName(fShortName.getValue());
		IdentifiableUtil21.computeIdentifiers(newWorstCaseExecutionTime);
		currentResourceConsumption.getExecutionTimes().add(newWorstCaseExecutionTime);
		// Only the new object is passed on, so the view reveals that single item.
		showObjectsInView(Collections.singleton(newWorstCaseExecutionTime));
	}

}
