/*
 * Tree item for MemorySection elements, labeled by short name and drawn with the MemorySection
 * icon.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.commonstructure.resourceconsumption.memorysectionusage.MemorySection;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

/**
 * The handled type is MemorySection, whatever the class name suggests.
 */
@Tree(
		parents = "default", 
		extendedClasses = MemorySection.class)
public class ObjectFileSectionObjectFileSectionsItem extends AbstractItem {

	/** Tree id */
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.ObjectFileSectionObjectFileSectionsItem";

	@Override
	public String getText(Object object) {
		return ((MemorySection) object).getShortName();
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/MemorySection.gif";
	}	

}
