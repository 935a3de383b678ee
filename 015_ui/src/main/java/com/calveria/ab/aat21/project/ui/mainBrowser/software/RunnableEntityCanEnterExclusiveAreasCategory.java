/*
 * Supplies the "Can Enter ExclusiveAreas" folder under a runnable, with a command that adds
 * exclusive areas the runnable can enter. Its children are the runnable's own usesExclusiveAreas
 * list. The create command hands the dialog and model work to RunnableEntity_ExtendedApi and
 * selects whatever entries it returns.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.internalbehavior.RunnableEntity;
import autosar21.swcomponent.internalbehavior.exclusivearea.RunnableEntityCanEnterExclusiveArea;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.aat21.ui.extendedapi.swcomponent.RunnableEntity_ExtendedApi;
import com.calveria.ab.common.ui.messages.AatUIMessages;
import com.calveria.commons.treeviewer.Tree;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.jface.action.IAction;

/**
 * Correspond to the runnable entity aggregating to exclusive areas.
 */
@Tree(parents = "com.calveria.ab.aat21.ui.mainBrowser.software.RunnableEntityRunnablesItem",
		priority = 200)
public class RunnableEntityCanEnterExclusiveAreasCategory extends AbstractItem {
	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.RunnableEntityCanEnterExclusiveAreasCategory"; //$NON-NLS-1$

	@Override
	public Collection<?> getChildren(Object runnableEntityObject) {
		// Only a RunnableEntity gets its exclusive area list; any other element falls back to the
		// base class's children.
		if (runnableEntityObject instanceof RunnableEntity) {
			RunnableEntity runnableEntity = (RunnableEntity) runnableEntityObject;
			return runnableEntity.getUsesExclusiveAreas();
		}
		
		return super.getChildren(runnableEntityObject);
	}
	
	
	@Override
	public List<IAction> getActions(Object object) {
		// The second argument matches the create method below by name.
		return Arrays.asList(
			action(AatUIMessages.createRunnableCanEnterExclusiveArea, "createRunnableCanEnterExclusiveArea") //$NON-NLS-1$
		);
	}
	
	
	/**
	 * The extended API is given this item's dialog helper to ask the user; it returns the list of
	 * entries it created, and all of them are selected.
	 */
	public void createRunnableCanEnterExclusiveArea(RunnableEntity runnableEntityObject) {
		List<RunnableEntityCanEnterExclusiveArea> newList = 
			RunnableEntity_ExtendedApi.addExclusiveAreaRunnableCanEnter(runnableEntityObject, getDialogUtil());
		showObjectsInView(newList);
	}
	
	
	
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		return "Can Enter ExclusiveAreas";
	}
}
