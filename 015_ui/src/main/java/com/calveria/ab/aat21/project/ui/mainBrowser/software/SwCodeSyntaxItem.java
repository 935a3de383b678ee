/*
 * Provides the browser tree node for SwCodeSyntax objects. It has no children and no actions. The
 * label is delegated to UiUtil.getText, and the icon path is fixed.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.measurementandcalibration.auxillaryobjects.SwCodeSyntax;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents = "default", extendedClasses = {SwCodeSyntax.class})
public class SwCodeSyntaxItem extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.SwCodeSyntaxItem";

	@Override
	public String getText(Object object) {
		// The label is produced by the shared UiUtil text helper for any model object.
		return UiUtil.getText(object);
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/SwCodeSyntax.gif";//$NON-NLS-1$ 
	}

}
