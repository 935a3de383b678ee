/*
 * Edits the list of record elements owned by a record type: the list is read and printed for
 * display, elements are added or removed directly, and a dialog builds a new element. The create
 * action collects a short name and a mandatory type, then constructs the element and attaches it
 * to the record type.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.swcomponent.datatype.datatypes.Datatype;
import autosar3x.swcomponent.datatype.datatypes.DatatypesFactory;
import autosar3x.swcomponent.datatype.datatypes.RecordElement;
import autosar3x.swcomponent.datatype.datatypes.RecordType;

import com.calveria.ab.common30.print.PrintService;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.dialogs.IMessageProvider;

/**
* Autosar Model class RecordType.
*/
public class RecordTypeController extends CompositeTypeController {
// elements aggregation RecordElement
	public List<RecordElement> getElementsRECORDELEMENT(RecordType currentRecordType) { 
		return currentRecordType.getElements();
	}
	public String getElementsRECORDELEMENTText(RecordElement currentRecordElement) { 
		return PrintService.instance.print(currentRecordElement);
	}
	public void setElementsRECORDELEMENT(RecordType currentRecordType,RecordElement currentRecordElement) { 
		currentRecordType.getElements().add(currentRecordElement);
	}
	public void elementsRECORDELEMENTCreateRecordElementAction(RecordType currentRecordType) throws OperationCanceledException {
		
		TextField shortName=UiUtil.createShortNameTextField(currentRecordType);
		ChoiceField<Datatype> type=UiUtil.createChoiceField("type",null,ARPackageUtil.getAllElements(currentRecordType,Datatype.class));
		// The record type itself is dropped from the choices, so a new element cannot be typed as
		// its own owning record.
		type.getValueRange().remove(currentRecordType);
		type.setValidator(new NotNullValidator("Type is mandatory", IMessageProvider.ERROR));
		// An OperationCanceledException from the dialog propagates before anything below runs, so
		// no element is created.
		openDialog(CREATE_DLG, "Create Record Element",shortName,type);
		RecordElement newElement=DatatypesFactory.eINSTANCE.createRecordElement();
		newElement.setShortName(shortName.getValue());
		// Identifiers are computed after the short name is assigned and before the element is
		// attached to its owner.
		IdentifiableUtil30.computeIdentifiers(newElement);
		newElement.setType(type.getValue());
		newElement.setRecordType(currentRecordType);
	}
	public void elementsRECORDELEMENTDeleteAction(RecordType currentRecordType, RecordElement elt) { 
		currentRecordType.getElements().remove(elt); 
		return ;
	}
}
