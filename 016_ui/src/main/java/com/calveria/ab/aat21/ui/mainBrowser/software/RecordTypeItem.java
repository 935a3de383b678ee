/*
 * Tree node for a record type that lists its elements as children and offers a dialog to add one.
 * The dialog asks for a short name and a datatype. The new element gets its identifiers computed
 * and is then attached to the record.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.swcomponent.datatype.datatypes.Datatype;
import autosar21.swcomponent.datatype.datatypes.DatatypesFactory;
import autosar21.swcomponent.datatype.datatypes.RecordElement;
import autosar21.swcomponent.datatype.datatypes.RecordType;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class RecordTypeItem extends AbstractItem
{

	@Override
	public String getText(Object object)
	{
		return UiUtil.getText(object);
	}

	@Override
	public Collection<RecordElement> getChildren(Object object)
	{
		RecordType record = (RecordType) object;
		// The record's own element list is returned directly rather than copied.
		return record.getElements();
	}

	@Override
	public List<IAction> getActions(Object aRPackageObject)
	{
		return Arrays.asList(new IAction[] { action("Create Record Element", "createRecordElement") });
	}

	public void createRecordElement(RecordType currentRecordType) throws OperationCanceledException
	{
		// The short name field is built from the record type, which gives it the context for the
		// new element's name.
		TextField shortName = UiUtil.createShortNameTextField(currentRecordType);
		// Type choices are every `Datatype` found from this record, sorted. No validator is set,
		// so the type may be left unset.
		ChoiceField<Datatype> type = UiUtil.createChoiceField("type", null, ARPackageUtil.getAllIdentifiablesSorted(currentRecordType, Datatype.class));
		openDialog(CREATE_DLG, "Create Record Element", new IField[] { shortName, type });

		RecordElement newElement = DatatypesFactory.eINSTANCE.createRecordElement();
		newElement.setShortName(shortName.getValue());
		// Identifiers are computed after the short name is set, since they follow the name.
		IdentifiableUtil21.computeIdentifiers(newElement);
		newElement.setType(type.getValue());
		// Setting the record type last attaches the finished element to its record.
		newElement.setRecordType(currentRecordType);
		showObjectsInView(Collections.singleton(newElement));
	}

}
