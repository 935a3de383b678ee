package com.calveria.ab.common30.ui.extendedapi.system;

import autosar3x.system.fibex.fibex4lin.lincommunication.LinScheduleTable;
import autosar3x.system.fibex.fibex4lin.lintopology.LinCluster;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common30.ui.controller.ABCompoundController;
import com.calveria.ab.common30.ui.controller.genericstructure.IdentifiableController;
import com.calveria.ab.common30.ui.controller.system.LinScheduleTableController;

import org.eclipse.jface.window.Window;

/**
 * Shows a dialog that creates a LIN schedule table and adds it to the cluster that owns a channel.
 */
public class LinScheduleTable_ExtendedApi {
	/**
	 * This method shows a dialog to create a LinScheduleTable and adds it to
	 * the LinCluster of the given channel.
	 * 
	 * @param physicalChannel
	 *            the channel whose LinCluster receives the schedule table.
	 * @return a created LinScheduleTable, or null if the dialog was cancelled.
	 */
	static public LinScheduleTable createLinScheduleTable(
			PhysicalChannel physicalChannel) {
		// The channel's cluster must be a LinCluster; any other cluster type fails this cast with
		// a ClassCastException.
		LinCluster linCluster = (LinCluster) physicalChannel
				.getCommunicationCluster();

		ABCompoundController<LinScheduleTable> controller = new ABCompoundController<LinScheduleTable>(
				new IdentifiableController(), new LinScheduleTableController(
						physicalChannel));

		// The controller is built around the channel, but its context is the cluster that will own
		// the table.
		controller.setContext(linCluster);
		controller.setActionExecuter(DialogToolkit
				.createActionExecuter(physicalChannel));
		ABControllerDialog dialog = new ABControllerDialog(
				"Create Lin Schedule Table", controller);

		dialog.setSubject(Autosar3xFactory.eINSTANCE
				.createLinScheduleTable());

		// Any result other than 0 counts as cancel, and the cluster is left unchanged.
		if (dialog.open() != Window.OK) {
			return null;
		}

		LinScheduleTable newLinScheduleTable = controller
				.getSubject();

		// The table joins the cluster only after the dialog is confirmed.
		linCluster.getScheduleTables().add(newLinScheduleTable);

		return newLinScheduleTable;
	}

}
