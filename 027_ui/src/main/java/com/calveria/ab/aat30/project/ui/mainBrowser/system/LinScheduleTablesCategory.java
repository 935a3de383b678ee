/*
 * Folder node "Lin Schedule Tables" shown beneath a ComMatrixPhysicalChannelItem, whose element is
 * a PhysicalChannel. Both its children and its create action depend on the channel's cluster being
 * a LinCluster. The action is bound by name to createLinScheduleTable, which hands creation to
 * LinScheduleTable_ExtendedApi and then refreshes the whole tree.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.fibex.fibex4lin.lintopology.LinCluster;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.extendedapi.system.LinScheduleTable_ExtendedApi;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.jface.action.IAction;

@Tree(parents = {
		"{com.calveria.ab.aat30.ui.mainBrowser.system.ComMatrixPhysicalChannelItem}"
})

public class LinScheduleTablesCategory extends AbstractItem {
	
	public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.system.LinScheduleTablesCategory";
	
	public Collection<?> getChildren(Object object) {
		PhysicalChannel physicalChannel = (PhysicalChannel) object;
		// A channel whose cluster is not a LinCluster, including one with no cluster at all, gets
		// an empty list rather than null, because instanceof is false for null.
		if (physicalChannel.getCommunicationCluster() instanceof LinCluster) {
			LinCluster linCluster = (LinCluster) physicalChannel.getCommunicationCluster();
			return linCluster.getScheduleTables();
		}
		return Collections.EMPTY_LIST;
	}
	
	/*************************************************************************************
	 * 
	 * getActions
	 * 
	 *************************************************************************************/
	@Override
	public List<IAction> getActions(Object object) {
		final
		PhysicalChannel current = (PhysicalChannel) object;
		List<IAction> actions = new ArrayList<IAction>();
		//	Add an action only if this is a LIN physical channel
		if (current.getCommunicationCluster() instanceof LinCluster) {
			// The string names createLinScheduleTable below, so renaming that method also means
			// changing this literal.
			actions.add(action("Create Lin Schedule Table", "createLinScheduleTable"));
		}
		return actions;
	}
	
	public void createLinScheduleTable(PhysicalChannel current) {
		LinScheduleTable_ExtendedApi.createLinScheduleTable(current);
		// The tree is refreshed only after the creation call returns, so the new table is in the
		// model when the folder's children are read again.
		refreshAll();
	}
	
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}
	
	@Override
	public String getText(Object element) {
		return "Lin Schedule Tables";
	}
	
}
