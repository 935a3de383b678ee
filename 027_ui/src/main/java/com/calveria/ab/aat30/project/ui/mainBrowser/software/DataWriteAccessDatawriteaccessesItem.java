/*
 * Registers DataWriteAccess objects as tree nodes; every behaviour apart from the icon comes from
 * AbstractAccessItem, and this class only supplies the DataWriteAccess image path.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.swcinternalbehavior.dataelements.DataWriteAccess;

import com.calveria.commons.treeviewer.Tree;

@Tree(parents={ "default" }, extendedClasses={ DataWriteAccess.class })
public class DataWriteAccessDatawriteaccessesItem extends AbstractAccessItem {

	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.DataWriteAccessDatawriteaccessesItem";

    @Override
    public String getImageName(Object object) {
    	return "/icons/full/obj16/DataWriteAccess.gif";
    }
}
