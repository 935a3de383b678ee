/*
 * Shows each record type with its elements as children, plus one action that adds a new element.
 * The creation method makes the element first and asks for a short name and a datatype in one
 * dialog. It then sets the name, computes identifiers and sets the type. Finally it attaches the
 * element to the record type and reveals it in the view.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.datatype.datatypes.Datatype;
import autosar21.swcomponent.datatype.datatypes.DatatypesFactory;
import autosar21.swcomponent.datatype.datatypes.RecordElement;
import autosar21.swcomponent.datatype.datatypes.RecordType;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

@Tree(
	parents="default", extendedClasses={RecordType.class}
)
public class RecordTypeItem extends AbstractItem
{
	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.RecordTypeItem";

	public String getText(Object object)
	{
		return UiUtil.getText(object);
	}
	
	public Collection<RecordElement> getChildren(Object object)
	{
		RecordType record = (RecordType)object;
		return record.getElements();
	}

	@Override
	public List<IAction> getActions(Object aRPackageObject)
	{
		return Arrays.asList(
			action("Create Record Element", "createRecordElement"));
	}
	
	public String getImageName(Object element)
	{
		return "/icons/full/obj16/trelement.gif";
	}

	public void createRecordElement(RecordType currentRecordType) throws OperationCanceledException
	{
		RecordElement newElement = DatatypesFactory.eINSTANCE.createRecordElement();
		
	    // The short name field is built against the record type, and the composite field ties it
	    // to both the new element and its parent.
	    TextField shortName = UiUtil.createShortNameTextField(currentRecordType);
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newElement, currentRecordType, shortName, this);
		// The type choices are every Datatype found relative to the record type, sorted; none is
		// preselected.
		ChoiceField<Datatype> type = UiUtil.createChoiceField(
			"type", null, ARPackageUtil.getAllIdentifiablesSorted(currentRecordType, Datatype.class));
			
		openDialog(CREATE_DLG, "Create Record Element", new IField[]{shortNameAndPackageFields, type});

		newElement.setShortName(shortNameAndPackageFields.getValue());
		// Identifiers are computed only after the entered short name is on the element.
		IdentifiableUtil21.computeIdentifiers(newElement);
		newElement.setType(type.getValue());

		// Attaching to the record type comes last, once name, identifiers and type are set.
		newElement.setRecordType(currentRecordType);
		showObjectsInView(Collections.singleton(newElement));
	}
}
