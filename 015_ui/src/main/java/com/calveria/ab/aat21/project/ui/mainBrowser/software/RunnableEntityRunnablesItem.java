/*
 * Shows each RunnableEntity in the main browser tree with a label of its name and symbol, and
 * offers a delete command. The runnable's events and exclusive area folders are registered beneath
 * this item by their own classes.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.internalbehavior.RunnableEntity;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

import java.util.Arrays;
import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.jface.action.IAction;

@Tree(parents ="default", 
		extendedClasses = { RunnableEntity.class })
public class RunnableEntityRunnablesItem extends AbstractItem {
	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.RunnableEntityRunnablesItem"; //$NON-NLS-1$

	@Override
	public String getText(Object object) {
		RunnableEntity run = (RunnableEntity) object;
		// For example, short name Init with symbol Init_Sym gives "Init (Init_Sym)", and with no
		// symbol it gives "Init ()".
		return run.getShortName() + " (" + (run.getSymbol() == null ? "" : run.getSymbol()) + ")"; //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	
	@Override
	public List<IAction> getActions(Object runnableEntityObject) {
		return Arrays.asList(
				action(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"), "delete")
			);		
	}
	

	public void delete(RunnableEntity currentRunnableEntity) {
		// EcoreUtil.remove detaches the runnable from its container only; references to it
		// elsewhere, such as an event's startOnEvent, are not cleared by this call.
		EcoreUtil.remove(currentRunnableEntity);
	}	

	
	
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/RunnableEntity.gif";
	}
}
