/*
 * Presents a parameter definition's nullable Boolean default as three exclusive choices, true,
 * false and undefined, and can reset it from its clone source. Exactly one getter reports true: a
 * null default gives false, false, true; a default of true gives true, false, false; a default of
 * false gives false, true, false.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecucparameterdef;

import autosar21.ecucparameterdef.BooleanParamDef;

import com.calveria.ab.gce21.ui.util.GceUtil21;

public class BooleanParamDefController extends ConfigParameterController {

	public Boolean getDefaultValueTrue(final BooleanParamDef currentBooleanParamDef) {
		if (currentBooleanParamDef.getDefaultValue() == null)
			return false;
		return currentBooleanParamDef.getDefaultValue();
	}

	/**
	 * Writes true whatever Boolean is passed; the other two setters likewise each write only the
	 * value their own choice stands for.
	 */
	public void setDefaultValueTrue(final BooleanParamDef currentBooleanParamDef, final Boolean currentBoolean) {
		currentBooleanParamDef.setDefaultValue(true);
	}

	public Boolean getFalse(final BooleanParamDef currentBooleanParamDef) {
		if (currentBooleanParamDef.getDefaultValue() == null)
			return false;
		return !currentBooleanParamDef.getDefaultValue();
	}

	public void setFalse(final BooleanParamDef currentBooleanParamDef, final Boolean currentBoolean) {
		currentBooleanParamDef.setDefaultValue(false);
	}

	public Boolean getUndefined(final BooleanParamDef currentBooleanParamDef) {
		if (currentBooleanParamDef.getDefaultValue() == null)
			return true;
		return false;
	}

	public void setUndefined(final BooleanParamDef currentBooleanParamDef, final Boolean currentBoolean) {
		currentBooleanParamDef.setDefaultValue(null);
	}

	public void defaultInsertAction(final BooleanParamDef currentBooleanParamDef) {
		// With no clone source the value is null, so confirming the prompt shown as <empty value>
		// clears the default.
		final Boolean val = GceUtil21.getClonedFrom(currentBooleanParamDef) != null ? GceUtil21
				.getClonedFrom(currentBooleanParamDef).getDefaultValue()
				: null;
		if (dialogUtil.confirm("Set to " + (val == null ? "<empty value>" : val) + " ?"))
			currentBooleanParamDef.setDefaultValue(val);
	}
}
