/*
 * Provides the MPU node under a processing unit in the tree, with at most one child, the unit's
 * MPU, and one action that builds a new MPU through a dialog. The action asks before replacing an
 * existing MPU. It then offers the memory-mapped and interrupt-produce ports found in the unit's
 * HW element container and copies the dialog fields into the new MPU. The MPU is attached only
 * when at least one protected port was chosen.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.ecu;

import autosar3x.ecuresource.memory.MemoryMappedHWPort;
import autosar3x.ecuresource.processingunit.InterruptProduceHWPort;
import autosar3x.ecuresource.processingunit.MPU;
import autosar3x.ecuresource.processingunit.ProcessingUnit;
import autosar3x.ecuresource.processingunit.ProcessingunitFactory;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.DialogUtils;
import com.calveria.ab.common30.ui.treeitems.Ops;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.ValueValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

/**
 * Represents a category for ProcessingUnit 
 */
@Tree(parents = ProcessingUnitProcessingUnitsItem.ID, priority = 100)
public class ProcessingUnitMPUCategory extends AbstractItem {

	/**
	 * Unique id for the item
	 */
	public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.ecu.ProcessingUnitMPUCategory";	

	/**
	 * Wraps the single MPU reference in a fresh list, so the tree gets an empty list when the unit
	 * has no MPU and a one-element list otherwise; changing the returned list does not touch the
	 * model.
	 */
	public Collection<?> getChildren(Object processingUnitObject) {
		ProcessingUnit processingUnit = (ProcessingUnit)processingUnitObject;
		List<MPU> result = new ArrayList<MPU>();

		if (processingUnit.getMpu() != null) {
			result.add(processingUnit.getMpu());
		}

		return result;
	}

	@Override
	public List<IAction> getActions(Object processingUnitObject) {
		// The second argument matches the name of the createMPU method below.
		return Arrays.asList(action("Create MPU", "createMPU"));
	}

	public void createMPU(ProcessingUnit currentProcessingUnit) throws OperationCanceledException {
		//object to create
		MPU newMPU = ProcessingunitFactory.eINSTANCE.createMPU();

		//confirm replacement of MPU if already present
		boolean proceed = true;
		// The result decides whether the user is asked before going on; if the question is
		// declined, proceed stays false and the whole creation block is skipped, leaving the
		// existing MPU in place.
		boolean multiple = Ops.SOME(currentProcessingUnit.getMpu());
		if (multiple) {
			proceed = Ops.OK("A MPU already exists : do you want to replace it ?");
		}
		if (proceed) {
			//find MemoryMappedHWPort possible values for "protectedMemoryHWPorts" element
			List<MemoryMappedHWPort> portsRef = ARPackageUtil.getAllElementsIn(
					currentProcessingUnit.getHWElementContainer(),
					MemoryMappedHWPort.class);	
			
			//capture Port(s) to be associated to the MPU
			ListField<MemoryMappedHWPort> fProtectedmemoryhwports = new ListField<MemoryMappedHWPort>(
					"protected memory hwports", portsRef) {
				@Override
				public String getText(MemoryMappedHWPort m) {
					return ProcessingUnitMPUCategory.this.getDialogUtil().print(m);
				}
			};
			fProtectedmemoryhwports.setValidator(
					new ValueValidator<List<MemoryMappedHWPort>>("A port must be selected.", IMessageProvider.ERROR){
							@Override
							public boolean isValid(List<MemoryMappedHWPort> value) {
								if(fProtectedmemoryhwports.getSelection() != null) {
									return true;
								} else {
									return false;
								}
							}
					});
			// Allows several ports to be picked; the full selection is read back with
			// getSelections after the dialog.
			fProtectedmemoryhwports.setMultiple(true);
			// capture channCount
			TextField fChannelCount = new TextField("channel count", "", DialogUtils.getIntegerValidator() );
			fChannelCount.setOptional(true);
			
			// find InterruptProduceHWPort possible values for "raisedInterrupts" element
			final ListField<InterruptProduceHWPort> fINTERRUPTPRODUCEHWPORT = new ListField<InterruptProduceHWPort>(
					"raised interrupts", ARPackageUtil.getAllElementsIn(
							currentProcessingUnit.getHWElementContainer(),
							InterruptProduceHWPort.class) ) {
				@Override
				public String getText(InterruptProduceHWPort i) {
					return ProcessingUnitMPUCategory.this.getDialogUtil().print(i);
				}
			};
			
			// If openDialog ends by throwing, none of the lines below run and the processing unit
			// keeps its current MPU, because the new one is not yet attached.
			openDialog(CREATE_DLG, "Create MPU",
					new IField[] { fProtectedmemoryhwports,
									fChannelCount,
									fINTERRUPTPRODUCEHWPORT});
			
			//update object to create
			portsRef = fProtectedmemoryhwports.getSelections();
			// Channel count and raised interrupts are filled in before the port check, but they
			// are kept only if the MPU is attached below.
			newMPU.setChannelCount(fChannelCount.getIntegerValue());
			newMPU.getRaisedInterrupts().addAll(fINTERRUPTPRODUCEHWPORT.getSelections());
			
			boolean hasPorts = Ops.SOME(portsRef);
			// The MPU replaces any previous one only here, so choosing no ports leaves the model
			// unchanged and just shows a notice.
			if(hasPorts) {
				currentProcessingUnit.setMpu(newMPU);
				newMPU.getProtectedMemoryHWPorts().addAll(portsRef);
				showObjectsInView(Collections.singleton(newMPU));
			} else {
				Ops.INFO("At least a port should be inserted : action canceled");
			}
		}
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		return "MPU";
	}
}
