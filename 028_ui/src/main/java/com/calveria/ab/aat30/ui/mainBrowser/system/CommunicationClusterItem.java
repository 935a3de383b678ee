/*
 * Shows a CommunicationCluster by its short name and lists its physical channels as children. Its
 * one action creates a new physical channel: it asks for a short name in a dialog, computes the
 * channel's identifiers, adds it to the cluster and reveals it in the view.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.coretopology.CommunicationCluster;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

/**
 * Tree node representing a CommunicationCluster
 */

public class CommunicationClusterItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		return ((CommunicationCluster) object).getShortName();
	}

	public Collection<?> getChildren(Object object) {
		CommunicationCluster communicationCluster = (CommunicationCluster) object;
		return communicationCluster.getPhysicalChannels();
	}
	
	@Override
	public List<IAction> getActions(Object currentSystem) {
		// The second string matches the name of createPhysicalChannel below, so keep the two in
		// step if either is renamed.
		return Arrays.asList(new IAction[] {
				action("Create Physical Channel", "createPhysicalChannel")
		});
	}
	
	public void createPhysicalChannel(CommunicationCluster current) throws OperationCanceledException { 
		PhysicalChannel newPhysicalChannel = Autosar3xFactory.eINSTANCE.createPhysicalChannel(); 
		 
		TextField fShortName = UiUtil.createShortNameTextField(newPhysicalChannel.getShortName(), IdentifiableUtil30.getIdentifiables(current)); 
		 
		// If openDialog throws OperationCanceledException, which this method declares, the steps
		// below are skipped and the cluster gets no new channel.
		openDialog(CREATE_DLG, "Create Physical Channel", new IField[] { fShortName }); 
		 
		newPhysicalChannel.setShortName(fShortName.getValue()); 
		// Identifiers are computed after the short name is set and before the channel joins the
		// cluster.
		IdentifiableUtil30.computeIdentifiers(newPhysicalChannel);
		current.getPhysicalChannels().add(newPhysicalChannel); 
		// Reveals the new channel in the view once it is in the cluster.
		showObjectsInView(Collections.singleton(newPhysicalChannel));
		 
	} 

}
