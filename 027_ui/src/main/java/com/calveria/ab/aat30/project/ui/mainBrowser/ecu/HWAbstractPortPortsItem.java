/*
 * Tree item bound to PeripheralHWPort objects, labelled by UiUtil.getText and shown with the
 * PeripheralHWPort icon. Both the Buffers and Pins category items name this class as a parent.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.ecu;

import autosar3x.ecuresource.peripherals.PeripheralHWPort;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

@Tree( parents = { "default", "default" }, extendedClasses = PeripheralHWPort.class)
public class HWAbstractPortPortsItem extends AbstractItem {
	
    public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.ecu.HWAbstractPortPortsItem";
	
     @Override
	 public String getText(Object object) {
		  return UiUtil.getText(object);
	  }

	  @Override
	  public String getImageName(Object element) {
	    return "/icons/full/obj16/PeripheralHWPort.gif";
	  }

}
