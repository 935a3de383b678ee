/*
 * Presents a boolean parameter definition's nullable default as three checkboxes: true, false and
 * undefined. For any default exactly one of the three reads as checked. Each setter ignores the
 * flag it is given and stores its own fixed value. A copy action restores the default from the
 * definition this one was cloned from.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.ecucparameterdef.BooleanParamDef;

import com.calveria.ab.gce30.ui.util.GceUtil30;

@SuppressWarnings("all")
public	class BooleanParamDefController
  extends ConfigParameterController
{

  	//input the default value

  	//true checkbox
  	
  	public Boolean getDefaultValueTrue(BooleanParamDef currentBooleanParamDef) {
  		// Example: with a default of false, this returns false, getFalse returns true and
  		// getUndefined returns false.
  		if (currentBooleanParamDef.getDefaultValue() == null) 
  			return false;
  		return currentBooleanParamDef.getDefaultValue();
  	}

  	public void setDefaultValueTrue(BooleanParamDef currentBooleanParamDef, Boolean currentBoolean) {
  		currentBooleanParamDef.setDefaultValue(true);
  	}

  	//false checkbox
  	
  	public Boolean getFalse(BooleanParamDef currentBooleanParamDef) {
  		if (currentBooleanParamDef.getDefaultValue() == null) 
  			return false;
  		return !currentBooleanParamDef.getDefaultValue();
  	}

  	public void setFalse(BooleanParamDef currentBooleanParamDef, Boolean currentBoolean) {
  		currentBooleanParamDef.setDefaultValue(false);
  	}

  	//undefined checkbox
  	
  	public Boolean getUndefined(BooleanParamDef currentBooleanParamDef) {
  		if (currentBooleanParamDef.getDefaultValue() == null) 
  			return true;
  		return false;
  	}

  	public void setUndefined(BooleanParamDef currentBooleanParamDef, Boolean currentBoolean) {
  		currentBooleanParamDef.setDefaultValue(null);
  	}

  	
	//copy default action
	
	public void defaultInsertAction(BooleanParamDef currentBooleanParamDef) {
		// With no clone source the offered value is null, shown as "<empty value>", and confirming
		// clears the default so it reads as undefined.
		Boolean val = (GceUtil30.getClonedFrom(currentBooleanParamDef) != null) ?
				GceUtil30.getClonedFrom(currentBooleanParamDef).getDefaultValue() : null;
		if(dialogUtil.confirm("Set to " + ((val == null) ? "<empty value>" : val) + " ?" )) {
			currentBooleanParamDef.setDefaultValue(val);
		}
	}
}
