/*
 * Edits a StringParamDef default value and can reset it, after confirmation, to the default of the
 * definition it was cloned from.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.ecucparameterdef.StringParamDef;

import com.calveria.ab.gce30.ui.util.GceUtil30;

public class StringParamDefController extends ConfigParameterController {
	
	public void setDefaultValue(StringParamDef o, String val) {
		o.setDefaultValue(val);
	}
	
	public String getDefaultValue(StringParamDef o) {
		return o.getDefaultValue();
	}
	
	public void defaultInsertAction(StringParamDef currentStringParamDef) {
		final String val = GceUtil30.getClonedFrom(currentStringParamDef).getDefaultValue();
		// A null source default is shown as "<empty value>" in the prompt but written as null if
		// confirmed; declining leaves the value unchanged.
		if(dialogUtil.confirm("Set to "+(val == null ? "<empty value>" : val)+" ?")) {
			currentStringParamDef.setDefaultValue(val);
		}
	}
	
}
