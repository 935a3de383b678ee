/*
 * Tree item registered through extendedClasses for AssemblyHWConnection objects under the default
 * parent; it labels each connection with UiUtil.getText and shows the generic tree-element icon.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.ecu;

import autosar21.ecuresource.AssemblyHWConnection;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

/**
 * 
 *         Specifies HW connection between elements on the HW.<br>
 * 
 */
@Tree(parents = { "default" }, extendedClasses = {
	AssemblyHWConnection.class
})
public class AssemblyHWConnectionItem extends AbstractItem {

	/**
	 * Tree identification
	 */
	public static final String ID = "com.calveria.ab.aat21.project.ui.mainBrowser.ecu.AssemblyHWConnectionItem";

	@Override
	public String getText(Object o) {
		// The label comes entirely from UiUtil.getText applied to the connection object.
		return UiUtil.getText(o);
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/trelement.gif";
	}

}
