/*
 * Shows each RequestControlledTiming model element as a tree item with a fixed icon and offers one
 * Delete menu action. The action names the method "delete", so choosing it runs delete. That
 * method removes the element from the model and then refreshes the container taken from the parent
 * value one level up.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.corecommunication.timing.RequestControlledTiming;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.jface.action.IAction;

/**
 * Item representing RequestControlledTiming children of RequestControlledTiming container {@link autosar3x.system.fibex.fibexcore.corecommunication.timing.RequestControlledTiming }
 * 
 *  Don't rename element and function ( without changing message ) because name is reference to message !!
 */

@Tree(parents = { "default" }, 
     extendedClasses = { RequestControlledTiming.class }
 )
public class RequestControlledTimingItem extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.RequestControlledTimingItem";
		
	
	@Override
	public List<IAction> getActions(Object aUTOSARObject) {
		List<IAction> actions = new ArrayList<IAction>();
		// The label is the localized Delete string of the EMF edit UI plugin, and the second
		// argument must stay equal to the name of the delete method below.
		actions.add(action( EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"),"delete" ));

		return actions;
	}
	
	public void delete( RequestControlledTiming current )
	{
		
		// EcoreUtil.delete detaches the element from its container and removes references to it.
		// The container is refreshed afterwards so the tree no longer shows the removed node.
		EcoreUtil.delete( current );
		refreshContainer( getParentValue( 1 ));
		
	}		
	
	
	
	
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/RequestControlledTiming.gif";
	}

}
