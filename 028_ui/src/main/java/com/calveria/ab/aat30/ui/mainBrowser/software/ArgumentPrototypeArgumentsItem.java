package com.calveria.ab.aat30.ui.mainBrowser.software;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;

/** This class is responsible for displaying the arguments prototype 
 *
 */


public class ArgumentPrototypeArgumentsItem extends AbstractItem {

	/*---------------------------------------------------------------------------------------------*/
	/** Get the name of the argument prototype
	@param object an instance of ArgumentPrototype
	/*---------------------------------------------------------------------------------------------*/
	
	@Override
	public String getText(Object object) {
		// The label is delegated to UiUtil.getText; this item adds no formatting of its own.
		return UiUtil.getText(object);
	}

}
