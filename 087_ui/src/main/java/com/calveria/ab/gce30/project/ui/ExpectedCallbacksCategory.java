/*
 * Folder node labelled Expected Callbacks, declared under BswModuleDependencyItem with priority
 * 200. It lists the expected callbacks of the BswModuleDependency it receives; any other parent
 * type throws ClassCastException.
 */
package com.calveria.ab.gce30.project.ui;

import autosar3x.bswmodule.bswinterfaces.BswModuleDependency;

import com.calveria.commons.treeviewer.Tree;

import java.util.Collection;

@Tree(parents = {"com.calveria.ab.gce30.project.ui.BswModuleDependencyItem"}, priority=200)
public class ExpectedCallbacksCategory extends AbstractItem {

	public static final String ID = "com.calveria.ab.gce30.project.ui.ExpectedCallbacksCategory";
	

	public Collection<?> getChildren(Object object) {
		
		 return ((BswModuleDependency)object).getExpectedCallbacks(); 
	}
	
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}
	
	public String getText(Object element) {
		return "Expected Callbacks";
	}
	
}
