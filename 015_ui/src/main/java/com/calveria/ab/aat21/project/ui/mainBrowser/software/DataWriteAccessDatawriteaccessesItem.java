package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.internalbehavior.dataelements.DataWriteAccess;

import com.calveria.commons.treeviewer.Tree;

/**
 * @generated
 */
@Tree ( parents = { "default" }, extendedClasses = {DataWriteAccess.class} )

public class DataWriteAccessDatawriteaccessesItem extends AbstractAccessItem {

	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.DataWriteAccessDatawriteaccessesItem";

	@Override
	public String getImageName(Object dataWriteAccess) {
		return "/icons/full/obj16/DataWriteAccess.gif";
	}
}
