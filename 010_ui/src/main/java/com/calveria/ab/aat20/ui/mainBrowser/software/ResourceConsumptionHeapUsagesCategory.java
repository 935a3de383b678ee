/*
 * Shows a resource consumption's heap usages as a tree category with three create actions:
 * measured, rough-estimate and worst-case heap usage. Each action lists the ECUs found under the
 * AUTOSAR root reached from the consumption's implementation and requires a selection through a
 * validator. After the dialog it either reports that no ECU was chosen or sets the ECU, appends
 * the usage to the heap-usage list and shows it. Unlike the other categories, these actions set no
 * short name and compute no identifiers.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import autosar20.ecuresource.ECU;
import autosar20.swcomponent.resources.ResourceConsumption;
import autosar20.swcomponent.resources.heapusage.HeapusageFactory;
import autosar20.swcomponent.resources.heapusage.MeasuredHeapUsage;
import autosar20.swcomponent.resources.heapusage.RoughEstimateHeapUsage;
import autosar20.swcomponent.resources.heapusage.WorstCaseHeapUsage;

import com.calveria.ab.common20.ui.treeitems.AbstractItem;
import com.calveria.ab.common20.utils.ARPackageUtil;
import com.calveria.ab.common20.utils.IdentifiableUtil20;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.validators.ValueValidator;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.MessageDialog;

public class ResourceConsumptionHeapUsagesCategory extends AbstractItem {

	@Override
	public Collection<?> getChildren(Object resourceConsumptionObject) {
		
		ResourceConsumption resourceConsumption = (ResourceConsumption) resourceConsumptionObject;
		
		return resourceConsumption.getHeapUsages();
	}

	@Override
	public List<IAction> getActions(Object resourceConsumptionObject) {
		// The labels say Roughest while the model type is RoughEstimateHeapUsage; each second
		// argument equals a create method name below.
		return Arrays.asList(
				action("Create Measured Heap Usage", "createMeasuredHeapUsage"),
				action("Create Roughest Estimate Heap Usage", "createRoughestEstimateHeapUsage"),
				action("Create Worst Case Heap Usage", "createWorstCaseHeapUsage")
			);
	}
	
	public void createMeasuredHeapUsage(ResourceConsumption currentResourceConsumption) throws OperationCanceledException {
		
		// Created before the dialog but added only in the ECU branch, so a dialog exception or a
		// missing ECU leaves it unattached.
		MeasuredHeapUsage newMeasuredHeapUsage = HeapusageFactory.eINSTANCE.createMeasuredHeapUsage();
		
		ECU ecu = null;
		// The list comes from the AUTOSAR object of the root package holding the implementation,
		// so ECUs from anywhere under that root are offered; the anonymous subclass labels each
		// entry by its short name.
		ListField<ECU> fECUs = new ListField<ECU>("ECUs", ARPackageUtil.getAllElements(IdentifiableUtil20.getRootPackage(currentResourceConsumption.getImplementation()).getAUTOSAR(), ECU.class)) {
			@Override
			public String getText(ECU e) {
				return e.getShortName();
			}
		};
		// The validator ignores its value argument and tests fECUs.getSelection() instead,
		// reporting this error message while nothing is selected.
		fECUs.setValidator(new ValueValidator<List<ECU>>("Ecu is mandatory", IMessageProvider.ERROR) {

			@Override
			public boolean isValid(List<ECU> value) {
				if (fECUs.getSelection() != null) {
					return true;
				} else {
					return false;
				}
			}
		});
		IField[] fields = {fECUs};
		
		openDialog(CREATE_DLG, "Create Measured Heap Usage", fields);

		// The selection is read again after the dialog; a null result shows an information box
		// with no parent shell and returns without touching the model.
		ecu = fECUs.getSelection();
		if (ecu == null) {
			MessageDialog.openInformation(null, "Info", "no ECU : action canceled");
		} else {
			// The ECU is set before the usage is appended, so this usage never sits in the list
			// without its ECU.
			newMeasuredHeapUsage.setEcu(ecu);
			currentResourceConsumption.getHeapUsages().add(newMeasuredHeapUsage);
			showObjectsInView(Collections.singleton(newMeasuredHeapUsage));
		}
	}

	public void createRoughestEstimateHeapUsage(ResourceConsumption currentResourceConsumption) throws OperationCanceledException {
			
		RoughEstimateHeapUsage newRoughEstimateHeapUsage = HeapusageFactory.eINSTANCE.createRoughEstimateHeapUsage();
		
		ECU ecu = null;
		// Same ECU list, label and validator as createMeasuredHeapUsage, here for a
		// RoughEstimateHeapUsage.
		ListField<ECU> fECUs = new ListField<ECU>("ECUs", ARPackageUtil.getAllElements(IdentifiableUtil20.getRootPackage(currentResourceConsumption.getImplementation()).getAUTOSAR(), ECU.class)) {
			@Override
			public String getText(ECU e) {
				return e.getShortName();
			}
		};
		fECUs.setValidator(new ValueValidator<List<ECU>>("Ecu is mandatory", IMessageProvider.ERROR) {

			@Override
			public boolean isValid(List<ECU> value) {
				if (fECUs.getSelection() != null) {
					return true;
				} else {
					return false;
				}
			}
		});
		IField[] fields = {fECUs};
		
		openDialog(CREATE_DLG, "Create Roughest Estimate Heap Usage", fields);

		ecu = fECUs.getSelection();
		if (ecu == null) {
			MessageDialog.openInformation(null, "Info", "no ECU : action canceled");
		} else {
			newRoughEstimateHeapUsage.setEcu(ecu);
			currentResourceConsumption.getHeapUsages().add(newRoughEstimateHeapUsage);

			showObjectsInView(Collections.singleton(newRoughEstimateHeapUsage));
		}
	}

	public void createWorstCaseHeapUsage(ResourceConsumption currentResourceConsumption) throws OperationCanceledException {
		
		WorstCaseHeapUsage newWorstCaseHeapUsage = HeapusageFactory.eINSTANCE.createWorstCaseHeapUsage();
		
		ECU ecu = null;
		// Same ECU list, label and validator again, here for a WorstCaseHeapUsage.
		ListField<ECU> fECUs = new ListField<ECU>("ECUs", ARPackageUtil.getAllElements(IdentifiableUtil20.getRootPackage(currentResourceConsumption.getImplementation()).getAUTOSAR(), ECU.class)) {
			@Override
			public String getText(ECU e) {
				return e.getShortName();
			}
		};
		fECUs.setValidator(new ValueValidator<List<ECU>>("Ecu is mandatory", IMessageProvider.ERROR) {

			@Override
			public boolean isValid(List<ECU> value) {
				if (fECUs.getSelection() != null) {
					return true;
				} else {
					return false;
				}
			}
		});
		IField[] fields = {fECUs};
		
		openDialog(CREATE_DLG, "Create Worst Case Heap Usage", fields);

		ecu = fECUs.getSelection();
		if (ecu == null) {
			MessageDialog.openInformation(null, "Info", "no ECU : action canceled");
		} else {
			newWorstCaseHeapUsage.setEcu(ecu);
			currentResourceConsumption.getHeapUsages().add(newWorstCaseHeapUsage);

			showObjectsInView(Collections.singleton(newWorstCaseHeapUsage));
		}
	}
}
