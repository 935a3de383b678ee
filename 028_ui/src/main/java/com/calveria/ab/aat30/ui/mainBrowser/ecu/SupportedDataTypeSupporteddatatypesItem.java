/*
 * Labels a SupportedDataType tree node with its short name followed by its supported data sizes in
 * parentheses.
 */
package com.calveria.ab.aat30.ui.mainBrowser.ecu;

import autosar3x.ecuresource.processingunit.SupportedDataType;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

public class SupportedDataTypeSupporteddatatypesItem extends AbstractItem{
	@Override
	public String getText(Object object) {
		SupportedDataType sdt = (SupportedDataType)object;
		String sizes= "";
		// Each size is followed by a space, so sizes 8 and 16 give "name (8 16 )" and an empty
		// list gives "name ()".
		for(Integer i:sdt.getSupportedDataSizes()) {
			sizes+=i+" ";
		}
		return sdt.getShortName()+" ("+sizes+")";
	}
}
