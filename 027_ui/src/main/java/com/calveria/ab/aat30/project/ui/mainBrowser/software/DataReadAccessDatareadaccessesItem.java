/*
 * Registers DataReadAccess objects as tree nodes; every behaviour apart from the icon comes from
 * AbstractAccessItem, and this class only supplies the DataReadAccess image path.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.swcinternalbehavior.dataelements.DataReadAccess;

import com.calveria.commons.treeviewer.Tree;

@Tree(parents={ "default" }, extendedClasses={ DataReadAccess.class })
public class DataReadAccessDatareadaccessesItem extends AbstractAccessItem {

	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.DataReadAccessDatareadaccessesItem";

    @Override
    public String getImageName(Object object) {
    	return "/icons/full/obj16/DataReadAccess.gif";
    }
}
