/*
 * Shows a cyclic timing as a node labelled "Cyclic Timing" with one Delete action. Delete removes
 * the timing from the model and then refreshes the value one level up in the tree.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.corecommunication.timing.CyclicTiming;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.jface.action.IAction;

@Tree(parents= {"default"}, extendedClasses = CyclicTiming.class)
public class CyclicTimingItem extends AbstractItem
{

	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.CyclicTimingItem";

	@Override
	public String getText(Object element)
	{
		return "Cyclic Timing";
	}
	
	@Override
	public List<IAction> getActions(Object aUTOSARObject)
	{
		List<IAction> actions = new ArrayList<IAction>();
		// The menu label is looked up in the EMF edit UI plugin's resources rather than written
		// here; "delete" names the method below.
		actions.add(action(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"),"delete"));
		return actions;
	}
	
	public void delete(CyclicTiming current) {
		// Once deleted, the timing has no container, so the refresh uses the parent value taken
		// from the tree rather than the removed object.
		EcoreUtil.delete(current);
		refreshContainer(getParentValue(1));
	}
	
	@Override
	public String getImageName(Object element)
	{
		return "/icons/full/obj16/CyclicTiming.gif";
	}
}
