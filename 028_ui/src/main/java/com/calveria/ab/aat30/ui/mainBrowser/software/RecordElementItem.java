package com.calveria.ab.aat30.ui.mainBrowser.software;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;

/**
 * This class describes the display of a RecordElement object.
 */
public class RecordElementItem extends AbstractItem {

        /**
     * {@inheritDoc}
     *
     * @see com.calveria.ab.common30.ui.treeitems.AbstractItem#getText(Object)
         */
        @Override
        public String getText(Object o) {
        	// The text comes entirely from the generic UiUtil label for the element.
        	return UiUtil.getText(o);
        }
}
