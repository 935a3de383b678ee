package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.commonstructure.resourceconsumption.ResourceConsumption;
import autosar3x.commonstructure.resourceconsumption.executiontime.ExecutionTime;
import autosar3x.commonstructure.resourceconsumption.executiontime.ExecutiontimeFactory;
import autosar3x.commonstructure.resourceconsumption.executiontime.MeasuredExecutionTime;
import autosar3x.commonstructure.resourceconsumption.executiontime.RoughEstimateOfExecutionTime;
import autosar3x.commonstructure.resourceconsumption.executiontime.SimulatedExecutionTime;
import autosar3x.commonstructure.resourceconsumption.executiontime.WorstCaseExecutionTime;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

/**
 * This class describes the actions of the execution times of a ResourceConsumption object.
 */
public class ResourceConsumptionExecutionTimesCategory extends AbstractItem {

	/**
	 * All execution time kinds share one list on the resource consumption and are returned
	 * directly, in list order.
	 */
	public Collection<?> getChildren(Object resourceConsumptionObject) {
		ResourceConsumption resourceConsumption = (ResourceConsumption) resourceConsumptionObject;
		return resourceConsumption.getExecutionTimes();
	}
	
	/**
	 * Each second argument must match a method name below exactly, including the spelling
	 * "createRoughestEstimateofExecutionTime".
	 */
	@Override
	public List<IAction> getActions(Object resourceConsumptionObject) {
		
		return Arrays.asList(new IAction[] {
				action("Create Execution Time", 					"createExecutionTime"),
				action("Create Measured Execution Time", 			"createMeasuredExecutionTime"),
				action("Create Roughest Estimate of Execution Time","createRoughestEstimateofExecutionTime"),
				action("Create Simulated Execution Time", 			"createSimulatedExecutionTime"),
				action("Create Worst Case Execution Time", 			"createWorstCaseExecutionTime")
		});
	}
	
	/**
	 * Creates the ExecutionTime as a new child of a ResourceConsumption
	 *
	 * @param currentResourceConsumption
	 */
	public void createExecutionTime(ResourceConsumption currentResourceConsumption) throws OperationCanceledException {
		// Creates the new object
		ExecutionTime newExecutionTime = ExecutiontimeFactory.eINSTANCE.createExecutionTime();

        // Create the dialog box
        TextField fShortName = UiUtil.createShortNameTextField(newExecutionTime.getShortName(), currentResourceConsumption.getExecutionTimes());

        // The object is created before the dialog because its default short name seeds the field,
        // checked against the existing execution times. On cancel it is never linked, and the
        // model stays unchanged.
        openDialog(CREATE_DLG, "Create Execution Time", new IField[] {fShortName}); //$NON-NLS-1$
        newExecutionTime.setShortName(fShortName.getValue());
        // Identifiers are computed only after the chosen short name is set, the same order every
        // creator here uses.
        IdentifiableUtil30.computeIdentifiers(newExecutionTime);
        
        // Link the new object
        currentResourceConsumption.getExecutionTimes().add(newExecutionTime);

        // Select and scroll to the new object and open it in the properties view
        showObjectsInView(Collections.singleton(newExecutionTime));
     }

	/**
	 * Creates the MeasuredExecutionTime as a new child of a ResourceConsumption
	 *
	 * @param currentResourceConsumption
	 */
	public void createMeasuredExecutionTime(ResourceConsumption currentResourceConsumption) throws OperationCanceledException {
		// Creates the new object
		MeasuredExecutionTime newMeasuredExecutionTime = ExecutiontimeFactory.eINSTANCE.createMeasuredExecutionTime();

        // Create the dialog box
        TextField fShortName = UiUtil.createShortNameTextField(newMeasuredExecutionTime.getShortName(), currentResourceConsumption.getExecutionTimes());

        // Same flow as createExecutionTime: on cancel the measured object is dropped without being
        // linked.
        openDialog(CREATE_DLG, "Create Measured Execution Time", new IField[] {fShortName}); //$NON-NLS-1$
        newMeasuredExecutionTime.setShortName(fShortName.getValue());
        // This runs after the short name is set and before the object is added to the list.
        IdentifiableUtil30.computeIdentifiers(newMeasuredExecutionTime);
        
        // Link the new object
        currentResourceConsumption.getExecutionTimes().add(newMeasuredExecutionTime);

        // Select and scroll to the new object and open it in the properties view
        showObjectsInView(Collections.singleton(newMeasuredExecutionTime));
     }
	

	/**
	 * Creates the RoughEstimateOfExecutionTime as a new child of a ResourceConsumption
	 *
	 * @param currentResourceConsumption
	 */
	public void createRoughestEstimateofExecutionTime(ResourceConsumption currentResourceConsumption) throws OperationCanceledException {
		// Creates the new object
		RoughEstimateOfExecutionTime newRoughEstimateOfExecutionTime = ExecutiontimeFactory.eINSTANCE.createRoughEstimateOfExecutionTime();
		
        // Create the dialog box
        TextField fShortName = UiUtil.createShortNameTextField(newRoughEstimateOfExecutionTime.getShortName(), currentResourceConsumption.getExecutionTimes());

        // The dialog title matches the action label, not the class name
        // RoughEstimateOfExecutionTime.
        openDialog(CREATE_DLG, "Create Roughest Estimate of Execution Time", new IField[] {fShortName}); //$NON-NLS-1$
        newRoughEstimateOfExecutionTime.setShortName(fShortName.getValue());
        // This runs after the short name is set and before the object is added to the list.
        IdentifiableUtil30.computeIdentifiers(newRoughEstimateOfExecutionTime);

        // Link the new object
        currentResourceConsumption.getExecutionTimes().add(newRoughEstimateOfExecutionTime);

        // Select and scroll to the new object and open it in the properties view
        showObjectsInView(Collections.singleton(newRoughEstimateOfExecutionTime));
     }
	

	/**
	 * Creates the SimulatedExecutionTime as a new child of a ResourceConsumption
	 *
	 * @param currentResourceConsumption
	 */
	public void createSimulatedExecutionTime(ResourceConsumption currentResourceConsumption) throws OperationCanceledException {
		// Creates the new object
		SimulatedExecutionTime newSimulatedExecutionTime = ExecutiontimeFactory.eINSTANCE.createSimulatedExecutionTime();
		
        // Create the dialog box
        TextField fShortName = UiUtil.createShortNameTextField(newSimulatedExecutionTime.getShortName(), currentResourceConsumption.getExecutionTimes());

        // On cancel the simulated object is dropped without being linked.
        openDialog(CREATE_DLG, "Create Simulated Execution Time", new IField[] {fShortName}); //$NON-NLS-1$
        newSimulatedExecutionTime.setShortName(fShortName.getValue());
        // This runs after the short name is set and before the object is added to the list.
        IdentifiableUtil30.computeIdentifiers(newSimulatedExecutionTime);

        // Link the new object
        currentResourceConsumption.getExecutionTimes().add(newSimulatedExecutionTime);

        // Select and scroll to the new object and open it in the properties view
        showObjectsInView(Collections.singleton(newSimulatedExecutionTime));
     }
	

	/**
	 * Creates the WorstCaseExecutionTime as a new child of a ResourceConsumption
	 *
	 * @param currentResourceConsumption
	 */
	public void createWorstCaseExecutionTime(ResourceConsumption currentResourceConsumption) throws OperationCanceledException {
		// Creates the new object
		WorstCaseExecutionTime newWorstCaseExecutionTime = ExecutiontimeFactory.eINSTANCE.createWorstCaseExecutionTime();
		
        // Create the dialog box
        TextField fShortName = UiUtil.createShortNameTextField(newWorstCaseExecutionTime.getShortName(), currentResourceConsumption.getExecutionTimes());

        // On cancel the worst case object is dropped without being linked.
        openDialog(CREATE_DLG, "Create Worst Case Execution Time", new IField[] {fShortName}); //$NON-NLS-1$
        newWorstCaseExecutionTime.setShortName(fShortName.getValue());
        // This runs after the short name is set and before the object is added to the list.
        IdentifiableUtil30.computeIdentifiers(newWorstCaseExecutionTime);

        // Link the new object
        currentResourceConsumption.getExecutionTimes().add(newWorstCaseExecutionTime);

        // Select and scroll to the new object and open it in the properties view
        showObjectsInView(Collections.singleton(newWorstCaseExecutionTime));
     }
	
}
