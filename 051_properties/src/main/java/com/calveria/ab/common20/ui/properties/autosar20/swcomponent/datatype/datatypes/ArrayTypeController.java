/*
 * Edits an array datatype's maximum element count and its element type. The element type can be
 * set in three ways: typing a reference, which is resolved by the inherited helper; choosing from
 * content-assist proposals limited to Datatype; or picking from a dialog list of every Datatype
 * reachable from the array. The count setter and the dialog path refresh the current form
 * afterwards, but the typed-reference path does not.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.datatype.datatypes;

import autosar20.swcomponent.datatype.datatypes.ArrayType;
import autosar20.swcomponent.datatype.datatypes.Datatype;

import com.calveria.ab.common20.ui.properties.Methods;
import com.calveria.ab.common20.utils.ARPackageUtil;
import com.calveria.ab.common20.utils.IdentifiableUtil20;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.jface.fieldassist.IContentProposal;

public class ArrayTypeController extends CompositeTypeController {
	
	public Integer getElementMaxNumberOfElements(ArrayType currentArrayType) {
		
		return currentArrayType.getMaxNumberOfElements();
	}
	
	public void setElementMaxNumberOfElements(ArrayType currentArrayType, Integer currentBigInteger) {

		currentArrayType.setMaxNumberOfElements(currentBigInteger);
		Methods.refreshCurrentForm(currentArrayType);
	}
	
	public String getType(ArrayType currentArrayType) {

		return IdentifiableUtil20.getRefName(currentArrayType.getElementType());
	}

	public IContentProposal[] getTypeContentAssistProposals(ArrayType currentArrayType, String input, int pos) {
		return getTypeBasedContentProposals(currentArrayType, currentArrayType.getElementType(), input, pos, true, Datatype.class);
	}


	/**
	 * When the reference resolves to the current element type, nothing is written, so an unchanged
	 * entry causes no redundant model write.
	 */
	public void setType(ArrayType currentArrayType, String currentString) {
		Datatype type = getOrCreateObjectByReference(currentArrayType, currentString, Datatype.class);
		if(type!=currentArrayType.getElementType()) {
			currentArrayType.setElementType(type);
		}
	}
		
	public void typeInsertAction(ArrayType currentArrayType) {
		List<Datatype> allElements = ARPackageUtil.getAllElements(currentArrayType, Datatype.class);
		// an array type cannot be its own element type
		allElements.remove(currentArrayType);
		// Sorts by short name so the dialog lists the candidates alphabetically.
		Collections.sort(allElements, new Comparator<Datatype>() {
			@Override
			public int compare(Datatype o1, Datatype o2) {
				return o1.getShortName().compareTo(o2.getShortName());
			}
		});
		Datatype type = dialogUtil.inputfromlist(allElements, "Types");
		// A null choice leaves the element type as it was, and no refresh is done in that case.
		if(type!=null) {
			currentArrayType.setElementType(type);
			Methods.refreshCurrentForm(currentArrayType);
		}
	}
	
}
