/*
 * Property-sheet controller for an SwRecordLayoutV. Three text attributes (Axis, Index, Prop) are
 * accepted only if IntegerToStringConverter can turn them into an Integer. The fix value is passed
 * through as an Integer. Two references, record layout and base type, are set from typed names
 * using the same clean-then-resolve steps. The base type can also be picked through a choice-field
 * dialog.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.commonstructure.auxillaryobjects.SwRecordLayout;
import autosar3x.commonstructure.auxillaryobjects.SwRecordLayoutV;
import autosar3x.commonstructure.basetypes.SwBaseType;

import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;
import com.calveria.eclipse.ui.views.properties.tabbed.converters.IntegerToStringConverter;

import org.eclipse.jface.dialogs.IMessageProvider;

public class SwRecordLayoutVController extends ARObjectController {

	/**
	 * The original string is stored, not the converted Integer. When conversion yields null, the
	 * attribute is written as "" and then as its old value. It ends up unchanged, but it has been
	 * modified twice, so anything observing it sees a change back to the old text.
	 */
	public void setSwRecordLayoutVAxis(SwRecordLayoutV currentSwRecordLayoutV, String value) {
		Integer inverseConvert = new IntegerToStringConverter().inverseConvert(value);
		if (inverseConvert != null) {
			currentSwRecordLayoutV.setSwRecordLayoutVAxis(value);
		} else {
			String oldValue = currentSwRecordLayoutV.getSwRecordLayoutVAxis();
			currentSwRecordLayoutV.setSwRecordLayoutVAxis("");
			currentSwRecordLayoutV.setSwRecordLayoutVAxis(oldValue);
		}
	}

	/**
	 * The Integer is stored as given, including null.
	 */
	public void setSwRecordLayoutVFixValue(SwRecordLayoutV currentSwRecordLayoutV, Integer value) { currentSwRecordLayoutV.setSwRecordLayoutVFixValue(value); }

	/**
	 * Same accept-or-restore rule as the Axis setter.
	 */
	public void setSwRecordLayoutVIndex(SwRecordLayoutV currentSwRecordLayoutV, String value) {
		Integer inverseConvert = new IntegerToStringConverter().inverseConvert(value);
		if (inverseConvert != null) {
			currentSwRecordLayoutV.setSwRecordLayoutVIndex(value);
		} else {
			String oldValue = currentSwRecordLayoutV.getSwRecordLayoutVIndex();
			currentSwRecordLayoutV.setSwRecordLayoutVIndex("");
			currentSwRecordLayoutV.setSwRecordLayoutVIndex(oldValue);
		}
	}

	/**
	 * Same accept-or-restore rule as the Axis setter.
	 */
	public void setSwRecordLayoutVProp(SwRecordLayoutV currentSwRecordLayoutV, String value) {
		Integer inverseConvert = new IntegerToStringConverter().inverseConvert(value);
		if (inverseConvert != null) {
			currentSwRecordLayoutV.setSwRecordLayoutVProp(value);
		} else {
			String oldValue = currentSwRecordLayoutV.getSwRecordLayoutVProp();
			currentSwRecordLayoutV.setSwRecordLayoutVProp("");
			currentSwRecordLayoutV.setSwRecordLayoutVProp(oldValue);
		}
	}

	/* SwRecordLayoutRef */

	//Getter
	public String getSwRecordLayoutRef(SwRecordLayoutV currentSwRecordLayoutV) {
		 return 	IdentifiableUtil30.getRefName(currentSwRecordLayoutV.getSwRecordLayout())
		;
	}

	//Setter
	public void setSwRecordLayoutRef(SwRecordLayoutV currentSwRecordLayoutV, String currentString) {
		// "(unresolved)" is removed and the text trimmed. An empty result clears the layout. A
		// non-null lookup result replaces it. A null result keeps the old layout.
		currentString = currentString.replace("(unresolved)", "").trim();
		if (currentString.isEmpty()) {
	 		currentSwRecordLayoutV.setSwRecordLayout(null);
		}
		else {
			SwRecordLayout value=getOrCreateObjectByReference(currentSwRecordLayoutV, currentString,SwRecordLayout.class);
			if (value!=null) 
				currentSwRecordLayoutV.setSwRecordLayout(value);
		}
	}

	/* SwBaseTypeRef */

	//Getter
	public String getSwBaseTypeRef(SwRecordLayoutV currentSwRecordLayoutV) {
		 return 	IdentifiableUtil30.getRefName(currentSwRecordLayoutV.getBaseType())
		;
	}

	//Setter
	public void setSwBaseTypeRef(SwRecordLayoutV currentSwRecordLayoutV, String currentString) {
		// Same cleaning rule as the record-layout setter, applied to the base type. A null lookup
		// keeps the current base type.
		currentString = currentString.replace("(unresolved)", "").trim();
		if (currentString.isEmpty()) {
	 		currentSwRecordLayoutV.setBaseType(null);
		}
		else {
			SwBaseType value=getOrCreateObjectByReference(currentSwRecordLayoutV, currentString,SwBaseType.class);
			if (value!=null) 
				currentSwRecordLayoutV.setBaseType(value);
		}
	}

	//Insert
	public void swBaseTypeRefInsertAction(SwRecordLayoutV currentSwRecordLayoutV) {
		//Set up fields
		ChoiceField<SwBaseType> fSWbasetype=UiUtil.createChoiceField("SW base type",null,ARPackageUtil.getAllElements(IdentifiableUtil30.getRootPackage(currentSwRecordLayoutV).getAUTOSAR(), SwBaseType.class));
 		// The choices are every SwBaseType under the AUTOSAR element of the root package, not just
 		// those near this object.
 		fSWbasetype.setOptional(true);
 		fSWbasetype.setValidator((IValueValidator) new NotNullValidator("field is mandatory", IMessageProvider.ERROR));

 		//Open dialogue 
 		openDialog(CREATE_DLG,"SW base type", fSWbasetype);
 		// The base type is written only when the dialog leaves a non-null value in the field;
 		// otherwise the current one stays.
 		if (fSWbasetype.getValue()!=null) {
 	 		currentSwRecordLayoutV.setBaseType(fSWbasetype.getValue());
 		}
	}

}
