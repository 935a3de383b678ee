/*
 * Shows a record type's elements as its children and offers one action that creates a new record
 * element. The action asks for a short name and a datatype in a dialog, builds the element, links
 * it to the record type and reveals it in the view.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.datatype.datatypes.Datatype;
import autosar3x.swcomponent.datatype.datatypes.DatatypesFactory;
import autosar3x.swcomponent.datatype.datatypes.RecordElement;
import autosar3x.swcomponent.datatype.datatypes.RecordType;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class RecordTypeItem extends AbstractItem {
	
	@Override
	public String getText(Object object) {
		return UiUtil.getText(object);
	}
	
	/**
	 * The argument must be a RecordType, since the cast is unchecked, and the record's own
	 * elements list is returned as the children.
	 */
	public Collection<RecordElement> getChildren(Object object) {
		RecordType record = (RecordType)object;
		return record.getElements();
	}
	
	@Override
	public List<IAction> getActions(Object aRPackageObject) {
		// The second argument is the exact name of the createRecordElement method below, so the
		// two must stay in step.
		return Arrays.asList(
				action("Create Record Element", "createRecordElement")
		);
	}

	/**
	 * The datatype choices are every Datatype found from this record type, sorted, and the
	 * short-name field is built against the same record type.
	 */
	public void createRecordElement( RecordType currentRecordType ) throws OperationCanceledException {
		TextField shortName = UiUtil.createShortNameTextField(currentRecordType);
		@SuppressWarnings("unchecked")
		ChoiceField<Datatype> type = UiUtil.createChoiceField(
				"type", null, ARPackageUtil.getAllIdentifiablesSorted(currentRecordType, Datatype.class)
			);
		
		// Nothing is created before the dialog returns, so an OperationCanceledException thrown
		// here leaves the model unchanged.
		openDialog( CREATE_DLG, "Create Record Element", new IField[]{ shortName, type } );
		
		RecordElement newElement = DatatypesFactory.eINSTANCE.createRecordElement();
		newElement.setShortName( shortName.getValue() );
		// Runs after setShortName so that it sees the name the user chose.
		IdentifiableUtil30.computeIdentifiers(newElement);
		
		newElement.setType(type.getValue());
		// The only link made to the parent is this setter; the element is not added to
		// getElements() directly here.
		newElement.setRecordType( currentRecordType );
		
		showObjectsInView(Collections.singleton(newElement));
	}
}
