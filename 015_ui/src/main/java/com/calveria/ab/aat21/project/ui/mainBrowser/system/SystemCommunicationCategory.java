/*
 * Folder node labelled "Communication" that sits under each system item. The matrix and protocol
 * instance categories register it as one of their parents.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.system;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

/**
 * Category grouping the communication elements of a system.
 */
@Tree(parents = "com.calveria.ab.aat21.ui.mainBrowser.system.SystemSystemsItem")
public class SystemCommunicationCategory extends AbstractItem {

	public final static String ID = "com.calveria.ab.aat21.ui.mainBrowser.system.SystemCommunicationCategory"; //$NON-NLS-1$

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif"; //$NON-NLS-1$
	}

	@Override
	public String getText(Object element) {
		// A fixed label is used whatever element is passed.
		return "Communication"; // $NON-NLS-1$
	}

}
