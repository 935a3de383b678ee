/*
 * Tree item bound to HWPort objects that labels each with UiUtil.getText and shows a fixed element
 * icon. HWAbstractPortPinsCategory01 lists it among its parents.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.ecu;

import autosar3x.ecuresource.HWPort;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

@Tree( parents = { "default" }, extendedClasses = HWPort.class)
public class HWAbstractPortItem01 extends AbstractItem {
	
    public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.ecu.HWAbstractPortItem01";
	
     @Override
	 public String getText(Object object) {
		  // The label comes from the object itself, unlike the fixed folder names of the category
		  // items.
		  return UiUtil.getText(object);
	  }

	  @Override
	  public String getImageName(Object element) {
	    return "/icons/full/obj16/trelement.gif";
	  }

}
