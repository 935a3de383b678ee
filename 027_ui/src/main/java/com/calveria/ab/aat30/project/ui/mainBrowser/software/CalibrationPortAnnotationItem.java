/*
 * Adds calibration port annotations to the default tree, with labels computed by the shared
 * UiUtil.getText helper; everything else is inherited from AbstractItem.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.applicationattributes.CalibrationPortAnnotation;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents = "default",extendedClasses = {CalibrationPortAnnotation.class})
public class CalibrationPortAnnotationItem extends AbstractItem {
	public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.software.CalibrationPortAnnotationItem";
	
	@Override
	public String getText(Object object) {
		return UiUtil.getText(object);
	}
	
	
}
