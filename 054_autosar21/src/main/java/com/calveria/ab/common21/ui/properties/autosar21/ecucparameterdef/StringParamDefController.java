/*
 * Reads and writes a string parameter definition's default value, and can copy the default from
 * the definition it was cloned from.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecucparameterdef;

import autosar21.ecucparameterdef.StringParamDef;

import com.calveria.ab.gce21.ui.util.GceUtil21;

public class StringParamDefController extends ConfigParameterController {
	
	public void setDefaultValue(StringParamDef o, String val) {
		o.setDefaultValue(val);
	}
	
	public String getDefaultValue(StringParamDef o) {
		return o.getDefaultValue();
	}
	
	
	public void defaultInsertAction(StringParamDef currentStringParamDef) {
		
		String val = GceUtil21.getClonedFrom(currentStringParamDef).getDefaultValue();
		// The copied value is stored only after confirmation, and a null default is shown as
		// "<empty value>".
		if(dialogUtil.confirm("Set to "+(val==null?"<empty value>":val)+" ?")) {
			currentStringParamDef.setDefaultValue(val);
		}
	}
	
}
