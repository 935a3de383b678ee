/*
 * Tree item for an exclusive area labelled by its short name; if the object is not an
 * ExclusiveArea, the cast throws ClassCastException.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import autosar20.swcomponent.internalbehavior.exclusivearea.ExclusiveArea;

import com.calveria.ab.common20.ui.treeitems.AbstractItem;

public class ExclusiveAreaExclusiveareasItem extends AbstractItem {

	public String getText( Object object ) {
		ExclusiveArea exclusiveArea = ( ExclusiveArea ) object;
		return exclusiveArea.getShortName();
	} 
}
