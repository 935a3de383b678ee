/*
 * Supplies the tree label for a DAC node by handing the object to UiUtil.getText and returning its
 * text unchanged.
 */
package com.calveria.ab.aat30.ui.mainBrowser.ecu;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;

/**
 * specialization for 'DAC'
 */
public class DACItem extends AbstractItem {
	
	@Override
	public String getText(final Object object) {
		return UiUtil.getText(object);
	}
}
