/*
 * Tree item for HWElement objects that uses the element's short name as its label and a fixed
 * icon; getText casts its argument, so other types throw ClassCastException.
 */
package com.calveria.ab.gce30.project.ui;

import autosar3x.ecuresource.HWElement;

import com.calveria.commons.treeviewer.Tree;

@Tree(parents = {"default"}, extendedClasses = {HWElement.class} )
public class HWElementItem extends AbstractItem {

	public static final String ID = "com.calveria.ab.gce30.project.ui.HWElementItem";
	
	public String getText(Object object) {
		HWElement e = (HWElement)object;
		return e.getShortName();
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/HWElement.gif";
	}
}
