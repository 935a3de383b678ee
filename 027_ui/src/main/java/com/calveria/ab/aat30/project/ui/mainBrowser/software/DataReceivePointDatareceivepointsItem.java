/*
 * Registers DataReceivePoint objects as tree nodes; every behaviour apart from the icon comes from
 * AbstractAccessItem, and this class only supplies the DataReceivePoint image path.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.swcinternalbehavior.dataelements.DataReceivePoint;

import com.calveria.commons.treeviewer.Tree;

@Tree(parents={ "default" }, extendedClasses={ DataReceivePoint.class })
public class DataReceivePointDatareceivepointsItem extends AbstractAccessItem {

	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.DataReceivePointDatareceivepointsItem";

    @Override
    public String getImageName(Object object) {
    	return "/icons/full/obj16/DataReceivePoint.gif";
    }

}
