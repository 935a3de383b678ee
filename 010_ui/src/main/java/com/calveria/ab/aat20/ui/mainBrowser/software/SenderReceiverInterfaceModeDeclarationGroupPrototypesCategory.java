/*
 * Category under a sender-receiver interface that lists its mode groups. Its one action creates a
 * ModeDeclarationGroupPrototype through
 * ARPackagePortInterfacesCategory.createModeDeclarationGroupPrototype, passing this item, the
 * interface's package and the interface, and then shows the new prototype in the view.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import autosar20.swcomponent.portinterface.ModeDeclarationGroupPrototype;
import autosar20.swcomponent.portinterface.SenderReceiverInterface;

import com.calveria.ab.common20.ui.treeitems.AbstractItem;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class SenderReceiverInterfaceModeDeclarationGroupPrototypesCategory extends AbstractItem
{
    @Override
    public Collection<?> getChildren (Object senderReceiverInterfaceObject)
    {
        // Unchecked cast: any input that is not a SenderReceiverInterface throws
        // ClassCastException.
        SenderReceiverInterface senderReceiverInterface = (SenderReceiverInterface) senderReceiverInterfaceObject;
        return senderReceiverInterface.getModeGroups ();
    }

    @Override
	public List<IAction> getActions(Object senderReceiverInterfaceObject)
	{
		return Arrays.asList (action ("Create Mode Declaration Group Prototype", "createModeDeclarationGroupPrototype"));
	}
    
    public void createModeDeclarationGroupPrototype (SenderReceiverInterface currentSenderReceiverInterface) throws OperationCanceledException
    {
        // Creation and any dialog belong to the shared helper; if it throws
        // OperationCanceledException, nothing is shown.
        ModeDeclarationGroupPrototype declarationGroupPrototype = ARPackagePortInterfacesCategory.createModeDeclarationGroupPrototype (this, currentSenderReceiverInterface.getARPackage (), currentSenderReceiverInterface); 

        showObjectsInView (Collections.singleton (declarationGroupPrototype));
    }
}
