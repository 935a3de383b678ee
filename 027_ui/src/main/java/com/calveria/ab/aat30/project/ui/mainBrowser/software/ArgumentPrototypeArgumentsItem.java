/*
 * Tree item that attaches to the default parent for every ArgumentPrototype, takes its label from
 * UiUtil.getText and always shows the fixed ArgumentPrototype icon; it defines no children or
 * actions here.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.portinterface.ArgumentPrototype;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents = "default", extendedClasses = ArgumentPrototype.class)
public class ArgumentPrototypeArgumentsItem extends AbstractItem {
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.ArgumentPrototypeArgumentsItem";

	public ArgumentPrototypeArgumentsItem() {
		super();
	}

	@Override
	public String getText(Object object) {
		return UiUtil.getText(object);
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/ArgumentPrototype.gif";
	}

}
