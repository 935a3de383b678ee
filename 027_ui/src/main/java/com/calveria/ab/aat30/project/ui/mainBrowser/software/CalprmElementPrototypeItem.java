/*
 * Registers a tree item for every CalprmElementPrototype under the default parent. It labels each
 * one with UiUtil.getText and gives it the calibration element prototype icon.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.measurementandcalibration.characteristic.CalprmElementPrototype;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents = "default", extendedClasses = {CalprmElementPrototype.class} )
public class CalprmElementPrototypeItem extends AbstractItem {
	
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.CalprmElementPrototypeItem"; //$NON-NLS-1$
	
	public String getText(Object o) {
		return UiUtil.getText(o);
	}
	
	public String getImageName(Object element) {
		return "/icons/full/obj16/CalprmElementPrototype.gif"; //$NON-NLS-1$
	}

}
