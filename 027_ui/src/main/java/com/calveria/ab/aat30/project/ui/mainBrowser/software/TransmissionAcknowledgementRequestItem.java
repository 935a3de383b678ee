/*
 * Shows a TransmissionAcknowledgementRequest in the browser tree, labelled with the text
 * PrintService.instance produces for it and drawn with one fixed icon.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.communication.TransmissionAcknowledgementRequest;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.print.PrintService;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents={"default"},  extendedClasses={TransmissionAcknowledgementRequest.class})
public class TransmissionAcknowledgementRequestItem extends AbstractItem
{
	public final static String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.TransmissionAcknowledgementRequestItem";

	@Override
	public String getText (Object object)
	{
		// The label comes from the shared PrintService instance, not from UiUtil.getText.
		return PrintService.instance.print(object);
	}
	
	@Override
	public String getImageName (Object element)
	{
		return "/icons/full/obj16/TransmissionAcknowledgementRequest.gif";
	}
}
