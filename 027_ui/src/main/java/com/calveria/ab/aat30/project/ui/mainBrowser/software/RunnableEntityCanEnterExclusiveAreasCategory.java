/*
 * Category under runnable items that lists the exclusive areas a runnable can enter and adds new
 * ones through a dialog. It blocks remove commands aimed at exclusive areas shown through context
 * items. After an add, it refreshes the tree rather than selecting a new element.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.commonstructure.internalbehavior.ExclusiveArea;
import autosar3x.swcomponent.swcinternalbehavior.RunnableEntity;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common.ui.messages.AatUIMessages;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.RunnableEntity_ExtendedApi;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.emf.extras.treeviewer.ContextItemProvider;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.UnexecutableCommand;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.action.IAction;

@Tree(parents = { "com.calveria.ab.aat30.ui.mainBrowser.software.RunnableEntityRunnablesItem" }, 
	priority = 200)
public class RunnableEntityCanEnterExclusiveAreasCategory extends AbstractItem {
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.RunnableEntityCanEnterExclusiveAreasCategory";

	/**
	 * Prevents removing exclusive areas shown through a context item.
	 */
	@Override
	public Command createCommand(Object commandOwner, EditingDomain domain,
			Class<? extends Command> commandClass, CommandParameter commandParameter) {
		// Only remove commands are checked; every other command goes straight to the superclass.
		if (commandClass == RemoveCommand.class) {
			boolean hasAssemblyConnection = false;
			// hasAssemblyConnection records whether any target is a context item wrapping an
			// exclusive area; the first such target ends the scan.
			for (Iterator<?> iterator = commandParameter.getCollection()
					.iterator(); iterator.hasNext();) {
				Object target = iterator.next();
				if ((target instanceof ContextItemProvider) 
					&& (((ContextItemProvider) target).getValue() instanceof ExclusiveArea)){
					hasAssemblyConnection = true; // removing exclusive areas from here is not supported
					break;
				}
			}
			// One match blocks the whole remove: deleting a wrapped area together with two other
			// targets yields UnexecutableCommand for all three.
			if (hasAssemblyConnection)
				return UnexecutableCommand.INSTANCE;
		}
		return super.createCommand(commandOwner, domain, commandClass,
				commandParameter);
	}

	// Parents that are not runnable entities show an empty category.
	public Collection<?> getChildren(Object runnableEntityObject) {
		if (runnableEntityObject instanceof RunnableEntity) {
			return ((RunnableEntity)runnableEntityObject).getCanEnterExclusiveAreas();
		}else {
			return Collections.emptyList();
		}
	}

	@Override
	public List<IAction> getActions(Object object) {
		// Create action :
		IAction actAddExclusiveAreaRunnableCanEnter = action(AatUIMessages.addExclusiveAreaRunnableCanEnter,
				"addExclusiveAreaRunnableCanEnter");
		return Arrays.asList(actAddExclusiveAreaRunnableCanEnter);
	}

	public void addExclusiveAreaRunnableCanEnter(RunnableEntity runnableEntityObject) {
		// The dialog and the model change are left to RunnableEntity_ExtendedApi, which receives
		// this item's dialog util. The refresh then redraws the tree, since no new element is
		// returned to select.
		RunnableEntity_ExtendedApi.addExclusiveAreaRunnableCanEnter(runnableEntityObject, getDialogUtil());
		refresh();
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
