/*
 * Connects a record datatype's element list to the property form: it lists the elements, gives
 * each its printed text, adds or removes elements, and builds new ones through a dialog. The
 * create action is the only path that makes new elements; it asks for a short name and a type,
 * then builds the element from the confirmed values. The delete action and its visibility method
 * pair up, with visibility depending only on whether an element is selected.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.datatype.datatypes;

import autosar20.swcomponent.datatype.datatypes.Datatype;
import autosar20.swcomponent.datatype.datatypes.DatatypesFactory;
import autosar20.swcomponent.datatype.datatypes.RecordElement;
import autosar20.swcomponent.datatype.datatypes.RecordType;

import com.calveria.ab.common20.print.PrintService;
import com.calveria.ab.common20.ui.treeitems.UiUtil;
import com.calveria.ab.common20.utils.ARPackageUtil;
import com.calveria.ab.common20.utils.IdentifiableUtil20;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.dialogs.IMessageProvider;

public class RecordTypeController extends CompositeTypeController {

	public  List<RecordElement> getElementsRECORDELEMENT(RecordType currentRecordType)  {
		return currentRecordType.getElements();
	}

	/**
	 * Display text comes entirely from PrintService, so a change to how record elements print also
	 * changes this list.
	 */
	public  String getElementsRECORDELEMENTText(RecordElement elt)  {
		return PrintService.instance.print(elt);
	}

	public  void setElementsRECORDELEMENT(RecordType currentRecordType, RecordElement currentRecordElement)  {
		currentRecordType.getElements().add(currentRecordElement);
	}

	public  void elementsRECORDELEMENTCreateRecordElementAction(RecordType currentRecordType) throws OperationCanceledException {
		TextField shortName = UiUtil.createShortNameTextField(currentRecordType);
		// Candidate types are every Datatype found from the record, starting with no selection, so
		// the validator below forces the user to pick one.
		ChoiceField<Datatype> type = UiUtil.createChoiceField("type", (Datatype)null, ARPackageUtil.getAllElements(currentRecordType, Datatype.class));
		// a record cannot be the type of its own element
		type.getValueRange().remove(currentRecordType);
		type.setValidator(new NotNullValidator("Type is mandatory", IMessageProvider.ERROR));
		
		// Nothing is built before openDialog returns, so if it ends with
		// OperationCanceledException the model is left unchanged.
		openDialog(CREATE_DLG, "Create Record Element", 
				shortName, 
				type);
		
		RecordElement newElement = DatatypesFactory.eINSTANCE.createRecordElement();
		newElement.setShortName(shortName.getValue());
		// Identifiers are computed only after the short name is in place.
		IdentifiableUtil20.computeIdentifiers(newElement);
		newElement.setType(type.getValue());
		newElement.setRecordType(currentRecordType);
	}

	public  void elementsRECORDELEMENTDeleteAction(RecordType currentRecordType, RecordElement element)  {
		// List.remove leaves the list unchanged when the element is not in it.
		currentRecordType.getElements().remove(element);
	}

	public  int elementsRECORDELEMENTDeleteActionVisibility(RecordType currentRecordType, RecordElement element)  {
		// The record argument is not consulted; only whether an element is selected changes the
		// result.
		return (element==null) ? 3 : 1;
	}
}
