package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.internalbehavior.dataelements.DataReceivePoint;

import com.calveria.commons.treeviewer.Tree;

/**
 * @generated
 */
@Tree ( parents = { "default" }, extendedClasses = {DataReceivePoint.class} )

public class DataReceivePointDatareceivepointsItem extends AbstractAccessItem {

	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.DataReceivePointDatareceivepointsItem";

	@Override
	public String getImageName(Object dataReceivePoint) {
		return "/icons/full/obj16/DataReceivePoint.gif";
	}
}
