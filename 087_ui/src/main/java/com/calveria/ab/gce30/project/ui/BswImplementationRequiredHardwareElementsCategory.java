/*
 * Folder node under an implementation item, at priority 100, listing the implementation's required
 * hardware elements under the label Required Hardware Elements.
 */
package com.calveria.ab.gce30.project.ui;

import autosar3x.bswmodule.bswimplementation.BswImplementation;

import com.calveria.commons.treeviewer.Tree;

import java.util.Collection;

@Tree(parents="com.calveria.ab.gce30.project.ui.BswImplementationItem", priority=100)
public class BswImplementationRequiredHardwareElementsCategory extends AbstractItem
{
	public static final String ID = "com.calveria.ab.gce30.project.ui.BswImplementationRequiredHardwareElementsCategory";

	public Collection<?> getChildren(Object object)
	{
		BswImplementation bswImplementation = (BswImplementation)object;
		// The list comes straight from getRequiredHWs; the cast assumes the parent node is always
		// an implementation.
		return bswImplementation.getRequiredHWs();
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}
	
	public String getText(Object element) {
		return "Required Hardware Elements";
	}
}
