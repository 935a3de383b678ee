/*
 * Tree item bound to MPU objects that overrides only label and icon. It takes its label from
 * UiUtil.getText and always uses the generic element icon.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.ecu;

import autosar3x.ecuresource.processingunit.MPU;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

@Tree( parents = { "default" }, extendedClasses = MPU.class)
public class MPUItem extends AbstractItem {
	
    public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.ecu.MPUItem";
	
     @Override
	 public String getText(Object o) {
		  return UiUtil.getText(o);
	  }

	  @Override
	  public String getImageName(Object element) {
	    return "/icons/full/obj16/trelement.gif";
	  }

}
