/*
 * Static folder node labelled "Mapping" with a folder icon, placed beneath SystemMappingItem. It
 * defines no children or actions itself, so those come from AbstractItem.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents = { "com.calveria.ab.aat30.ui.mainBrowser.system.SystemMappingItem" })
public class MappingCategory extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.MappingCategory";

	@Override
    public String getImageName(Object element) {
        return "/icons/full/obj16/Folder.gif";
    }

	@Override
    public String getText(Object element) {
	    return "Mapping";
    }

}
