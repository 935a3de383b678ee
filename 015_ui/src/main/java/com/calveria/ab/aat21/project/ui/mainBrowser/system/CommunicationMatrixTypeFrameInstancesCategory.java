/*
 * Folder node named Frames under the communication matrix item, listing the matrix type's frames
 * and offering actions that create CAN, Flexray and LIN frames. Each create method builds a frame
 * of its kind and hands it to frameCreationDialog. That dialog asks for a short name and an
 * optional physical channel, fills in the frame and appends it to the matrix type's frame list;
 * only then does the caller reveal it in the view. The channel choices come from every cluster of
 * the matrix type's system topology.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.system;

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

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.commons.treeviewer.Tree;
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

@Tree(parents=CommunicationMatrixTypeCommMatrixItem.ID)
public class CommunicationMatrixTypeFrameInstancesCategory extends AbstractItem {
	
	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.system.CommunicationMatrixTypeFrameInstancesCategory";

	@Override
	public Collection<?> getChildren(Object communicationMatrixTypeObject) {
		// The casts in this class take the node's object to be a CommunicationMatrixType.
		CommunicationMatrixType communicationMatrixType = (CommunicationMatrixType) communicationMatrixTypeObject;
		return communicationMatrixType.getFrames();
	}
	
	@Override
	public List<IAction> getActions(Object communicationMatrixTypeObject) {

		// The second argument of each action is the name of the create method of the same frame
		// kind below.
		return Arrays.asList(new IAction[]{
				action("Create CAN Frame Instance", "createCANFrameInstance"),
				action("Create Flexray Frame Instance", "createFlexrayFrameInstance"),
				action("Create LIN Frame Instance", "createLINFrameInstance")
        	});
	}
	
	
	/**
	 * Create Frame Instance
	 */
	public void createFrameInstance(CommunicationMatrixType currentCommunicationMatrixType) throws OperationCanceledException {
			
		/* Create new Frame Instance */
		Frame newFrame = CommunicationFactory.eINSTANCE.createFrame();
	
		frameCreationDialog(currentCommunicationMatrixType,newFrame,"Create Frame Instance");
	
		// If frameCreationDialog throws, this line is skipped and the frame, which is not yet
		// attached, is dropped.
		showObjectsInView(Collections.singleton(newFrame));
	}
		
	/**
	 * Create CAN Frame Instance
	 */
	public void createCANFrameInstance(CommunicationMatrixType currentCommunicationMatrixType) throws OperationCanceledException {
			
		/* Create new CAN Frame Instance */
		CanFrame newCanFrame = CommunicationFactory.eINSTANCE.createCanFrame();
	
		frameCreationDialog(currentCommunicationMatrixType,newCanFrame,"Create CAN Frame Instance");
	
		showObjectsInView(Collections.singleton(newCanFrame));
	}
	
	/**
	 * Create Flexray Frame Instance
	 */
	public void createFlexrayFrameInstance(CommunicationMatrixType currentCommunicationMatrixType) throws OperationCanceledException {
			
		/* Create new Flexray Frame Instance */
		FlexrayFrame newFlexrayFrame = CommunicationFactory.eINSTANCE.createFlexrayFrame();
		frameCreationDialog(currentCommunicationMatrixType,newFlexrayFrame,"Create Flexray Frame Instance");
		           
		showObjectsInView(Collections.singleton(newFlexrayFrame));
	}
	
	/**
	 * Create LIN Frame Instance
	 */
	public void createLINFrameInstance(CommunicationMatrixType currentCommunicationMatrixType) throws OperationCanceledException {
		
		/* Create new Lin Frame Instance */
		LinFrame newLinFrame = CommunicationFactory.eINSTANCE.createLinFrame();
		frameCreationDialog(currentCommunicationMatrixType,newLinFrame,"Create LIN Frame Instance");
		           
		showObjectsInView(Collections.singleton(newLinFrame));
	}
	
	/**
	 * Shared by the create methods: the caller's frame is filled here and appended to the matrix
	 * type's frames as the last step, so an exception from the dialog leaves the model untouched.
	 */
	private void frameCreationDialog(CommunicationMatrixType currentCommunicationMatrixType,Frame newFrame,String msgDialog){
		
		// Starts as null so the channel choice opens with nothing selected.
		PhysicalChannel phy = null;
		
		// The instance reference is created up front but is attached to the frame only if the user
		// picks a channel.
		FrameUsedPhysicalChannel fupc = Autosar21Factory.eINSTANCE
		.createFrameUsedPhysicalChannel();
		
		/* Prompt for short name and physical channel */
		TextField fShortName = UiUtil.createShortNameTextField(currentCommunicationMatrixType);
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(fupc,
				currentCommunicationMatrixType, fShortName, this);
		
		// Gathers the channels of every cluster in the matrix type's system topology, in cluster
		// order; with no topology the list stays empty.
		List<PhysicalChannel> phys = new ArrayList<PhysicalChannel>();
		SystemTopologyType stt = currentCommunicationMatrixType.getSystemTopologyType();
		if(stt != null){
			for(CommunicationCluster cc : stt.getCommunicationClusters()){
				phys.addAll(cc.getPhysicalChannels());
			}
		}
		
		ChoiceField<PhysicalChannel> fPhysicalchannel = new ChoiceField<PhysicalChannel>("physical channel" ,phy, phys) {
	    	@Override
	        public String getText(PhysicalChannel p) {
	        	// Labels each channel with its fully qualified name, so channels sharing a short
	        	// name in different clusters can be told apart.
	        	return IdentifiableUtil21.getFullyQualifiedName(p);
	        }
	    };
		
	    openDialog(CREATE_DLG, msgDialog, new IField[]{shortNameAndPackageFields,fPhysicalchannel});
	    
	    /* Retrieve data from dialog */

	    newFrame.setShortName(shortNameAndPackageFields.getValue());
		phy = fPhysicalchannel.getValue();
		
		// Runs once the short name is set, before the channel link and the addition to the matrix
		// type.
		IdentifiableUtil21.computeIdentifiers(newFrame);
		
		// A null choice means no channel was picked; the frame then gets no used physical channel
		// and the prepared reference is discarded.
		if(phy != null){
			fupc.setPhysicalChannel(phy);

			newFrame.setUsedPhysicalChannel(fupc);
		}
		   
	    // Appended last, so the frame enters the matrix type only after it has been filled.
	    currentCommunicationMatrixType.getFrames().add(newFrame);
	}

	
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}
	
	@Override
	public String getText(Object element) {
		return "Frames";
	}
}
