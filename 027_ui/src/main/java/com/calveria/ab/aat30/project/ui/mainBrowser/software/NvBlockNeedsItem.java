/*
 * Tree item for NvBlockNeeds, labeled with its name and path rather than its short name alone, and
 * drawn with its own icon.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.commonstructure.serviceneeds.NvBlockNeeds;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.commons.treeviewer.Tree;

@Tree(
		parents = "default", 
		extendedClasses = NvBlockNeeds.class)
public class NvBlockNeedsItem extends AbstractItem {

	/** Tree id */
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.NvBlockNeedsItem";

	@Override
	public String getText(Object o) {
		// IdentifiableUtil30 builds the label from both the element's name and its path.
		return IdentifiableUtil30.getNameAndPath((NvBlockNeeds) o);
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/NvBlockNeeds.gif";
	}	
	
}
