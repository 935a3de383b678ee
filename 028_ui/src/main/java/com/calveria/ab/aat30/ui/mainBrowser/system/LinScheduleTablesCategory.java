/*
 * Tree category node under a physical channel that lists and creates LIN schedule tables. It shows
 * children and offers its create action only when the channel's communication cluster is a
 * LinCluster. For any other cluster it is empty and has no actions. The action's second argument
 * is the name of the createLinScheduleTable method below, so the two must stay in step.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.fibex.fibex4lin.lintopology.LinCluster;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;

import com.calveria.ab.common30.ui.extendedapi.system.LinScheduleTable_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.jface.action.IAction;

public class LinScheduleTablesCategory extends AbstractItem {

	public Collection<?> getChildren(Object object) {
		// The cast assumes the node sits under a PhysicalChannel; any other parent object throws
		// ClassCastException.
		PhysicalChannel physicalChannel = (PhysicalChannel) object;
		if(physicalChannel.getCommunicationCluster() instanceof LinCluster) {
			LinCluster linCluster = (LinCluster) physicalChannel.getCommunicationCluster();
			return linCluster.getScheduleTables();
		}
		// Non-LIN clusters get the shared, immutable raw empty list.
		return Collections.EMPTY_LIST;
	}
	
	public List<IAction> getActions(Object object) {
		PhysicalChannel physicalChannel = (PhysicalChannel) object;
		List<IAction> actions = new ArrayList<IAction>();
		if(physicalChannel.getCommunicationCluster() instanceof LinCluster) {
			actions.add(action("Create Lin Schedule Table", "createLinScheduleTable"));
		}
		return actions;
	}
	
	public void createLinScheduleTable(PhysicalChannel current) {
		LinScheduleTable_ExtendedApi.createLinScheduleTable(current);
		// Refreshes the whole tree so the newly created table shows up under this category.
		refreshAll();
	}
	
}
