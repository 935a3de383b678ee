/*
 * Backs the properties view of a record layout group. Six setters copy typed text straight into
 * the group's attributes. One reference to a record layout is shown as a name and can be changed
 * either by typing text or by picking from a list. Every method takes the edited group as its
 * argument, and the class holds no state of its own; dialogUtil and getOrCreateObjectByReference
 * come from the base class.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.measurementandcalibration.auxillaryobjects;

import autosar21.swcomponent.measurementandcalibration.auxillaryobjects.SwRecordLayout;
import autosar21.swcomponent.measurementandcalibration.auxillaryobjects.SwRecordLayoutGroup;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.ARObjectController;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;

import java.util.List;

/**
 * {@link SwRecordLayoutGroup} controller for properties view creation.
 */
public class SwRecordLayoutGroupController extends ARObjectController {
	
	// Self-declared direct settings
	
	public void setSwRecordLayoutComponent(SwRecordLayoutGroup currentSwRecordLayoutGroup, String value){
		// The string goes into the model unchanged, with no parsing or range check at this level;
		// the five setters below work the same way.
		currentSwRecordLayoutGroup.setSwRecordLayoutComponent(value);
	}
	
	public void setSwRecordLayoutGroupAxis(SwRecordLayoutGroup currentSwRecordLayoutGroup, String value){
		currentSwRecordLayoutGroup.setSwRecordLayoutGroupAxis(value);
	}
	
	public void setSwRecordLayoutGroupFrom(SwRecordLayoutGroup currentSwRecordLayoutGroup, String value){
		currentSwRecordLayoutGroup.setSwRecordLayoutGroupFrom(value);
	}
	
	public void setSwRecordLayoutGroupIndex(SwRecordLayoutGroup currentSwRecordLayoutGroup, String value){
		currentSwRecordLayoutGroup.setSwRecordLayoutGroupIndex(value);
	}
	
	public void setSwRecordLayoutGroupStep(SwRecordLayoutGroup currentSwRecordLayoutGroup, String value){
		currentSwRecordLayoutGroup.setSwRecordLayoutGroupStep(value);
	}
	
	public void setSwRecordLayoutGroupTo(SwRecordLayoutGroup currentSwRecordLayoutGroup, String value){
		currentSwRecordLayoutGroup.setSwRecordLayoutGroupTo(value);
	}
	
	// Object references
	
	public String getSwRecordLayoutRef(SwRecordLayoutGroup currentSwRecordLayoutGroup){
		// Renders the current reference as the name text shown in the field, which
		// setSwRecordLayoutRef parses back.
		return IdentifiableUtil21.getRefName(currentSwRecordLayoutGroup.getSwRecordLayout());
	}
	
	public void setSwRecordLayoutRef(SwRecordLayoutGroup currentSwRecordLayoutGroup, String currentString){
		// remove <unresolved> part
		currentString = currentString.replace("(unresolved)", "").trim();
		// Text such as "Layout1 (unresolved)" has already been cut to "Layout1"; blank or
		// marker-only text ends up empty here and clears the reference.
		if(currentString.isEmpty()){
			currentSwRecordLayoutGroup.setSwRecordLayout(null);
		} else {
			SwRecordLayout value = getOrCreateObjectByReference(currentSwRecordLayoutGroup, currentString, SwRecordLayout.class);
			// A null result leaves the existing reference in place rather than clearing it.
			if(value!=null){
				currentSwRecordLayoutGroup.setSwRecordLayout(value);
			}
		}
	}
	
	//Actions
	
	public void swRecordLayoutRefInsertAction(SwRecordLayoutGroup currentSwRecordLayoutGroup){
		List<SwRecordLayout> elts = ARPackageUtil.getAllElements(currentSwRecordLayoutGroup, SwRecordLayout.class);
		// The layout already referenced is dropped from the choices, so the list offers only a
		// different one.
		elts.remove(currentSwRecordLayoutGroup.getSwRecordLayout());
		SwRecordLayout elt = dialogUtil.inputfromlist(elts, "SW Record Layouts");
		// A null result from the dialog leaves the reference as it was.
		if (elt != null){
			currentSwRecordLayoutGroup.setSwRecordLayout(elt);
		}
	}
}
