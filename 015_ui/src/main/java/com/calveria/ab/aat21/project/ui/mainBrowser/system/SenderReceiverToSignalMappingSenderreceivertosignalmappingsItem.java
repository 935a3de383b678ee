/*
 * Shows a sender-receiver-to-signal mapping as a tree node with a fixed icon, using the shared
 * print service to build its label.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.system;

import autosar21.system.datamapping.SenderReceiverToSignalMapping;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.print.PrintService;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents = { "default" }, extendedClasses = { SenderReceiverToSignalMapping.class })
public class SenderReceiverToSignalMappingSenderreceivertosignalmappingsItem
		extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.system.SenderReceiverToSignalMappingSenderreceivertosignalmappingsItem";

	// The whole label comes from PrintService.instance, so its format follows that service rather
	// than this class.
	public String getText(Object object) {
		SenderReceiverToSignalMapping eltWrappedValue = (SenderReceiverToSignalMapping) object;
		return PrintService.instance.print(eltWrappedValue);
	}

	public String getImageName(Object elt) {
		return "/icons/full/obj16/trelement.gif";
	}

}
