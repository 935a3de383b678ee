/*
 * Shows a frame's single transmitter, if any, as a one-element child list and lets the user set or
 * replace it. Inserting first asks for confirmation when a transmitter exists. It then offers
 * every port of every ECUInstance found through the frame's SystemTopologyTypes, except the
 * current transmitter's port. The chosen port is stored in a new FrameTransmitter that replaces
 * the old one.
 */
package com.calveria.ab.aat21.ui.mainBrowser.system;

import autosar21.system.communication.Frame;
import autosar21.system.communication.instanceref.FrameTransmitter;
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
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.IMessageProvider;

//Transmitter category is not a category, transmitter value is displayed in the tree iff it is not null
public class AbstractFrameInstanceTransmitterCategory extends AbstractItem {
	@Override
	public Collection<?> getChildren(Object abstractFrameInstanceObject) {
		Frame abstractFrameInstance = (Frame) abstractFrameInstanceObject;
		// A fresh list on each call: empty when the frame has no transmitter, one element
		// otherwise.
		List<FrameTransmitter> result = new ArrayList<FrameTransmitter>();
		if (abstractFrameInstance.getTransmitter() != null) {
			result.add(abstractFrameInstance.getTransmitter());
		}
		return result;
	}
	@Override
	public List<IAction> getActions(Object abstractFrameInstanceObject) {
		return Arrays.asList(new IAction[] {
			action("Insert Transmitter", "insertTransmitter")
		});
	}
	public void insertTransmitter(Frame currentAbstractFrameInstance) {
		if (currentAbstractFrameInstance.getTransmitter() != null) {
			// The parent shell is null; declining returns before any list is built, so the
			// existing transmitter stays.
			boolean result = MessageDialog.openConfirm(null, "Transmitter insertion", 
				"A transmitter already exists, do you want to replace it ?");
			if (!result) {
				return;
			}
		}

		List<ECUCommunicationPortInstance> elts = new ArrayList<ECUCommunicationPortInstance>();
		for (SystemTopologyType stt: ARPackageUtil.getAllElements(currentAbstractFrameInstance, SystemTopologyType.class)) {
			
			for (TopologyElement te: stt.getTopologyElements()) {
				if (te instanceof ECUInstance) {
					ECUInstance ecui = (ECUInstance) te;
					for (ECUCommunicationPortInstance ecpi: ecui.getCommPorts()) {
						
						// Skips only the port of the current transmitter, so re-picking it is not
						// offered, and with no transmitter every port is listed. Example: a
						// transmitter on port P with ECU ports P and Q leaves Q as the only
						// choice.
						if(
							(currentAbstractFrameInstance.getTransmitter()!=null) && 
							(ecpi.equals(currentAbstractFrameInstance.getTransmitter().getEcuCommunicationPortInstance()))) {
							continue;
						}
						elts.add(ecpi);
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
		// Single selection here; the validator ignores its argument and passes once getSelection
		// is non-null.
		fPortListField.setValidator(new ValueValidator<List<ECUCommunicationPortInstance>>(
				"A port must be selected.", IMessageProvider.ERROR) {
			@Override
			public boolean isValid(List<ECUCommunicationPortInstance> value) {
				if (fPortListField.getSelection()!=null ) return true;
				else return false;
			}
		});
		openDialog(CREATE_DLG, "Choose a port", new IField[] { fPortListField });
		
		ECUCommunicationPortInstance elt = fPortListField.getSelection();
		// A null selection leaves the frame untouched; otherwise setTransmitter swaps out the
		// previous transmitter for the new one.
		if (elt != null) {
			FrameTransmitter frameTransmitter = Autosar21Factory.eINSTANCE.createFrameTransmitter();
			frameTransmitter.setEcuCommunicationPortInstance(elt);
			currentAbstractFrameInstance.setTransmitter(frameTransmitter);
		}
	}
	
}
