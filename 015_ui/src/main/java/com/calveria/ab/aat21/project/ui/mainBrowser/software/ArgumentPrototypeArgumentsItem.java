/*
 * Tree item registered for ArgumentPrototype objects under the default parent. It labels each
 * argument through UiUtil.getText and shows the ArgumentPrototype icon for every element, adding
 * no children or actions of its own.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.portinterface.ArgumentPrototype;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

@Tree(
	parents={"default"},
	extendedClasses={ArgumentPrototype.class}
)
public class ArgumentPrototypeArgumentsItem extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.ArgumentPrototypeArgumentsItem";
	
	@Override
	public String getText(Object object) {
		return UiUtil.getText(object);
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/ArgumentPrototype.gif";
	}

}
