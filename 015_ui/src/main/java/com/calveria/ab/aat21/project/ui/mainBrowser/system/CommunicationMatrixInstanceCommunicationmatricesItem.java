/*
 * Displays each CommunicationMatrixInstance in the browser tree under the default parent, with the
 * generic element icon and a label taken from the shared UiUtil text helper rather than from a
 * field read here.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.system;

import autosar21.system.CommunicationMatrixInstance;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents="default",extendedClasses={CommunicationMatrixInstance.class})
public class CommunicationMatrixInstanceCommunicationmatricesItem extends AbstractItem {
	
	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.system.CommunicationMatrixInstanceCommunicationmatricesItem";
	
	@Override
	public String getText(Object object) {
		return UiUtil.getText(object);
	}
	
	
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/trelement.gif";
	}
	
}
