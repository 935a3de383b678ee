/*
 * Edits the type reference of a DataPrototype as text. The getter shows the referenced datatype's
 * name, and the setter resolves typed text to a datatype. Content assist proposes candidate names,
 * and the insert action picks one type from a list. All of these use getDataType to limit which
 * Datatype classes count, so a subclass narrows every choice by overriding that single method.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.datatype.datatypes;

import autosar21.swcomponent.datatype.datatypes.DataPrototype;
import autosar21.swcomponent.datatype.datatypes.Datatype;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable.IdentifiableController;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;

import java.util.List;

import org.eclipse.jface.fieldassist.IContentProposal;

public class DataPrototypeController extends IdentifiableController {
	
	/**
	 * This is the hook that narrows which Datatype kinds are resolved and proposed for the type
	 * reference.
	 */
	protected Class<? extends Datatype> getDataType() {
		return Datatype.class;
	}

	public String getType(DataPrototype proto) {
		return IdentifiableUtil21.getRefName(proto.getType());
	}
	
	public int getTypeVisibility(DataPrototype o) {
		return 1;
	}
	
	/**
	 * A reference that resolves to null leaves the current type in place.
	 */
	public void setType(DataPrototype proto, String currentString) {
		Datatype val = getOrCreateObjectByReference(proto, currentString, getDataType());
		if(val!=null) {
			 proto.setType(val);
		}
	}
	
	public IContentProposal[] getTypeContentAssistProposals(DataPrototype subject, String input, int pos) {
		// The current type is passed along with the input and cursor position, and the proposals
		// are limited to the hooked Datatype kind.
		return getTypeBasedContentProposals(subject, subject.getType(), input, pos, true, getDataType());
	}

	
	/**
	 * Every candidate of the hooked kind is offered, in the order ARPackageUtil sorts them, and
	 * the prototype's own type is not excluded.
	 */
	public void typeInsertAction(DataPrototype proto) {
		List<? extends Datatype> elems = ARPackageUtil.getAllIdentifiablesSorted(proto, getDataType());
		
		// The cast holds because the list contains only elements of the hooked kind. A null result
		// leaves the type unchanged.
		Datatype type = (Datatype) dialogUtil.inputfromlist(elems, "Types");
		if(type!=null)
			proto.setType(type);
	}
}
