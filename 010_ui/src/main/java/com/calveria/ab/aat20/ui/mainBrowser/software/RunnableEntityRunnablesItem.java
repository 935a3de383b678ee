package com.calveria.ab.aat20.ui.mainBrowser.software;

import autosar20.swcomponent.internalbehavior.RunnableEntity;

import com.calveria.ab.common20.ui.treeitems.AbstractItem;

import java.util.Arrays;
import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.jface.action.IAction;

public class RunnableEntityRunnablesItem extends AbstractItem {

	@Override
	public String getText(Object object) {

		RunnableEntity run = (RunnableEntity) object;

		// Shows the short name with the symbol in brackets, for example "Run1 (Run1_sym)", or
		// "Run1 ()" when there is no symbol.
		return run.getShortName() + " (" + (run.getSymbol() == null ? "" : run.getSymbol()) + ")";
	}

	@Override
	public List<IAction> getActions(Object runnableEntityObject) {
		return Arrays.asList(
							action(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"), "delete")
		);
	}

	public void delete(RunnableEntity currentRunnableEntity) {
		// EcoreUtil.delete detaches the runnable from its container and also clears other
		// objects' references to it, such as an event's start-on-event.
		EcoreUtil.delete(currentRunnableEntity);
	}
}
