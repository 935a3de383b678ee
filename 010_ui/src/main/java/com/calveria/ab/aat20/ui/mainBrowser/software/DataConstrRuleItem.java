/*
 * Produces the tree label by handing the node object to UiUtil.getText, with nothing more.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import com.calveria.ab.common20.ui.treeitems.AbstractItem;
import com.calveria.ab.common20.ui.treeitems.UiUtil;

public class DataConstrRuleItem extends AbstractItem {
	@Override
	public String getText(Object object) {
		return UiUtil.getText(object);
	}
}
