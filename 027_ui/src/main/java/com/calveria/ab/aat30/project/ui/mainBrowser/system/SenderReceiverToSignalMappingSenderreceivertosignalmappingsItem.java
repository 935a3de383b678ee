/*
 * Labels tree items by passing the element to the shared PrintService instance, so the text is
 * whatever that service prints; the class carries no tree placement annotation.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.print.PrintService;

public class SenderReceiverToSignalMappingSenderreceivertosignalmappingsItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		return PrintService.instance.print(object);		
	}
	
}
