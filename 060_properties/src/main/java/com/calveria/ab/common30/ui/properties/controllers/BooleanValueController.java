/*
 * Backs the property form of a BooleanValue with a three-state model, where BooleanValueState adds
 * an undefined state for a null value. getBooleanState reads the state, taking it from the
 * extension's preconfigured value when one exists and from the model otherwise, and
 * setBooleanState writes it back. booleanStateIsEnabled and getBooleanStateVisibility gate editing
 * on the extension's flags. getAdaptedDesignValue converts between states and Boolean design
 * values in either direction.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.ecucdescription.BooleanValue;
import autosar3x.genericstructure.infrastructure.ARObject;

import com.calveria.ab.common30.ui.properties.Methods;
import com.calveria.ab.gce30.ui.util.GceEpcDesignUtil;
import com.calveria.ab.gce30.ui.util.GceUtil30;

import java.util.ArrayList;
import java.util.List;

public class BooleanValueController extends ParameterValueController
{

	public String getParameter2(BooleanValue currentBooleanValue)
	{
		return Methods.printFormDynLabel(currentBooleanValue);
	}

	public List<BooleanValueState> getBooleanStateRange(BooleanValue currentBooleanValue)
	{
		// A new list is built on each call, always in the order TRUE, FALSE, UNDEFINED, so a
		// caller may change it without affecting other calls.
		ArrayList<BooleanValueState> boolStates = new ArrayList<BooleanValueState>();
		boolStates.add(BooleanValueState.TRUE_VALUE);
		boolStates.add(BooleanValueState.FALSE_VALUE);
		boolStates.add(BooleanValueState.UNDEFINED_VALUE);
		return boolStates;
	}

	public int getBooleanStateVisibility(BooleanValue currentBooleanValue)
	{
		// Returns the code 1 when the state can be edited and 3 otherwise, so it follows
		// booleanStateIsEnabled exactly.
		return (booleanStateIsEnabled(currentBooleanValue)) ? 1 : 3;
	}

	public boolean booleanStateIsEnabled(BooleanValue currentBooleanValue)
	{
		// Editing is refused when either the isPreconfigured or the notEditable flag of the
		// value's extension is set.
		if((GceUtil30.getExtension(currentBooleanValue).isPreconfigured) || (GceUtil30.getExtension(currentBooleanValue).notEditable)) { return false; }
		
		return true;
	}	

	public BooleanValue getI2(BooleanValue currentBooleanValue)
	{
		return currentBooleanValue;
	}

	/**
	 * A preconfigured value is read from the extension's preconfiguredValue, keyed by the design
	 * range, not from the model. A null model value counts as undefined.
	 */
	public BooleanValueState getBooleanState(BooleanValue currentBooleanValue)
	{
		if(GceUtil30.isPreconfiguredNotNull(currentBooleanValue))
		{
			// The extension's map is looked up with the design range of this instance; a stored
			// false gives FALSE_VALUE.
			if((Boolean) GceUtil30.getExtension(currentBooleanValue).preconfiguredValue.get(GceEpcDesignUtil.getRangeOfInstanceValue(currentBooleanValue)) == true)
			{
				return BooleanValueState.TRUE_VALUE;
			}
			else
			{
				return BooleanValueState.FALSE_VALUE;
			}
		}
		else
		{
			if(currentBooleanValue.getValue() == null)
			{
				return BooleanValueState.UNDEFINED_VALUE;
			}
			else
			{
				if(currentBooleanValue.getValue() == true) { return BooleanValueState.TRUE_VALUE; }
				return BooleanValueState.FALSE_VALUE;
			}
		}
	}
	
	public void setBooleanState(BooleanValue currentBooleanValue, BooleanValueState bool)
	{
		// bool must not be null, because a switch on a null enum throws NullPointerException;
		// UNDEFINED_VALUE falls to default and stores null, which getBooleanState reads back as
		// UNDEFINED_VALUE.
		switch (bool)
		{
		case TRUE_VALUE:
			currentBooleanValue.setValue(true);
			break;
		case FALSE_VALUE:
			currentBooleanValue.setValue(false);
			break;
		default:
			currentBooleanValue.setValue(null);
			break;
		}
	}

	public enum BooleanValueState
	{
		TRUE_VALUE,
		FALSE_VALUE,
		UNDEFINED_VALUE;
		
		/**
		 * These lowercase labels are what a BooleanValueState prints as.
		 */
		public String toString()
		{
			switch (this)
			{
			case TRUE_VALUE:
				return "true";
			case FALSE_VALUE:
				return "false";
			default:
				return "undefined";
			}
		}
	}

	public String getComesFromImage(BooleanValue currentBooleanValue)
	{
		return GceUtil30.getComesFromImage(currentBooleanValue);
	}

	public List<BooleanValueState> getDesignValueRange(BooleanValue currentBooleanValue)
	{
		return getBooleanStateRange(currentBooleanValue);
	}
	
	@Override
	protected Object getAdaptedDesignValue(ARObject instValue, Object designValue)
	{
		// A state becomes a Boolean, for example TRUE_VALUE to true and UNDEFINED_VALUE to null; a
		// Boolean or null becomes a state, for example null to UNDEFINED_VALUE; any other type
		// gives null.
		if (designValue instanceof BooleanValueState)
		{
			BooleanValueState boolstate = (BooleanValueState) designValue;
			if (boolstate==BooleanValueState.TRUE_VALUE) { return true; }
			if (boolstate==BooleanValueState.FALSE_VALUE) { return false; }
			return null;
		}
		if (designValue == null) { return BooleanValueState.UNDEFINED_VALUE; }
		if (designValue instanceof Boolean)
		{
			Boolean bool = (Boolean) designValue;
			if (bool==true) { return BooleanValueState.TRUE_VALUE; }
			return BooleanValueState.FALSE_VALUE;
		}
		return null;
	}
}
