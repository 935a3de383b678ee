/*
 * Backs the tree node for a ProcessingUnit's single optional MPU and the action that creates one.
 * createMPU asks before replacing an existing MPU, then offers the MemoryMappedHWPorts and
 * InterruptProduceHWPorts found under the unit's HW element container as choices. The new MPU is
 * attached only when the user has selected at least one protected port; otherwise an info message
 * is shown and the unit keeps its previous MPU.
 */
package com.calveria.ab.aat30.ui.mainBrowser.ecu;

import autosar3x.ecuresource.memory.MemoryMappedHWPort;
import autosar3x.ecuresource.processingunit.InterruptProduceHWPort;
import autosar3x.ecuresource.processingunit.MPU;
import autosar3x.ecuresource.processingunit.ProcessingUnit;
import autosar3x.ecuresource.processingunit.ProcessingunitFactory;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.DialogUtils;
import com.calveria.ab.common30.ui.treeitems.Ops;
import com.calveria.ab.common30.utils.ARPackageUtil;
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

public class ProcessingUnitMPUCategory extends AbstractItem {

	/**
	 * Returns an empty list when no MPU is set, otherwise a list holding the one MPU.
	 */
	public Collection<?> getChildren(Object processingUnitObject) {
		ProcessingUnit processingUnit = (ProcessingUnit) processingUnitObject;
		List<MPU> result = new ArrayList<MPU>();
		if (processingUnit.getMpu() != null) {
			result.add(processingUnit.getMpu());
		}
		return result;
	}

	@Override
	public List<IAction> getActions(Object processingUnitObject) {
		return Arrays.asList(
			action("Create MPU", "createMPU")
		);
	}

	public void createMPU(ProcessingUnit currentProcessingUnit) throws OperationCanceledException {
		MPU newMPU = ProcessingunitFactory.eINSTANCE.createMPU();

		boolean doIt = true;
		// The replace prompt is shown only when Ops.SOME reports an existing MPU; a negative
		// answer from Ops.OK skips the whole dialog.
		boolean hasMpu = Ops.SOME(currentProcessingUnit.getMpu());
		if (hasMpu) {
			doIt = Ops.OK("A MPU already exists : do you want to replace it ?");
		}
		final boolean proceed = doIt;
		if (proceed) {
						
			// portsRef first holds every MemoryMappedHWPort under the unit's HW element container
			// as the candidate list; later it is reassigned to the user's selection.
			List<MemoryMappedHWPort> portsRef = ARPackageUtil.getAllElementsIn(
				currentProcessingUnit.getHWElementContainer(), MemoryMappedHWPort.class);
			ListField<MemoryMappedHWPort> fProtectedmemoryhwports = 
					new ListField<MemoryMappedHWPort>("protected memory hwports", portsRef) {
				@Override public String getText(MemoryMappedHWPort memoryMappedHWPort) {
					return ProcessingUnitMPUCategory.this.dialogUtil.print(memoryMappedHWPort);
				}
			};

			// The validator ignores its value argument and instead checks the field's current
			// selection, reporting the error only when that selection is null.
			fProtectedmemoryhwports.setValidator(new ValueValidator<List<MemoryMappedHWPort>>("A port must be selected.", IMessageProvider.ERROR) {
				@Override public boolean isValid(List<MemoryMappedHWPort> value) {
					boolean result;
					if (fProtectedmemoryhwports.getSelection() != null) {
						result = true;
					}
					else {
						result = false;
					}
					return result;
				}
			});

			// Multiple selection lets one MPU protect several memory ports at once.
			fProtectedmemoryhwports.setMultiple(true);
			// The channel count is optional and checked by an integer validator; it is read back
			// with getIntegerValue.
			TextField fChannelCount = new TextField("channel count", "", DialogUtils.getIntegerValidator());
			fChannelCount.setOptional(true);
			// The raised-interrupt choices are the InterruptProduceHWPorts under the same container.
			ListField<InterruptProduceHWPort> fINTERRUPTPRODUCEHWPORT = 
					new ListField<InterruptProduceHWPort>("raised interrupts", 
							ARPackageUtil.getAllElementsIn(currentProcessingUnit.getHWElementContainer(), InterruptProduceHWPort.class)) {
				@Override public String getText(InterruptProduceHWPort interruptProduceHWPort) {
					return ProcessingUnitMPUCategory.this.dialogUtil.print(interruptProduceHWPort);
				}
			};
			
			this.<IField>openDialog(CREATE_DLG, "Create MPU", 
				fProtectedmemoryhwports, fChannelCount, fINTERRUPTPRODUCEHWPORT
			);

			// Channel count and raised interrupts are set on the new MPU before the port check,
			// but they take effect only if the MPU is attached below.
			portsRef = fProtectedmemoryhwports.getSelections();
			newMPU.setChannelCount(fChannelCount.getIntegerValue());
			newMPU.getRaisedInterrupts().addAll(fINTERRUPTPRODUCEHWPORT.getSelections());
			
			boolean hasPorts = Ops.SOME(portsRef);
			if (hasPorts) {
				// The MPU is attached before its protected ports are added; with no selected ports
				// the new MPU is discarded and any existing MPU stays.
				currentProcessingUnit.setMpu(newMPU);
				newMPU.getProtectedMemoryHWPorts().addAll(portsRef);
				this.showObjectsInView(Collections.singleton(newMPU));
			} else {
				Ops.INFO("At least a port should be inserted : action canceled");
			}
		}
	}

}
