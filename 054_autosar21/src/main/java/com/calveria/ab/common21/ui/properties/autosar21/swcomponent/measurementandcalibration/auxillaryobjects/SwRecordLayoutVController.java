/*
 * Connects a SwRecordLayoutV to two referenced model objects, its record layout and its base type,
 * for editing in the properties view. Each getter renders a reference as a name, and each setter
 * reverses that. The setter strips the "(unresolved)" marker and trims the text, and empty text
 * clears the reference. Other text is resolved through getOrCreateObjectByReference, and the field
 * is overwritten only when that yields an object.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.measurementandcalibration.auxillaryobjects;

import autosar21.swcomponent.measurementandcalibration.auxillaryobjects.SwRecordLayout;
import autosar21.swcomponent.measurementandcalibration.auxillaryobjects.SwRecordLayoutV;
import autosar21.swcomponent.measurementandcalibration.basetypes.SwBaseType;

import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.ARObjectController;
import com.calveria.ab.common21.utils.IdentifiableUtil21;

/**
 * {@link SwRecordLayoutV} controller for properties view creation.
 */
public class SwRecordLayoutVController extends ARObjectController {
	
	// Replace actions
	
	public void swRecordLayoutVAxisReplaceAction(SwRecordLayoutV currentSwRecordLayoutV){
		currentSwRecordLayoutV.getSwRecordLayoutVAxis();
	}
	
	public void swRecordLayoutVFixValueReplaceAction(SwRecordLayoutV currentSwRecordLayoutV){
		currentSwRecordLayoutV.getSwRecordLayoutVFixValue();
	}
	
	public void swRecordLayoutVIndexReplaceAction(SwRecordLayoutV currentSwRecordLayoutV){
		currentSwRecordLayoutV.getSwRecordLayoutVIndex();
	}
	
	public void swRecordLayoutVPropReplaceAction(SwRecordLayoutV currentSwRecordLayoutV){
		currentSwRecordLayoutV.getSwRecordLayoutVProp();
	}
	
	// Object references
	
	public String getSwRecordLayoutRef(SwRecordLayoutV currentSwRecordLayoutV){
		return IdentifiableUtil21.getRefName(currentSwRecordLayoutV.getSwRecordLayout());
	}
	
	public void setSwRecordLayoutRef(SwRecordLayoutV currentSwRecordLayoutV, String currentString){
		// remove <unresolved> part
		currentString = currentString.replace("(unresolved)", "").trim();
		// After stripping, text that was only " (unresolved)" becomes empty, so the layout
		// reference is set to null instead of being looked up.
		if(currentString.isEmpty()){
			currentSwRecordLayoutV.setSwRecordLayout(null);
		} else {
			SwRecordLayout value = getOrCreateObjectByReference(currentSwRecordLayoutV, currentString, SwRecordLayout.class);
			// A null resolution keeps the previous layout, so this path never clears the
			// reference.
			if(value!=null){
				currentSwRecordLayoutV.setSwRecordLayout(value);
			}
		}
	}
	
	public String getSwBaseTypeRef(SwRecordLayoutV currentSwRecordLayoutV){
		// The base type is held in the model's baseType feature, and its reference name is what
		// the field shows.
		return IdentifiableUtil21.getRefName(currentSwRecordLayoutV.getBaseType());
	}
	
	public void setSwBaseTypeRef(SwRecordLayoutV currentSwRecordLayoutV, String currentString){
		// remove <unresolved> part
		currentString = currentString.replace("(unresolved)", "").trim();
		if(currentString.isEmpty()){
			currentSwRecordLayoutV.setBaseType(null);
		} else {
			SwBaseType value = getOrCreateObjectByReference(currentSwRecordLayoutV, currentString, SwBaseType.class);
			// The same rule applies as in the layout setter: text that resolves to null leaves the
			// old base type untouched.
			if(value!=null){
				currentSwRecordLayoutV.setBaseType(value);
			}
		}
	}
}
