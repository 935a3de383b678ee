/*
 * Tree item for events that takes its label from UiUtil.getText and shows the same RTEEvent icon
 * for every element.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;

public class AbstractEventItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		return UiUtil.getText(object);
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/RTEEvent.gif";
	}
}
