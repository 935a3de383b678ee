/*
 * Labels each AbsolutelyScheduledTiming in the tree with the text produced by the shared
 * PrintService instance.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.fibex.fibex4flexray.flexraycommunication.AbsolutelyScheduledTiming;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.print.PrintService;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents="default", extendedClasses=AbsolutelyScheduledTiming.class)
public class AbsolutelyScheduledTimingItem extends AbstractItem {
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.AbsolutelyScheduledTimingItem";

	@Override
	public String getText(Object element) {
		// The cast assumes the element is an AbsolutelyScheduledTiming; anything else throws
		// ClassCastException.
		AbsolutelyScheduledTiming ast = (AbsolutelyScheduledTiming) element;
		return PrintService.instance.print(ast);
	}
}
