package com.calveria.ab.aat30.ui.mainBrowser.software;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;

/** This class is responsible for displaying the stack use that are available in the project browser tree view and to perform operations
 * on this stack use
 *
 */


public class AbstractStackUsageStackUsageItem extends AbstractItem {
	/*---------------------------------------------------------------------------------------------*/
	/** This method returns the name of the stack usage that is available in the project browser tree view 
	 * @param object an instance of BaseSwResourceConsumption
	 /*---------------------------------------------------------------------------------------------*/
	
	@Override
	public String getText(Object object) {
		// The label is delegated to UiUtil.getText; this item adds no formatting of its own.
		return UiUtil.getText(object);
	}
}
