/*
 * Tree item for a CalprmElementPrototype listed under the per-instance calibration parameter
 * category of an internal behavior. It has the same text source and icon as the default prototype
 * item, but a separate ID and parent.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.measurementandcalibration.characteristic.CalprmElementPrototype;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents = "com.calveria.ab.aat30.ui.mainBrowser.software.InternalBehaviorPerInstanceCalPrmCategory", extendedClasses = CalprmElementPrototype.class) //$NON-NLS-1$
public class CalprmElementPrototypePerInstanceCalPrmsItem extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.CalprmElementPrototypePerInstanceCalPrmsItem"; //$NON-NLS-1$
	
	public String getImageName(Object element) {
		return "/icons/full/obj16/CalprmElementPrototype.gif"; //$NON-NLS-1$
	}
	
	public String getText(Object o) {
		return UiUtil.getText(o);
	}
}
