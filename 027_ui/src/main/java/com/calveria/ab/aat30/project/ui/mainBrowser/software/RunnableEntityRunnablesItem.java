/*
 * Presents each RunnableEntity in the browser tree as a node labelled with its short name and
 * symbol, with a single delete action that removes the runnable from the model.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.swcinternalbehavior.RunnableEntity;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

import java.util.Arrays;
import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.jface.action.IAction;

@Tree(parents = "default", extendedClasses = RunnableEntity.class)
public class RunnableEntityRunnablesItem extends AbstractItem {
	
	public static final String ID="com.calveria.ab.aat30.ui.mainBrowser.software.RunnableEntityRunnablesItem";


    @Override
    public String getText(Object object) {
        RunnableEntity run = (RunnableEntity) object;
        // A null symbol yields empty parentheses: short name "Init" with no symbol gives "Init
        // ()", while symbol "Rte_Init" gives "Init (Rte_Init)".
        return run.getShortName() + " (" + (run.getSymbol() == null ? "" : run.getSymbol()) + ")";
    }

	@Override
	public List<IAction> getActions(Object runnableEntityObject) {
		// The delete label comes from the EMF edit UI plugin's "_UI_Delete_menu_item" resource,
		// and the action names the delete method below. EcoreUtil.remove detaches the runnable
		// from its container or resource.
		return Arrays.asList(
				action(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"), "delete"));
	}
	
	public void delete(RunnableEntity currentRunnableEntity) {
		EcoreUtil.remove(currentRunnableEntity);
	}
	
    @Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/RunnableEntity.gif";
	}
}
