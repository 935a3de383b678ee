/*
 * Tree item for TransmissionAcknowledgementRequest elements under the "default" parent, labelled
 * through the shared PrintService and shown with a fixed icon.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.communication.TransmissionAcknowledgementRequest;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.print.PrintService;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents = { "default" }, extendedClasses = { TransmissionAcknowledgementRequest.class })
public class TransmissionAcknowledgementRequestItem extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.TransmissionAcknowledgementRequestItem";

	@Override
	public String getText(Object object) {
		// The label is whatever the PrintService singleton prints for this request; the cast fails
		// for any other element type.
		return PrintService.instance.print((TransmissionAcknowledgementRequest) object);
	}
	
	@Override
	public String getImageName(Object element) {
	    return "/icons/full/obj16/TransmissionAcknowledgementRequest.gif";
	}
}
