/*
 * Folder node titled Frame Instances Redundancy Tags under the communication matrix item; it
 * defines no children or actions and is itself one of the parents of the communication matrix type
 * category.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.system;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents=CommunicationMatrixTypeCommMatrixItem.ID, priority=100)
public class CommunicationMatrixTypeFrameInstancesRedundancyTagsCategory extends AbstractItem {
	
	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.system.CommunicationMatrixTypeFrameInstancesRedundancyTagsCategory";
	
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}
	
	@Override
	public String getText(Object element) {
		return "Frame Instances Redundancy Tags";
	}
}
