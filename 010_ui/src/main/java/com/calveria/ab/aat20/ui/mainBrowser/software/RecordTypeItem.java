/*
 * Supplies the browser tree node for a record type: its label comes from UiUtil, its children are
 * the record's elements, and its one action creates a record element. That action asks for a short
 * name and a datatype in a single create dialog, then builds, names and links the element before
 * revealing it in the view.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import autosar20.swcomponent.datatype.datatypes.Datatype;
import autosar20.swcomponent.datatype.datatypes.DatatypesFactory;
import autosar20.swcomponent.datatype.datatypes.RecordElement;
import autosar20.swcomponent.datatype.datatypes.RecordType;

import com.calveria.ab.common20.ui.treeitems.AbstractItem;
import com.calveria.ab.common20.ui.treeitems.UiUtil;
import com.calveria.ab.common20.utils.ARPackageUtil;
import com.calveria.ab.common20.utils.IdentifiableUtil20;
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

	@SuppressWarnings("unchecked")
	@Override
	public Collection<RecordElement> getChildren(Object object) {
		RecordType record = (RecordType) object;
		return record.getElements();
	}

	@Override
	public List<IAction> getActions(Object aRPackageObject) {
		return Arrays.asList(
			action("Create Record Element", "createRecordElement")
		);
	}
	
	public void createRecordElement(RecordType currentRecordType) throws OperationCanceledException {
		
		TextField shortName = UiUtil.createShortNameTextField(currentRecordType);
		// Choices are the Datatypes ARPackageUtil collects from this record type, sorted, and the
		// field starts with no selection.
		ChoiceField<Datatype> type = UiUtil.createChoiceField("type", null,
				ARPackageUtil.getAllIdentifiablesSorted(currentRecordType, Datatype.class));
		
		IField[] fields = {shortName, type};
		
		openDialog(CREATE_DLG, "Create Record Element", fields);
		
		// Nothing is built before openDialog returns, so an exception from the dialog leaves the
		// record unchanged.
		RecordElement newElement = DatatypesFactory.eINSTANCE.createRecordElement();

		newElement.setShortName(shortName.getValue());
		IdentifiableUtil20.computeIdentifiers(newElement);
		newElement.setType(type.getValue());
		// The element is attached by setting its own record-type reference, not by adding it to
		// getElements().
		newElement.setRecordType(currentRecordType);		
		
		showObjectsInView(Collections.singleton(newElement));
	}
}
