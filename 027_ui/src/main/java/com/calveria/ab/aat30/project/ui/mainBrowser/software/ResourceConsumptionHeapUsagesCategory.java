/*
 * Folder node under a resource consumption that lists its heap usages and offers three create
 * actions: measured, rough estimate and worst case. Unlike the other categories, each creator asks
 * only for an ECU, picked from all ECUs in the model's AUTOSAR root, and sets no short name or
 * identifiers. The new object is added to the heap usage list, which getChildren returns, only
 * when an ECU was selected; otherwise an info box is shown and the object is dropped.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.commonstructure.resourceconsumption.ResourceConsumption;
import autosar3x.commonstructure.resourceconsumption.heapusage.HeapusageFactory;
import autosar3x.commonstructure.resourceconsumption.heapusage.MeasuredHeapUsage;
import autosar3x.commonstructure.resourceconsumption.heapusage.RoughEstimateHeapUsage;
import autosar3x.commonstructure.resourceconsumption.heapusage.WorstCaseHeapUsage;
import autosar3x.ecuresource.ECU;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.validators.ValueValidator;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.IMessageProvider;

/**
 * The parent string equals ResourceConsumptionItem.ID.
 */
@Tree(parents = "com.calveria.ab.aat30.ui.mainBrowser.software.ResourceConsumptionItem", priority = 100)
public class ResourceConsumptionHeapUsagesCategory extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.ResourceConsumptionHeapUsagesCategory";

	public Collection<?> getChildren(Object resourceConsumptionObject) {
		ResourceConsumption resourceConsumption = (ResourceConsumption) resourceConsumptionObject;
		return resourceConsumption.getHeapUsages();
	}

	@Override
	public List<IAction> getActions(Object resourceConsumptionObject) {
		// Each second argument is the exact name of a create method below.
		return Arrays.asList(action("Create Measured Heap Usage", "createMeasuredHeapUsage"), action(
				"Create Roughest Estimate Heap Usage", "createRoughestEstimateHeapUsage"), action(
				"Create Worst Case Heap Usage", "createWorstCaseHeapUsage"));
	}

	/**
	 * Builds the heap usage object before the dialog, but it enters the model only on the success
	 * branch.
	 */
	public void createMeasuredHeapUsage(ResourceConsumption currentResourceConsumption)
			throws OperationCanceledException {
		MeasuredHeapUsage newMeasuredHeapUsage = HeapusageFactory.eINSTANCE.createMeasuredHeapUsage();
		ECU ecu = null;
		// The candidates are every ECU under the AUTOSAR root reached through the implementation's
		// root package, and the anonymous subclass labels each one by its short name.
		ListField<ECU> fECUs = new ListField<ECU>("ECUs", ARPackageUtil.getAllElements(IdentifiableUtil30.getRootPackage(
				currentResourceConsumption.getImplementation()).getAUTOSAR(), ECU.class)) {
			@Override
			public String getText(ECU e) {
				return e.getShortName();
			}
		};
		// The validator ignores its value argument and checks the list's current selection, so the
		// dialog reports "Ecu is mandatory" as an error until an ECU is picked.
		fECUs.setValidator(new ValueValidator<List<ECU>>("Ecu is mandatory", IMessageProvider.ERROR) {
			@Override
			public boolean isValid(List<ECU> value) {
				if (fECUs.getSelection() != null) {
					return true;
				}
				return false;
			}
		});

		openDialog(CREATE_DLG, "Create Measured Heap Usage", new IField[]{fECUs});
		// The selection is read again after the dialog, and the null check below still guards the
		// model if the dialog returns with nothing chosen.
		ecu = fECUs.getSelection();
		if (ecu == null) {
			// A null parent shell is passed; the new heap usage is discarded because it was never
			// added.
			MessageDialog.openInformation(null, "Info", "no ECU : action canceled");
		} else {
			// Only the ECU is set, and no short name is assigned or identifiers computed before
			// the object is appended.
			newMeasuredHeapUsage.setEcu(ecu);
			currentResourceConsumption.getHeapUsages().add(newMeasuredHeapUsage);
			showObjectsInView(Collections.singleton(newMeasuredHeapUsage));
		}
	}

	/**
	 * Same steps as createMeasuredHeapUsage, for RoughEstimateHeapUsage.
	 */
	public void createRoughestEstimateHeapUsage(ResourceConsumption currentResourceConsumption)
			throws OperationCanceledException {
		RoughEstimateHeapUsage newRoughEstimateHeapUsage = HeapusageFactory.eINSTANCE.createRoughEstimateHeapUsage();
		ECU ecu = null;
		ListField<ECU> fECUs = new ListField<ECU>("ECUs", ARPackageUtil.getAllElements(IdentifiableUtil30.getRootPackage(
				currentResourceConsumption.getImplementation()).getAUTOSAR(), ECU.class)) {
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
				}
				return false;
			}
		});

		openDialog(CREATE_DLG, "Create Roughest Estimate Heap Usage", new IField[]{fECUs});
		ecu = fECUs.getSelection();
		if (ecu == null) {
			MessageDialog.openInformation(null, "Info", "no ECU : action canceled");
		} else {
			newRoughEstimateHeapUsage.setEcu(ecu);
			currentResourceConsumption.getHeapUsages().add(newRoughEstimateHeapUsage);
			showObjectsInView(Collections.singleton(newRoughEstimateHeapUsage));
		}
	}

	/**
	 * Same steps as createMeasuredHeapUsage, for WorstCaseHeapUsage.
	 */
	public void createWorstCaseHeapUsage(ResourceConsumption currentResourceConsumption)
			throws OperationCanceledException {
		WorstCaseHeapUsage newWorstCaseHeapUsage = HeapusageFactory.eINSTANCE.createWorstCaseHeapUsage();
		ECU ecu = null;
		ListField<ECU> fECUs = new ListField<ECU>("ECUs", ARPackageUtil.getAllElements(IdentifiableUtil30.getRootPackage(
				currentResourceConsumption.getImplementation()).getAUTOSAR(), ECU.class)) {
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
				}
				return false;
			}
		});

		openDialog(CREATE_DLG, "Create Worst Case Heap Usage", new IField[]{fECUs});
		ecu = fECUs.getSelection();
		if (ecu == null) {
			MessageDialog.openInformation(null, "Info", "no ECU : action canceled");
		} else {
			newWorstCaseHeapUsage.setEcu(ecu);
			currentResourceConsumption.getHeapUsages().add(newWorstCaseHeapUsage);
			showObjectsInView(Collections.singleton(newWorstCaseHeapUsage));
		}
	}

	@Override
	public String getImageName(Object element) {
		// Folder icon shared with the other resource consumption categories.
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		// Fixed label, whatever resource consumption is under it.
		return "Heap Usages";
	}
}
