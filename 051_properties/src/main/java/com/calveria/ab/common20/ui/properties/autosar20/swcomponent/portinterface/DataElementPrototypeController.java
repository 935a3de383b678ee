/*
 * Passes the isQueued flag of a DataElementPrototype between the property form and the model
 * unchanged, on top of the behavior inherited from DataPrototypeController.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.portinterface;

import autosar20.swcomponent.portinterface.DataElementPrototype;

import com.calveria.ab.common20.ui.properties.autosar20.swcomponent.datatype.datatypes.DataPrototypeController;

public class DataElementPrototypeController extends DataPrototypeController
{
	/**
	 * Setter & Getter Operation for:
	 * isQueued
	 * 
	 */
	
	public void setIsQueued(DataElementPrototype obj, Boolean value)
	{
		// The Boolean is forwarded without unboxing or checks, so null reaches the model as given.
		obj.setIsQueued(value);
	}

	public Boolean getIsQueued(DataElementPrototype obj) 
	{
		return obj.getIsQueued();
	}

}
