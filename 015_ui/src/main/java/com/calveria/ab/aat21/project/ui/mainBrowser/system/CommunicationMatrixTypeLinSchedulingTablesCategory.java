/*
 * Folder node titled Lin Scheduling Tables under the communication matrix item, listing the matrix
 * type's LIN scheduling tables and offering one action to add a table. The create action asks only
 * for a short name and copies it into a new table. It then computes the table's identifiers,
 * appends the table to the matrix type and reveals it in the view.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.system;

import autosar21.system.communication.CommunicationFactory;
import autosar21.system.communication.CommunicationMatrixType;
import autosar21.system.communication.LinSchedulingTable;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

/**
 * Its priority of 200 differs from the 100 given to the redundancy tags category, which has the
 * same parent.
 */
@Tree(parents=CommunicationMatrixTypeCommMatrixItem.ID, priority=200)
public class CommunicationMatrixTypeLinSchedulingTablesCategory extends AbstractItem {
	
	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.system.CommunicationMatrixTypeLinSchedulingTablesCategory";

	@Override
	public Collection<?> getChildren(Object communicationMatrixTypeObject) {
		CommunicationMatrixType communicationMatrixType = (CommunicationMatrixType) communicationMatrixTypeObject;
		return communicationMatrixType.getLinSchedulingTables();
	}
	
	@Override
	public List<IAction> getActions(Object communicationMatrixTypeObject) {
		// The second argument is the name of the create method below.
		return Arrays.asList(new IAction[]{
				action("Create LIN Scheduling Table", "createLINSchedulingTable")
        	});
	}
	
	/**
	 * Create LIN Scheduling Table
	 */
	public void createLINSchedulingTable(CommunicationMatrixType currentCommunicationMatrixType) throws OperationCanceledException {
			
		/* Create new LIN Scheduling Table */
		LinSchedulingTable newLinSchedulingTable = CommunicationFactory.eINSTANCE.createLinSchedulingTable();
	
		/* Prompt for short name */
		TextField fShortName = UiUtil.createShortNameTextField(currentCommunicationMatrixType);
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newLinSchedulingTable,
				currentCommunicationMatrixType, fShortName, this);
			
		// No model change happens before this call, so if it throws, the new table is dropped
		// without being attached.
		openDialog(CREATE_DLG, "Create LIN Scheduling Table", new IField[]{shortNameAndPackageFields});
	
		/* Retrieve data from dialog */
		newLinSchedulingTable.setShortName(shortNameAndPackageFields.getValue());
		
		IdentifiableUtil21.computeIdentifiers(newLinSchedulingTable);
	
		// Added only after naming and identifier computation, so the table joins the list already
		// named.
		currentCommunicationMatrixType.getLinSchedulingTables().add(newLinSchedulingTable);
	
		showObjectsInView(Collections.singleton(newLinSchedulingTable));
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}
	
	@Override
	public String getText(Object element) {
		return "Lin Scheduling Tables";
	}
}
