/*
 * Supplies the tree entry for ServerComSpec objects. The label is delegated to UiUtil.getText, and
 * the icon path is the same for every element.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.communication.ServerComSpec;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents = "default", extendedClasses = ServerComSpec.class)
public class ServerComSpecItem extends AbstractItem {
    public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.ServerComSpecItem";

    @Override
    public String getText(final Object object) {
        return UiUtil.getText(object);
    }

    @Override
	public String getImageName(final Object element) {
		return "/icons/full/obj16/ServerComSpec.gif";
	}
}
