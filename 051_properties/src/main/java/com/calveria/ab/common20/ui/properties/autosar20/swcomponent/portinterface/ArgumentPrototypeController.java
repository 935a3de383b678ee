/*
 * Exposes the direction of an ArgumentPrototype to the property form as a DirectionKind. Reads and
 * writes pass straight through to the model object, on top of the behavior inherited from
 * DataPrototypeController.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.portinterface;

import autosar20.swcomponent.portinterface.ArgumentPrototype;
import autosar20.swcomponent.portinterface.DirectionKind;

import com.calveria.ab.common20.ui.properties.autosar20.swcomponent.datatype.datatypes.DataPrototypeController;

public class ArgumentPrototypeController extends DataPrototypeController
{
	/**
	 * Setter & Getter Operation for:
	 * direction
	 * of type:
	 * autosar20.swcomponent.portinterface.DirectionKind
	 */
	public void setDirection(ArgumentPrototype obj, DirectionKind dir) 
	{
		// The value is not checked, so whatever DirectionKind the form supplies, null included, is
		// handed to the model unchanged.
		obj.setDirection(dir);
	}

	public DirectionKind getDirection(ArgumentPrototype obj) 
	{
		return obj.getDirection();
	}
}
