/*
 * Edits a record element's type from a property panel in three ways: as reference text that is
 * resolved or created by name, through content-assist proposals limited to Datatype objects, or by
 * picking from a list of the model's datatypes.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.swcomponent.datatype.datatypes.Datatype;
import autosar3x.swcomponent.datatype.datatypes.RecordElement;

import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;

import java.util.List;

import org.eclipse.jface.fieldassist.IContentProposal;

/**
* Autosar Model class RecordElement.
*/
public class RecordElementController extends DataPrototypeController {
	public String getType(RecordElement currentRecordElement) {
		return IdentifiableUtil30.getRefName(currentRecordElement.getType());

	}
	public IContentProposal[] getTypeContentAssistProposals(RecordElement currentRecordElement,String input, int pos) {
		return getTypeBasedContentProposals(currentRecordElement,currentRecordElement.getType(),input,pos,true,Datatype.class);
	}
	public void setType(RecordElement currentRecordElement,String currentString) {
		// Only assigns when the resolved object differs, so re-entering the current reference text
		// leaves the model untouched.
		Datatype type = getOrCreateObjectByReference(currentRecordElement,currentString,Datatype.class);
		if (type!=currentRecordElement.getType())
			currentRecordElement.setType(type);
		return;
	}
	public void typeInsertAction(RecordElement currentRecordElement) {
		// offer every datatype except the current one and the owning record type
		List<Datatype> allElements = ARPackageUtil.getAllElements(currentRecordElement, Datatype.class);
		allElements.remove(currentRecordElement.getType());
		allElements.remove(currentRecordElement.getRecordType());
		Datatype type=dialogUtil.inputfromlist(allElements, "Types");
		// A cancelled or empty pick returns null and keeps the existing type.
		if (type!=null) currentRecordElement.setType(type);
		return;
	}
}
