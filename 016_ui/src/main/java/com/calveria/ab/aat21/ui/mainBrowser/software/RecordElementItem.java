/*
 * Tree node for a record element whose label text comes from the shared `UiUtil` helper.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;

public class RecordElementItem extends AbstractItem
{

	@Override
	public String getText(Object o)
	{
		return UiUtil.getText(o);
	}

}
