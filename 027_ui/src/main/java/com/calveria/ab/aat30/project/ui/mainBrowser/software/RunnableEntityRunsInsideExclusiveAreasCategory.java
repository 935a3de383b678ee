/*
 * Adds a "Runs Inside ExclusiveAreas" folder under each runnable entity node, listing the
 * exclusive areas the runnable runs inside and offering an action to add one more. It also
 * intercepts remove commands so that exclusive area entries shown here cannot be deleted from this
 * folder. All other commands pass to AbstractItem unchanged.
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

@Tree(parents="com.calveria.ab.aat30.ui.mainBrowser.software.RunnableEntityRunnablesItem",priority=300)
public class RunnableEntityRunsInsideExclusiveAreasCategory extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.RunnableEntityRunsInsideExclusiveAreasCategory";
	
    @Override
	public Command createCommand(Object commandOwner, EditingDomain domain,
			Class<? extends Command> commandClass,
			CommandParameter commandParameter) {
    	// Only RemoveCommand requests are inspected; every other command class falls straight
    	// through to the superclass.
    	if (commandClass == RemoveCommand.class) {
 
    		// exclusive area references shown in the tree cannot be removed from here
    		boolean hasAssemblyConnection = false;
    		{
    			// Scans the whole selection. One ContextItemProvider wrapping an ExclusiveArea is
    			// enough to make the entire removal unexecutable, even when other selected objects
    			// could be removed: a selection of one exclusive area entry plus one other item
    			// yields UnexecutableCommand.INSTANCE.
    			Iterator<?> objectIt = commandParameter.getCollection().iterator();
    			while (objectIt.hasNext()) {
    				Object object = objectIt.next();
    				
    				if (object instanceof ContextItemProvider
    						&& ((ContextItemProvider) object).getValue() instanceof ExclusiveArea) {
    					hasAssemblyConnection = true;
    				} 
    			}
    		}
    		
    		if (hasAssemblyConnection) {
    			return UnexecutableCommand.INSTANCE;
    		}
    	}
    	
    	return super.createCommand(commandOwner, domain, commandClass, commandParameter);
	}
	
    public Collection<?> getChildren(Object runnableEntityObject) {
        // The instanceof check makes any object other than a RunnableEntity yield an empty list
        // instead of a ClassCastException.
        if (runnableEntityObject instanceof RunnableEntity) {
            return ((RunnableEntity) runnableEntityObject).getRunsInsideExclusiveAreas();
        }
        return Collections.EMPTY_LIST;
    }
    
    @Override
    public List<IAction> getActions(Object object) {
    	 return Arrays.asList(
                 action(AatUIMessages.addExclusiveAreaRunnableRunsInside, "addExclusiveAreaRunnableRunsInside"));    	
    }
    
    public void addExclusiveAreaRunnableRunsInside(RunnableEntity runnableEntityObject) {
    	// The ExtendedApi call receives getDialogUtil() for any user interaction it performs.
    	// refresh() follows so the folder reflects the updated getRunsInsideExclusiveAreas list.
    	RunnableEntity_ExtendedApi.addExclusiveAreaRunnableRunsInside(runnableEntityObject, getDialogUtil());
    	refresh();
    }
    
    @Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}
    
    @Override
	public String getText(Object element) {
		return "Runs Inside ExclusiveAreas";
	}


}
