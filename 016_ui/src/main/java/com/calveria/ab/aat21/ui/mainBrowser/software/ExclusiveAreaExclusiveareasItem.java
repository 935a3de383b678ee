/*
 * Labels an exclusive area by its short name alone; the element must be an ExclusiveArea or the
 * cast throws.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.swcomponent.internalbehavior.exclusivearea.ExclusiveArea;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;

public class ExclusiveAreaExclusiveareasItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		return ((ExclusiveArea)object).getShortName();
	}

}
