/*
 * Registers a tree item for SwCodeSyntax objects in the main browser. Its label comes from the
 * shared UiUtil text helper, and its icon is a fixed path, with no children or actions defined
 * here.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.commonstructure.auxillaryobjects.SwCodeSyntax;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents = "default", extendedClasses = SwCodeSyntax.class)
public class SwCodeSyntaxItem extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.SwCodeSyntaxItem";

	@Override
	public String getText(Object object) {
		// The label depends only on UiUtil, so it stays in line with other items that use the same
		// helper.
		return UiUtil.getText(object);
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/SwCodeSyntax.gif";
	}

}
