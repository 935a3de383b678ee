/*
 * Shows a frame's receivers as tree children and lets the user add several at once. The insert
 * action gathers candidate ports by walking every SystemTopologyType found for the frame, then
 * each ECUInstance among its topology elements and each of that instance's communication ports.
 * Ports already referenced by one of the frame's receivers are left out. Each chosen port becomes
 * a new FrameReceiver appended to the frame.
 */
package com.calveria.ab.aat21.ui.mainBrowser.system;

import autosar21.system.communication.Frame;
import autosar21.system.communication.instanceref.FrameReceiver;
import autosar21.system.topology.ECUCommunicationPortInstance;
import autosar21.system.topology.ECUInstance;
import autosar21.system.topology.SystemTopologyType;
import autosar21.system.topology.TopologyElement;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.validators.ValueValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

public class AbstractFrameInstanceReceiversCategory extends AbstractItem {
	@Override
	public Collection<?> getChildren(Object abstractFrameInstanceObject) {
		Frame abstractFrameInstance = (Frame) abstractFrameInstanceObject;
		return abstractFrameInstance.getReceivers();
	}
	@Override
	public List<IAction> getActions(Object abstractFrameInstanceObject) {
		return Arrays.asList(new IAction[] {
			action("Insert Receivers", "insertReceivers")
		});
	}
	public void insertReceivers(Frame currentAbstractFrameInstance) {
		List<ECUCommunicationPortInstance> elts = new ArrayList<ECUCommunicationPortInstance>();
		for (SystemTopologyType stt: ARPackageUtil.getAllElements(currentAbstractFrameInstance, SystemTopologyType.class)) {
			
			for (TopologyElement te: stt.getTopologyElements()) {
				if (te instanceof ECUInstance) {
					ECUInstance ecui = (ECUInstance) te;
					for (ECUCommunicationPortInstance ecpi: ecui.getCommPorts()) {
						// Linear search over the existing receivers, so the cost grows with ports
						// times receivers. Example: a port P already referenced by a receiver is
						// skipped, while an unreferenced port Q is offered.
						boolean found = false;
						for (FrameReceiver fr: currentAbstractFrameInstance.getReceivers()) {
							if (ecpi.equals(fr.getEcuCommunicationPortInstance())) {
								found = true;
								break;
							}
						}
						if (!found) {
							elts.add(ecpi);
						}
					}
				}
			}
		}
		
		ListField<ECUCommunicationPortInstance> fPortListField = 
				new ListField<ECUCommunicationPortInstance>("Ports", elts) {
			@Override
			public String getText(ECUCommunicationPortInstance element) {
				return dialogUtil.print(element);
			}
		};
		// Multiple selection is enabled, and the validator checks the field's selections rather
		// than its value argument, failing while nothing is picked.
		fPortListField.setMultiple(true);
		fPortListField.setValidator(new ValueValidator<List<ECUCommunicationPortInstance>>(
				"A least a port must be selected.", IMessageProvider.ERROR) {
			@Override
			public boolean isValid(List<ECUCommunicationPortInstance> value) {
				return !fPortListField.getSelections().isEmpty();
			}
		});
		// An exception out of openDialog skips everything below, leaving the frame's receivers
		// unchanged.
		openDialog(CREATE_DLG, "Choose a port", new IField[] { fPortListField });
		
		List<ECUCommunicationPortInstance> result = fPortListField.getSelections();
		// Each selected port yields its own FrameReceiver, added in the order getSelections
		// returns them.
		if (!result.isEmpty()) {
			for (ECUCommunicationPortInstance ecpi : result) {
				FrameReceiver frameReceiver = Autosar21Factory.eINSTANCE.createFrameReceiver();
				frameReceiver.setEcuCommunicationPortInstance(ecpi);
				currentAbstractFrameInstance.getReceivers().add(frameReceiver);
			}
		}
	}
	
}
