/*
 * Tree item for ExclusiveArea objects, labelled with the area's short name and shown with a fixed
 * icon path; getText casts its argument, so any other type throws ClassCastException.
 */
package com.calveria.ab.gce30.project.ui;

import autosar3x.commonstructure.internalbehavior.ExclusiveArea;

import com.calveria.commons.treeviewer.Tree;

@Tree(parents = "default", extendedClasses = {ExclusiveArea.class})
public class ExclusiveAreaItem extends AbstractItem {
	
	public static final String ID = "com.calveria.ab.gce30.project.ui.ExclusiveAreaItem";

	public String getText(Object object) {
		ExclusiveArea  bswb = (ExclusiveArea)object;
		return bswb.getShortName();
	}
	
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/ExclusiveArea.gif";
	}

}
