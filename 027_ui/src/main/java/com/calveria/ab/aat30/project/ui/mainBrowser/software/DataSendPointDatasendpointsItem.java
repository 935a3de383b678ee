/*
 * Registers DataSendPoint objects as tree nodes; every behaviour apart from the icon comes from
 * AbstractAccessItem, and this class only supplies the DataSendPoint image path.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.swcinternalbehavior.dataelements.DataSendPoint;

import com.calveria.commons.treeviewer.Tree;

@Tree(parents={ "default" }, extendedClasses={ DataSendPoint.class })
public class DataSendPointDatasendpointsItem extends AbstractAccessItem {

	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.DataSendPointDatasendpointsItem";

    @Override
    public String getImageName(Object object) {
    	return "/icons/full/obj16/DataSendPoint.gif";
    }
}
