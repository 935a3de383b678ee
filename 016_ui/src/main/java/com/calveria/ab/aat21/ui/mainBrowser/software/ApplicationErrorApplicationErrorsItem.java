/*
 * Tree item that labels an ApplicationError through PrintService, casting first so that any other
 * non-null object fails with ClassCastException.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.swcomponent.vfberrors.ApplicationError;

import com.calveria.ab.common21.print.PrintService;
import com.calveria.ab.common21.ui.treeitems.AbstractItem;

public class ApplicationErrorApplicationErrorsItem extends AbstractItem {

	@Override
	public String getText(Object object) {
        return PrintService.instance.print((ApplicationError)object);
	}
}
