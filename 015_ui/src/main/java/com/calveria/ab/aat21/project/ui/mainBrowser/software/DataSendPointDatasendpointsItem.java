package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.internalbehavior.dataelements.DataSendPoint;

import com.calveria.commons.treeviewer.Tree;

/**
 * @generated
 */
@Tree ( parents = { "default" }, extendedClasses = {DataSendPoint.class} )

public class DataSendPointDatasendpointsItem extends AbstractAccessItem {

	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.DataSendPointDatasendpointsItem";

	@Override
	public String getImageName(Object dataSendPoint) {
		return "/icons/full/obj16/DataSendPoint.gif";
	}
}
