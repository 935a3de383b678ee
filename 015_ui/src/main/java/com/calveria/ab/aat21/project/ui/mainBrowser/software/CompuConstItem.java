/*
 * Tree item for computation constants under any parent marked "default", labelled by the shared
 * UiUtil.getText and drawn with a fixed icon.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.datatype.computationmethod.CompuConst;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents = "default", extendedClasses = CompuConst.class)
public class CompuConstItem extends AbstractItem {
	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.CompuConstItem";

	@Override
	public String getText(final Object o) {
		return UiUtil.getText(o);
	}

	@Override
	public String getImageName(final Object element) {
		return "/icons/full/obj16/CompuConst.gif";
	}
}
