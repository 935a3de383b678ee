/*
 * Supplies the tree label and icon for a QueuedReceiverComSpec node. The label is built by
 * PrintService, and the icon is one fixed path, so every such node shows the same image.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.communication.QueuedReceiverComSpec;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.print.PrintService;
import com.calveria.commons.treeviewer.Tree;

/**
 * A class that represents the specialized view for a {@link QueuedReceiverComSpec} object.
 */
@Tree(parents = "default", extendedClasses = QueuedReceiverComSpec.class)
public class QueuedReceiverComSpecItem extends AbstractItem {

	/** identifier. */
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.QueuedReceiverComSpecItem";

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getText(Object object) {
		// The object is passed to the shared PrintService instance as it is, with no cast or type
		// check in this method.
		return PrintService.instance.print(object);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/QueuedReceiverComSpec.gif";
	}

}
