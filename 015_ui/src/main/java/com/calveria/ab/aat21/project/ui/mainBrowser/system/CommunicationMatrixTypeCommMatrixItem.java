/*
 * Tree node for a CommunicationMatrixType, labelled with its short name and drawn with the generic
 * element icon; its ID is the parent that the frame, LIN scheduling table and redundancy tag
 * categories name.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.system;

import autosar21.system.communication.CommunicationMatrixType;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents="default", extendedClasses={CommunicationMatrixType.class})
public class CommunicationMatrixTypeCommMatrixItem extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.system.CommunicationMatrixTypeCommMatrixItem";
	
	@Override
	public String getText(Object object) {
		return ((CommunicationMatrixType) object).getShortName();
	}
	
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/trelement.gif";
	}
}
