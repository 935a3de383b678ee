/*
 * Represents EventControlledTiming objects as tree nodes with a fixed label and icon. It offers
 * one context menu entry, which deletes the selected timing and then refreshes the surrounding
 * tree.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.corecommunication.timing.EventControlledTiming;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.jface.action.IAction;

@Tree(parents={"default"}, extendedClasses={EventControlledTiming.class})
public class EventControlledTimingItem extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.EventControlledTimingItem";


  public List<IAction> getActions(Object aUTOSARObject) {
    
    List<IAction> actions = new ArrayList<IAction>();
    // The menu label is the localized delete text from the EMF edit UI plugin, and the string
    // "delete" matches the name of the delete method below.
    actions.add(action(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"), "delete"));
    
    return actions;
  }
  
  // EcoreUtil.delete removes the timing from its container and clears references to it. The
  // refresh has to come after the delete so that the redrawn parent no longer lists the removed
  // node.
  public void delete(EventControlledTiming current) {
    EcoreUtil.delete(current);
    refreshContainer(getParentValue(1));
  }
	
	@Override
	public String getText(Object element) {
		return "Event Controlling Timing";
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/EventControlledTiming.gif";
	}

}
