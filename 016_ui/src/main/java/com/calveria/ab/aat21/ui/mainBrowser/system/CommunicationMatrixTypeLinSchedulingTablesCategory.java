/*
 * Browser category under a communication matrix type that lists the matrix's LIN scheduling
 * tables. Its one action creates a new table. Creation asks only for a short name, then computes
 * identifiers, appends the table to the matrix's LIN scheduling tables and shows it in the view.
 */
package com.calveria.ab.aat21.ui.mainBrowser.system;

import autosar21.system.communication.CommunicationFactory;
import autosar21.system.communication.CommunicationMatrixType;
import autosar21.system.communication.LinSchedulingTable;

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

public class CommunicationMatrixTypeLinSchedulingTablesCategory extends AbstractItem {

	@Override
	public Collection<?> getChildren(Object communicationMatrixTypeObject) {
		final CommunicationMatrixType communicationMatrixType = (CommunicationMatrixType) communicationMatrixTypeObject;
		// This is the same list that createLINSchedulingTable appends new tables to.
		return communicationMatrixType.getLinSchedulingTables();
	}

	/** {@inheritDoc} */
	@Override
	public List<IAction> getActions(Object communicationMatrixTypeObject) {
		// The second string matches the name of the createLINSchedulingTable method below.
		return Arrays.asList(action("Create LIN Scheduling Table", "createLINSchedulingTable")
		);
	}

	//Specific operations
	/**
	 * Create a new LIN Scheduling Table.
	 */
	public void createLINSchedulingTable(CommunicationMatrixType currentCommunicationMatrixType) throws OperationCanceledException {
		//get new object
		LinSchedulingTable newLinSchedulingTable = CommunicationFactory.eINSTANCE.createLinSchedulingTable();
		//display dialogs
		final TextField fShortName = UiUtil.createShortNameTextField (currentCommunicationMatrixType);
		// This is a single-field dialog, and nothing is added to the model until it returns.
		openDialog(CREATE_DLG, "Create LIN Scheduling Table", new IField[] {fShortName});
		//restore object
		newLinSchedulingTable.setShortName(fShortName.getValue());
		//initialize object
		IdentifiableUtil21.computeIdentifiers(newLinSchedulingTable);
		//attach object into the model
		currentCommunicationMatrixType.getLinSchedulingTables().add(newLinSchedulingTable);
		//show object
		showObjectsInView(Collections.<Object>singleton(newLinSchedulingTable));
	}

}
