/*
 * Shows, as a tree category, the exclusive areas a runnable entity runs inside, read directly from
 * its runsInsideExclusiveAreas list. Its one action hands the runnable and the inherited
 * dialogUtil to the extended API, then refreshes. createCommand refuses any remove request whose
 * selection holds a ContextItemProvider wrapping an ExclusiveArea by returning the unexecutable
 * command, so deletion from this category is blocked.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.commonstructure.internalbehavior.ExclusiveArea;
import autosar3x.swcomponent.swcinternalbehavior.RunnableEntity;

import com.calveria.ab.common.ui.messages.AatUIMessages;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.RunnableEntity_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.emf.extras.treeviewer.ContextItemProvider;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.UnexecutableCommand;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.action.IAction;

public class RunnableEntityRunsInsideExclusiveAreasCategory extends AbstractItem {

    @Override
	public Command createCommand(Object commandOwner, EditingDomain domain,	Class<? extends Command> commandClass, CommandParameter commandParameter) {		
		// Commands other than RemoveCommand are not examined and go to the superclass unchanged.
		if (commandClass == RemoveCommand.class) {
			boolean hasAssemblyConnection = false;
			// The loop does not stop at the first match; a single ExclusiveArea anywhere in the
			// selection is enough to block the whole remove.
			for (Object currentObj : commandParameter.getCollection()) {
				if ((currentObj instanceof ContextItemProvider)
						&& (((ContextItemProvider)currentObj).getValue() instanceof ExclusiveArea)) {
					hasAssemblyConnection = true;
				}
			}
			// remove commands to remove exclusive area are disabled
			if (hasAssemblyConnection) {
				return UnexecutableCommand.INSTANCE;
			}
		}
		return super.createCommand(commandOwner, domain, commandClass, commandParameter);
	}

	public Collection<?> getChildren(Object runnableEntityObject) {
	    if (runnableEntityObject instanceof RunnableEntity) {
	        RunnableEntity runnableEntity = (RunnableEntity) runnableEntityObject;
	        return runnableEntity.getRunsInsideExclusiveAreas();
	    }
	    // Any other input object gives an empty list, so the tree never receives null children.
	    return Collections.EMPTY_LIST;
	}

	@Override
	public List<IAction> getActions(Object object) {
		return Arrays.asList( new IAction[]{
				action(AatUIMessages.addExclusiveAreaRunnableRunsInside, "addExclusiveAreaRunnableRunsInside")
		});
	}
	
	public void addExclusiveAreaRunnableRunsInside(RunnableEntity runnableEntityObject) {
	    RunnableEntity_ExtendedApi.addExclusiveAreaRunnableRunsInside(runnableEntityObject, dialogUtil);
	    // The refresh runs after the API returns so that an entry added through the dialog shows
	    // up.
	    refresh();
	}
}
