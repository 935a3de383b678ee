/*
 * Gives ComMgrUserNeeds objects a tree label built by IdentifiableUtil30.getNameAndPath and a
 * fixed icon. No children or actions are defined in this class.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.commonstructure.serviceneeds.ComMgrUserNeeds;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.commons.treeviewer.Tree;

/**
 * 
 * The Class ComMgrUserNeedsItem.
 */
@Tree(parents = "default", extendedClasses = { ComMgrUserNeeds.class })
public class ComMgrUserNeedsItem extends AbstractItem {
	
	/**
	 * 
	 * ComMgrUserNeeds ID .
	 */
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.ComMgrUserNeedsItem";

	/* (non-Javadoc)
	 * @see com.calveria.ab.aat30.project.ui.AbstractItem#getText(java.lang.Object)
	 */
	public String getText(Object o) {
		// The cast relies on the @Tree extendedClasses entry restricting this item to
		// ComMgrUserNeeds. The label text is whatever getNameAndPath returns for the object.
		return IdentifiableUtil30.getNameAndPath((ComMgrUserNeeds) o);
	}

	/* (non-Javadoc)
	 * @see com.calveria.ab.aat30.project.ui.AbstractItem#getImageName(java.lang.Object)
	 */
	public String getImageName(Object element) {
		return "/icons/full/obj16/ComMgrUserNeeds.gif";
	}
}
