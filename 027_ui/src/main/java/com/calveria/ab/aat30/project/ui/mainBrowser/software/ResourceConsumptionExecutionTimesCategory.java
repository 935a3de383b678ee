/*
 * Folder node under a resource consumption that lists its execution times and offers five create
 * actions, one per execution time kind. Each creator follows the same steps: the factory makes the
 * object, a short-name field is built from the object's current name and the existing execution
 * times, the field is wrapped in a ShortNameCompositeField and shown in a dialog, and then the
 * name is set, identifiers are computed, the object is appended and revealed. The resource
 * consumption's execution time list is the shared state: getChildren returns it and every creator
 * appends to it.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.commonstructure.resourceconsumption.ResourceConsumption;
import autosar3x.commonstructure.resourceconsumption.executiontime.ExecutionTime;
import autosar3x.commonstructure.resourceconsumption.executiontime.ExecutiontimeFactory;
import autosar3x.commonstructure.resourceconsumption.executiontime.MeasuredExecutionTime;
import autosar3x.commonstructure.resourceconsumption.executiontime.RoughEstimateOfExecutionTime;
import autosar3x.commonstructure.resourceconsumption.executiontime.SimulatedExecutionTime;
import autosar3x.commonstructure.resourceconsumption.executiontime.WorstCaseExecutionTime;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

/**
 * The parent string equals ResourceConsumptionItem.ID, which is how this folder is attached under
 * resource consumption nodes.
 */
@Tree(parents = "com.calveria.ab.aat30.ui.mainBrowser.software.ResourceConsumptionItem")
public class ResourceConsumptionExecutionTimesCategory extends
		AbstractItem {
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.ResourceConsumptionExecutionTimesCategory";

	/**
	 * The argument is the ResourceConsumption itself, not a separate category object, as the cast
	 * shows.
	 */
	public Collection<?> getChildren(Object resourceConsumptionObject) {
		ResourceConsumption resourceConsumption = (ResourceConsumption) resourceConsumptionObject;
		return resourceConsumption.getExecutionTimes();
	}

	@Override
	public List<IAction> getActions(Object resourceConsumptionObject) {
		// Each second argument names one create method below, including the spelling
		// createRoughestEstimateofExecutionTime, so renaming a method means editing its string
		// here.
		return Arrays.asList(action("Create Execution Time",
				"createExecutionTime"),action("Create Measured Execution Time",
						"createMeasuredExecutionTime"),action("Create Roughest Estimate of Execution Time",
								"createRoughestEstimateofExecutionTime"),action("Create Simulated Execution Time",
										"createSimulatedExecutionTime"),action("Create Worst Case Execution Time",
												"createWorstCaseExecutionTime"));
	}

	/**
	 * Creates a plain ExecutionTime; the other four methods repeat these steps for their own
	 * subtypes.
	 */
	public void createExecutionTime(ResourceConsumption currentResourceConsumption) throws OperationCanceledException {
		ExecutionTime newExecutionTime = ExecutiontimeFactory.eINSTANCE.createExecutionTime();
			  	// The field gets the new object's current short name and the existing execution
			  	// times list, which are the siblings the new name sits beside.
			  	TextField fShortName = UiUtil.createShortNameTextField(newExecutionTime.getShortName(),
	  					currentResourceConsumption.getExecutionTimes());				  
	  		// Combines the new object, its owner, the name field and this item into the single
	  		// field that the dialog shows.
	  		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newExecutionTime, currentResourceConsumption, fShortName, this);
	  		openDialog(CREATE_DLG, "Create Execution Time", new IField[]{shortNameAndPackageFields});				
	  		// The name is read only after the dialog returns, so it is the value the user
	  		// confirmed.
	  		newExecutionTime.setShortName(shortNameAndPackageFields.getValue());
		// Runs after the short name is set so that it works from the chosen name.
		IdentifiableUtil30.computeIdentifiers(newExecutionTime);
		// Appending to this list is what makes the object show up through getChildren.
		currentResourceConsumption.getExecutionTimes().add(newExecutionTime);
		showObjectsInView(Collections.singleton(newExecutionTime));
	}

	
	
	/**
	 * Same steps as createExecutionTime, for MeasuredExecutionTime.
	 */
	public void createMeasuredExecutionTime(ResourceConsumption currentResourceConsumption) throws OperationCanceledException {
		MeasuredExecutionTime newMeasuredExecutionTime = ExecutiontimeFactory.eINSTANCE.createMeasuredExecutionTime();
			  	TextField fShortName = UiUtil.createShortNameTextField(newMeasuredExecutionTime.getShortName(),
	  					currentResourceConsumption.getExecutionTimes());				  
	  		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newMeasuredExecutionTime, currentResourceConsumption, fShortName, this);
	  		openDialog(CREATE_DLG, "Create Measured Execution Time", new IField[]{shortNameAndPackageFields});				
	  		newMeasuredExecutionTime.setShortName(shortNameAndPackageFields.getValue());
		IdentifiableUtil30.computeIdentifiers(newMeasuredExecutionTime);
		currentResourceConsumption.getExecutionTimes().add(newMeasuredExecutionTime);
		showObjectsInView(Collections.singleton(newMeasuredExecutionTime));
	}

	
	
	/**
	 * Same steps as createExecutionTime, for RoughEstimateOfExecutionTime; the method name and
	 * dialog title say Roughest.
	 */
	public void createRoughestEstimateofExecutionTime(ResourceConsumption currentResourceConsumption) throws OperationCanceledException {
		RoughEstimateOfExecutionTime newRoughEstimateOfExecutionTime = ExecutiontimeFactory.eINSTANCE.createRoughEstimateOfExecutionTime();
			  	TextField fShortName = UiUtil.createShortNameTextField(newRoughEstimateOfExecutionTime.getShortName(),
	  					currentResourceConsumption.getExecutionTimes());				  
	  		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newRoughEstimateOfExecutionTime, currentResourceConsumption, fShortName, this);
	  		openDialog(CREATE_DLG, "Create Roughest Estimate of Execution Time", new IField[]{shortNameAndPackageFields});				
	  		newRoughEstimateOfExecutionTime.setShortName(shortNameAndPackageFields.getValue());
		IdentifiableUtil30.computeIdentifiers(newRoughEstimateOfExecutionTime);
		currentResourceConsumption.getExecutionTimes().add(newRoughEstimateOfExecutionTime);
		showObjectsInView(Collections.singleton(newRoughEstimateOfExecutionTime));
	}

	
	
	/**
	 * Same steps as createExecutionTime, for SimulatedExecutionTime.
	 */
	public void createSimulatedExecutionTime(ResourceConsumption currentResourceConsumption) throws OperationCanceledException {
		SimulatedExecutionTime newSimulatedExecutionTime = ExecutiontimeFactory.eINSTANCE.createSimulatedExecutionTime();
			  	TextField fShortName = UiUtil.createShortNameTextField(newSimulatedExecutionTime.getShortName(),
	  					currentResourceConsumption.getExecutionTimes());				  
	  		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newSimulatedExecutionTime, currentResourceConsumption, fShortName, this);
	  		openDialog(CREATE_DLG, "Create Simulated Execution Time", new IField[]{shortNameAndPackageFields});				
	  		newSimulatedExecutionTime.setShortName(shortNameAndPackageFields.getValue());
		IdentifiableUtil30.computeIdentifiers(newSimulatedExecutionTime);
		currentResourceConsumption.getExecutionTimes().add(newSimulatedExecutionTime);
		showObjectsInView(Collections.singleton(newSimulatedExecutionTime));
	}

	
	
	/**
	 * Same steps as createExecutionTime, for WorstCaseExecutionTime.
	 */
	public void createWorstCaseExecutionTime(ResourceConsumption currentResourceConsumption) throws OperationCanceledException {
		WorstCaseExecutionTime newWorstCaseExecutionTime = ExecutiontimeFactory.eINSTANCE.createWorstCaseExecutionTime();
			  	TextField fShortName = UiUtil.createShortNameTextField(newWorstCaseExecutionTime.getShortName(),
	  					currentResourceConsumption.getExecutionTimes());				  
	  		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newWorstCaseExecutionTime, currentResourceConsumption, fShortName, this);
	  		openDialog(CREATE_DLG, "Create Worst Case Execution Time", new IField[]{shortNameAndPackageFields});				
	  		newWorstCaseExecutionTime.setShortName(shortNameAndPackageFields.getValue());
		IdentifiableUtil30.computeIdentifiers(newWorstCaseExecutionTime);
		currentResourceConsumption.getExecutionTimes().add(newWorstCaseExecutionTime);
		showObjectsInView(Collections.singleton(newWorstCaseExecutionTime));
	}

	
	
	@Override
	public String getImageName(Object element) {
		// The element is ignored; the same folder icon is used by the other resource consumption
		// categories here.
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		// Fixed label, whatever resource consumption is under it.
		return "Execution Times";
	}
}
