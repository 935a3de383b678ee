/*
 * Presents a communication cluster's physical channels as tree children and offers one action that
 * creates a new channel. The creation path builds an empty channel and asks the user for a short
 * name checked against the cluster's identifiables. It then names the channel, assigns
 * identifiers, attaches it to the cluster and reveals it in the view.
 */
package com.calveria.ab.aat21.ui.mainBrowser.system;

import autosar21.system.topology.CommunicationCluster;
import autosar21.system.topology.PhysicalChannel;
import autosar21.system.topology.TopologyFactory;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class AbstractCommunicationClusterChannelsCategory extends AbstractItem {
	@Override
	public Collection<?> getChildren(Object abstractCommunicationClusterObject) {
		CommunicationCluster abstractCommunicationCluster = (CommunicationCluster) abstractCommunicationClusterObject;
		return abstractCommunicationCluster.getPhysicalChannels();
	}
	@Override
	public List<IAction> getActions(Object abstractCommunicationClusterObject) {
		return Arrays.asList(new IAction[] {
			action("Create Physical Channel", "createPhysicalChannel")
		});
	}
	public void createPhysicalChannel(CommunicationCluster currentAbstractCommunicationCluster) throws OperationCanceledException {
	
		PhysicalChannel newPhysicalChannel = TopologyFactory.eINSTANCE.createPhysicalChannel();
		TextField fShortName = 
			UiUtil.createShortNameTextField(newPhysicalChannel.getShortName(), 
				IdentifiableUtil21.getIdentifiables(currentAbstractCommunicationCluster));
		openDialog(CREATE_DLG, "Create Physical Channel", new IField[] { fShortName });
		newPhysicalChannel.setShortName(fShortName.getValue());
		
		// Called only once the short name is in place, so the identifiers are computed for the
		// chosen name.
		IdentifiableUtil21.computeIdentifiers(newPhysicalChannel);
		// Attachment happens only after the dialog returns, so a dialog that ends in an exception
		// leaves the cluster unchanged.
		currentAbstractCommunicationCluster.getPhysicalChannels().add(newPhysicalChannel);
		showObjectsInView(Collections.singleton(newPhysicalChannel));
	}
}
