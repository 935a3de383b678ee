package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.internalbehavior.dataelements.DataReadAccess;

import com.calveria.commons.treeviewer.Tree;

/**
 * @generated
 */
@Tree ( parents = { "default" }, extendedClasses = {DataReadAccess.class} )

public class DataReadAccessDatareadaccessesItem extends AbstractAccessItem {

	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.DataReadAccessDatareadaccessesItem";

	@Override
	public String getImageName(Object dataReadAccess) {
		return "/icons/full/obj16/DataReadAccess.gif";
	}
}
