/*
 * Folder node under an implementation item, at priority 200 after the required-hardware folder at
 * 100, that lists the implementation's dependencies under the label Dependency On Files.
 */
package com.calveria.ab.gce30.project.ui;

import autosar3x.bswmodule.bswimplementation.BswImplementation;

import com.calveria.commons.treeviewer.Tree;

import java.util.Collection;

@Tree(parents="com.calveria.ab.gce30.project.ui.BswImplementationItem", priority=200)
public class BswImplementationDependencyOnFilesCategory extends AbstractItem
{
	public static final String ID = "com.calveria.ab.gce30.project.ui.BswImplementationDependencyOnFilesCategory";

	public Collection<?> getChildren(Object object)
	{
		BswImplementation bswImplementation = (BswImplementation)object;
		// Children come straight from getImplementationDependencies; the object is cast without a
		// check, so only implementations may reach this node.
		return bswImplementation.getImplementationDependencies();
	}

	
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}
	
	public String getText(Object element) {
		return "Dependency On Files";
	}

}
