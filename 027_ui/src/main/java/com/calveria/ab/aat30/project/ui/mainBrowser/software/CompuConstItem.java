package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.datatype.computationmethod.CompuConst;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

/* Element Declaration
 */
@Tree(
	parents={"default"},
	extendedClasses = { CompuConst.class }
)
public class CompuConstItem extends AbstractItem {
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.CompuConstItem";
	
	@Override
	public String getText(Object o) {
		// The label comes from the same UiUtil text helper that CompuItem uses.
		return UiUtil.getText(o);
	}
	
	/**
	 * The image for the compu const is the same for all of them.
	 */
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/CompuConst.gif";
	}
}
