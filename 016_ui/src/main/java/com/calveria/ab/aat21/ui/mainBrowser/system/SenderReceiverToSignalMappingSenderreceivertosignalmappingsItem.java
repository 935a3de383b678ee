/*
 * Labels a sender-receiver-to-signal mapping by passing it to the shared PrintService; the
 * unchecked cast requires such a mapping.
 */
package com.calveria.ab.aat21.ui.mainBrowser.system;

import autosar21.system.datamapping.SenderReceiverToSignalMapping;

import com.calveria.ab.common21.print.PrintService;
import com.calveria.ab.common21.ui.treeitems.AbstractItem;

public class SenderReceiverToSignalMappingSenderreceivertosignalmappingsItem extends AbstractItem {

	public String getText(Object object) {
		return PrintService.instance.print((SenderReceiverToSignalMapping) object);
	}
}
