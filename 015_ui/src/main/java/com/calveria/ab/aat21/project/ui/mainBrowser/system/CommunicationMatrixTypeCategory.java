/*
 * Folder node with no label, children or actions of its own, placed under two parents: the
 * communication matrix item and the redundancy tags category.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.system;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

/**
 * The joined string has the form {first ID,second ID}, built from the two parent ID constants.
 */
@Tree(parents="{"
		+CommunicationMatrixTypeCommMatrixItem.ID
		+"," + CommunicationMatrixTypeFrameInstancesRedundancyTagsCategory.ID
		+"}"
		)
public class CommunicationMatrixTypeCategory extends AbstractItem {
	
	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.system.CommunicationMatrixTypeCategory";
	
		
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";				
	}
		
}
