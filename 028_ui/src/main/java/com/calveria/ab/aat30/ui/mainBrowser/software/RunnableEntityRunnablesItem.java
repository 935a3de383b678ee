/*
 * Represents one runnable entity in the tree: the label combines its short name with its symbol,
 * and the single action deletes the runnable by detaching it from its container through
 * EcoreUtil.remove.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.swcomponent.swcinternalbehavior.RunnableEntity;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.Arrays;
import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.jface.action.IAction;

public class RunnableEntityRunnablesItem extends AbstractItem {

	@Override
	public String getText(final Object object) {
		final RunnableEntity run = (RunnableEntity) object;
		// A missing symbol becomes empty parentheses: short name "Run1" with symbol null gives
		// "Run1 ()", and with symbol "S1" gives "Run1 (S1)".
		return run.getShortName() + " (" +  (run.getSymbol() == null ? "" : run.getSymbol()) + ")";
	}
	
	@Override
	public List<IAction> getActions(Object runnableEntityObject) {
		return Arrays.asList( new IAction[] {
				action(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"), "delete"),
		});
	}

    public void delete(RunnableEntity currentRunnableEntity) {
        EcoreUtil.remove(currentRunnableEntity);
    }
}
