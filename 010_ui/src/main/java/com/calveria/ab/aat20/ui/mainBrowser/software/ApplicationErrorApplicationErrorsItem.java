/*
 * Tree item whose label is whatever the shared PrintService instance prints for the object.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import com.calveria.ab.common20.print.PrintService;
import com.calveria.ab.common20.ui.treeitems.AbstractItem;

public class ApplicationErrorApplicationErrorsItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		return PrintService.instance.print(object);
	}

}
