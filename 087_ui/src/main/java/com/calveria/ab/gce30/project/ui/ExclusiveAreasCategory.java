/*
 * Folder node labelled Exclusive Areas with a folder icon, declared under BswBehaviorItem. Its
 * children are the exclusive areas of the BswBehavior it is given, and getActions adds nothing to
 * the inherited actions.
 */
package com.calveria.ab.gce30.project.ui;

import autosar3x.bswmodule.bswbehavior.BswBehavior;

import com.calveria.commons.treeviewer.Tree;

import java.util.Collection;
import java.util.List;

import org.eclipse.jface.action.IAction;

@Tree(parents = {"com.calveria.ab.gce30.project.ui.BswBehaviorItem"})
public class ExclusiveAreasCategory extends AbstractItem {

	public static final String ID = "com.calveria.ab.gce30.project.ui.ExclusiveAreasCategory";

	// A parent that is not a BswBehavior throws ClassCastException here.
	public Collection<?> getChildren(Object object) {
		 return ((BswBehavior)object).getExclusiveAreas(); 
	}
	
	@Override
	public List<IAction> getActions(Object object) {
		return super.getActions(object);
	}
	
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}
	
	public String getText(Object element) {
		return "Exclusive Areas";
	}

}
