/*
 * Gives each RunnableEntityCanEnterExclusiveArea in the main browser tree its icon and a label
 * from UiUtil.getText.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.internalbehavior.exclusivearea.RunnableEntityCanEnterExclusiveArea;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents = "default", extendedClasses = { RunnableEntityCanEnterExclusiveArea.class, })
public class RunnableEntityCanEnterExclusiveAreaItem extends AbstractItem {
	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.RunnableEntityCanEnterExclusiveAreaItem"; //$NON-NLS-1$

	// The label format is set wholly by UiUtil, so change it there rather than here.
	@Override
	public String getText(Object o) {
		return UiUtil.getText(o);
	}
	
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/RunnableEntityCanEnterExclusiveArea.gif";
	}
}
