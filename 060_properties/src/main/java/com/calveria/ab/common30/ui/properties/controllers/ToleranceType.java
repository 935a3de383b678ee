/*
 * Lists the three tolerance kinds, and offers them as a new list in declaration order.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import java.util.ArrayList;
import java.util.List;

public enum ToleranceType {
	None,
	Relative,
	Absolute,
	;
	
	public static List<ToleranceType> getValues()
	{
		// A fresh ArrayList is built on each call, so callers may change it freely.
		ArrayList<ToleranceType> array = new ArrayList<ToleranceType>();
		for (ToleranceType val : ToleranceType.values())
		{
			array.add(val);
		}
		return array;
	}
}
