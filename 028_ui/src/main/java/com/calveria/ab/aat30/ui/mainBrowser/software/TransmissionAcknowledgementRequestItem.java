/*
 * Gives a tree node its label text by passing the node object to the shared PrintService instance,
 * with no children or actions defined here.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import com.calveria.ab.common30.print.PrintService;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;

public class TransmissionAcknowledgementRequestItem extends AbstractItem {
	@Override
 public String getText(Object object) {
	 return PrintService.instance.print(object);
	}
}
