/*
 * Supplies a folder node labelled "Service Needs" whose children are the service items of the
 * BswModuleDependency it receives. Its @Tree annotation places it under BswModuleDependencyItem.
 */
package com.calveria.ab.gce30.project.ui;

import autosar3x.bswmodule.bswinterfaces.BswModuleDependency;

import com.calveria.commons.treeviewer.Tree;

import java.util.Collection;

@Tree(parents = "com.calveria.ab.gce30.project.ui.BswModuleDependencyItem")
public class ServiceNeedsCategory extends AbstractItem {
	
	public static final String ID = "com.calveria.ab.gce30.project.ui.ServiceNeedsCategory";

	public Collection<?> getChildren(Object object) {
		BswModuleDependency bmd = (BswModuleDependency) object;
		return bmd.getServiceItems();
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	public String getText(Object element) {
		return "Service Needs";
	}

}
