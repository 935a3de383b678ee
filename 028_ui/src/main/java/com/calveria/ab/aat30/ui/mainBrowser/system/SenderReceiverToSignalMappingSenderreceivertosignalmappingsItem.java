/*
 * Tree item whose label for any object is whatever the shared PrintService instance prints for it.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import com.calveria.ab.common30.print.PrintService;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;

public class SenderReceiverToSignalMappingSenderreceivertosignalmappingsItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		return PrintService.instance.print(object);
	}

}
