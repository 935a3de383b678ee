/*
 * Tree node for a queued receiver com spec, labelled with whatever the shared PrintService
 * instance prints for it.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import com.calveria.ab.common20.print.PrintService;
import com.calveria.ab.common20.ui.treeitems.AbstractItem;

public class QueuedReceiverComSpecItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		return PrintService.instance.print(object);
	}

}
