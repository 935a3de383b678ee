/*
 * Browser category under a communication matrix type. Its children are the matrix's frames, and
 * its three actions create a CAN, FlexRay or LIN frame. Each create method builds a frame of its
 * kind, hands it to frameCreationDialog, and then shows it in the view. frameCreationDialog asks
 * for a short name and an optional physical channel taken from every cluster of the matrix's
 * system topology. It sets the name, computes identifiers, wraps a chosen channel in an instance
 * ref and appends the frame to the matrix's frames. createFrameInstance follows the same path with
 * a plain Frame.
 */
package com.calveria.ab.aat21.ui.mainBrowser.system;

import autosar21.system.communication.CanFrame;
import autosar21.system.communication.CommunicationFactory;
import autosar21.system.communication.CommunicationMatrixType;
import autosar21.system.communication.FlexrayFrame;
import autosar21.system.communication.Frame;
import autosar21.system.communication.LinFrame;
import autosar21.system.communication.instanceref.FrameUsedPhysicalChannel;
import autosar21.system.topology.CommunicationCluster;
import autosar21.system.topology.PhysicalChannel;
import autosar21.system.topology.SystemTopologyType;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class CommunicationMatrixTypeFrameInstancesCategory extends AbstractItem {

	@Override
	public Collection<?> getChildren(Object communicationMatrixTypeObject) {
		// Any parent that is not a CommunicationMatrixType makes this cast throw
		// ClassCastException.
		final CommunicationMatrixType communicationMatrixType = (CommunicationMatrixType) communicationMatrixTypeObject;
		// This is the same list that frameCreationDialog appends new frames to.
		return communicationMatrixType.getFrames();
	}

	/** {@inheritDoc} */
	@Override
	public List<IAction> getActions(Object communicationMatrixTypeObject) {
		// Each second string matches the name of one of the create methods below.
		return Arrays.asList(action("Create CAN Frame Instance", "createCANFrameInstance"),
				action("Create Flexray Frame Instance", "createFlexrayFrameInstance"),
				action("Create LIN Frame Instance", "createLINFrameInstance")
		);
	}

	//Specific operations
	/**
	 * Create a new Frame Instance.
	 */
	public void createFrameInstance(CommunicationMatrixType currentCommunicationMatrixType) throws OperationCanceledException {
		//get new object
		Frame newFrame = CommunicationFactory.eINSTANCE.createFrame();
		//Dialogs creation
		frameCreationDialog (currentCommunicationMatrixType, newFrame, "Create Frame Instance");
		//show object
		showObjectsInView(Collections.<Object>singleton(newFrame));
	}

	public void createCANFrameInstance(CommunicationMatrixType currentCommunicationMatrixType) throws OperationCanceledException {
		//get new object
		CanFrame newCanFrame = CommunicationFactory.eINSTANCE.createCanFrame();
		//Dialogs creation
		frameCreationDialog (currentCommunicationMatrixType, newCanFrame, "Create CAN Frame Instance");
		//show object
		showObjectsInView(Collections.<Object>singleton(newCanFrame));
	}
	
	public void createFlexrayFrameInstance(CommunicationMatrixType currentCommunicationMatrixType) throws OperationCanceledException {
		//get new object
		FlexrayFrame newFlexrayFrame = CommunicationFactory.eINSTANCE.createFlexrayFrame();
		//Dialogs creation
		frameCreationDialog (currentCommunicationMatrixType, newFlexrayFrame,"Create Flexray Frame Instance");
		//show object
		showObjectsInView(Collections.<Object>singleton(newFlexrayFrame));
	}
	
	public void createLINFrameInstance(CommunicationMatrixType currentCommunicationMatrixType) throws OperationCanceledException {
		//get new object
		LinFrame newLinFrame = CommunicationFactory.eINSTANCE.createLinFrame();
		//Dialogs creation
		frameCreationDialog (currentCommunicationMatrixType, newLinFrame, "Create LIN Frame Instance");
		//show object
		showObjectsInView(Collections.<Object>singleton(newLinFrame));
	}
	
	/**
	 * Shared by every create method: it fills in newFrame from one dialog and attaches it to the
	 * matrix. Showing the frame is left to the callers, which do it after this returns.
	 */
	private void frameCreationDialog (CommunicationMatrixType currentCommunicationMatrixType, Frame newFrame, String msgDialog){
		// Null is the initial selection, and the variable is later reused to hold the user's
		// choice.
		PhysicalChannel phy = null;
		//display dialogs
		final TextField fShortName = UiUtil.createShortNameTextField(currentCommunicationMatrixType);
		// When the matrix has no system topology type, this list stays empty and the dialog offers
		// no channel.
		final List<PhysicalChannel> phys = new ArrayList<>();
		final SystemTopologyType stt = currentCommunicationMatrixType.getSystemTopologyType();
		if (stt != null){
			// Channels from all clusters are merged into one flat list; for example, two clusters
			// with 2 and 3 channels give 5 choices.
			for (CommunicationCluster cc : stt.getCommunicationClusters()){
				phys.addAll(cc.getPhysicalChannels());
			}
		}
		final ChoiceField<PhysicalChannel> fPhysicalchannel = new ChoiceField<PhysicalChannel>("physical channel", phy, phys) {
			@Override
			public String getText(PhysicalChannel p) {
				// Labels use the fully qualified name, so channels that share a short name in
				// different clusters can be told apart.
				return IdentifiableUtil21.getFullyQualifiedName(p);
			}
		};
		// The frame is changed and attached only after this returns.
		openDialog(CREATE_DLG, msgDialog, new IField[] {fShortName, fPhysicalchannel});
		//restore object
		newFrame.setShortName(fShortName.getValue());
		phy = fPhysicalchannel.getValue();
		//initialize object
		IdentifiableUtil21.computeIdentifiers(newFrame);
		//do instancesRef
		if (phy != null){
			// The chosen channel is stored through an instance-ref object rather than on the frame
			// itself; when no channel is chosen, this method sets no used physical channel.
			FrameUsedPhysicalChannel fupc = Autosar21Factory.eINSTANCE.createFrameUsedPhysicalChannel();
			fupc.setPhysicalChannel (phy);
			newFrame.setUsedPhysicalChannel(fupc);
		}
		//attach created objects into the model
		currentCommunicationMatrixType.getFrames().add(newFrame);
	}
}
