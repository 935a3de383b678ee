/*
 * Supplies the tree entry for RunnableEntityRunsInExclusiveArea model objects. The label comes
 * from UiUtil.getText, and the icon is one fixed path.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.internalbehavior.exclusivearea.RunnableEntityRunsInExclusiveArea;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents = "default", extendedClasses = RunnableEntityRunsInExclusiveArea.class)
public class RunnableEntityRunsInExclusiveAreaItem extends AbstractItem {
	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.RunnableEntityRunsInExclusiveAreaItem";

	@Override
	public String getText(final Object object) {
		return UiUtil.getText(object);
	}

	@Override
	public String getImageName(final Object element) {
		// Every element gets this path; the element is never inspected.
		return "/icons/full/obj16/RunnableEntityRunsInExclusiveArea.gif";
	}
}
