/*
 * Shows a DataElementPrototype as a leaf labelled with its short name.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.swcomponent.portinterface.DataElementPrototype;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.Collection;
import java.util.Collections;

/** 
 * A DataElementPrototype item. 
 */
public class DataElementPrototypeSimpleItem extends AbstractItem{

	@Override
	public String getText(Object o) {
		DataElementPrototype dataPrototype= (DataElementPrototype) o;
		return dataPrototype.getShortName();
	}
	
	public Collection<?> getChildren(Object object) {
		// Always returns an empty list, so no children are ever listed under this node.
		return Collections.emptyList();
	}

}
