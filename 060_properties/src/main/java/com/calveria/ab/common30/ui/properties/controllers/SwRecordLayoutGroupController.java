/*
 * Property-sheet controller that writes edits from text fields into an SwRecordLayoutGroup. Plain
 * string attributes are passed straight through. From, Step and To are parsed to Integer, with 0
 * used when parsing fails. The record-layout reference can be typed as a name, cleared with an
 * empty string, or chosen from a list dialog. Every method takes the edited group as its first
 * argument and keeps no state of its own besides the inherited dialogUtil.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.commonstructure.auxillaryobjects.SwRecordLayout;
import autosar3x.commonstructure.auxillaryobjects.SwRecordLayoutGroup;

import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;

import java.util.List;

public class SwRecordLayoutGroupController extends ARObjectController {

	public void setSwRecordLayoutComponent(SwRecordLayoutGroup currentSwRecordLayoutGroup, String value) { currentSwRecordLayoutGroup.setSwRecordLayoutComponent(value); }

	public void setSwRecordLayoutGroupAxis(SwRecordLayoutGroup currentSwRecordLayoutGroup, String value) { currentSwRecordLayoutGroup.setSwRecordLayoutGroupAxis(value); }

	/**
	 * Integer.valueOf parses the text, so "12" stores 12. Text such as "abc", "", " 12" or null
	 * throws NumberFormatException, which is caught here, and 0 is stored instead.
	 */
	public void setSwRecordLayoutGroupFrom(SwRecordLayoutGroup currentSwRecordLayoutGroup, String value) {
		Integer val=null;
		try {
			val=Integer.valueOf(value);
		} catch (NumberFormatException e) {
			val = 0;
		}
		currentSwRecordLayoutGroup.setSwRecordLayoutGroupFrom(val);
	}

	public void setSwRecordLayoutGroupIndex(SwRecordLayoutGroup currentSwRecordLayoutGroup, String value) { currentSwRecordLayoutGroup.setSwRecordLayoutGroupIndex(value); }

	/**
	 * Same parsing rule as the From setter: text that will not parse is stored as 0.
	 */
	public void setSwRecordLayoutGroupStep(SwRecordLayoutGroup currentSwRecordLayoutGroup, String value) {
		Integer val=null;
		try {
			val=Integer.valueOf(value);
		} catch (NumberFormatException e) {
			val = 0;
		}
		currentSwRecordLayoutGroup.setSwRecordLayoutGroupStep(val);
	}

	/**
	 * Same parsing rule as the From setter: text that will not parse is stored as 0.
	 */
	public void setSwRecordLayoutGroupTo(SwRecordLayoutGroup currentSwRecordLayoutGroup, String value) {
		Integer val=null;
		try {
			val=Integer.valueOf(value);
		} catch (NumberFormatException e) {
			val = 0;
		}
		currentSwRecordLayoutGroup.setSwRecordLayoutGroupTo(val);
	}

	/* SwRecordLayoutRef */

	//Getter
	public String getSwRecordLayoutRef(SwRecordLayoutGroup currentSwRecordLayoutGroup) {
		 return 	IdentifiableUtil30.getRefName(currentSwRecordLayoutGroup.getSwRecordLayout())
		;
	}

	//Setter
	public void setSwRecordLayoutRef(SwRecordLayoutGroup currentSwRecordLayoutGroup, String currentString) {
		// The "(unresolved)" marker is removed and the result trimmed, so "Layout1 (unresolved)"
		// is looked up as "Layout1".
		currentString = currentString.replace("(unresolved)", "").trim();
		// Text that is empty after cleaning clears the reference.
		if (currentString.isEmpty()) {
	 		currentSwRecordLayoutGroup.setSwRecordLayout(null);
		}
		else {
			SwRecordLayout value=getOrCreateObjectByReference(currentSwRecordLayoutGroup, currentString,SwRecordLayout.class);
			// A null lookup result leaves the existing reference untouched instead of clearing it.
			if (value!=null) 
				currentSwRecordLayoutGroup.setSwRecordLayout(value);
		}
	}

	//Insert
	public void swRecordLayoutRefInsertAction(SwRecordLayoutGroup currentSwRecordLayoutGroup) {
		List<SwRecordLayout> elts=ARPackageUtil.getAllElements(currentSwRecordLayoutGroup,SwRecordLayout.class);
		// The layout already referenced is removed so that the dialog offers only other layouts.
		elts.remove(currentSwRecordLayoutGroup.getSwRecordLayout());

		SwRecordLayout elt=dialogUtil.inputfromlist(elts,"SW Record Layouts");
 		// A null choice from the dialog leaves the reference as it was.
 		if (elt!=null) {
 	 		currentSwRecordLayoutGroup.setSwRecordLayout(elt);
 		}

	}

}
