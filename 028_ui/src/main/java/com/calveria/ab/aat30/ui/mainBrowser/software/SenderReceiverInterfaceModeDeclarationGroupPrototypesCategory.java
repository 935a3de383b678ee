/*
 * Tree category under a sender-receiver interface that lists the interface's mode groups as its
 * children. Its single action creates a new mode declaration group prototype for the interface
 * through ModeDeclarationGroupPrototype_ExtendedApi and then passes that new object to
 * showObjectsInView.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.swcomponent.portinterface.ModeDeclarationGroupPrototype;
import autosar3x.swcomponent.portinterface.SenderReceiverInterface;

import com.calveria.ab.common30.ui.extendedapi.swcomponent.ModeDeclarationGroupPrototype_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class SenderReceiverInterfaceModeDeclarationGroupPrototypesCategory extends AbstractItem {

	public Collection<?> getChildren(Object senderReceiverInterfaceObject) {
		// The cast is unchecked; any other input type throws ClassCastException.
		SenderReceiverInterface senderReceiverInterface = (SenderReceiverInterface)senderReceiverInterfaceObject;
		return senderReceiverInterface.getModeGroups();
	}

	@Override
	public List<IAction> getActions(Object senderReceiverInterfaceObject) {
		// The label is a fixed English string rather than a message key, and the method name
		// string matches createModeDeclarationGroupPrototype below.
		return Arrays.asList(new IAction[] {
				action("Create Mode Declaration Group Prototype", "createModeDeclarationGroupPrototype"),
		});
	}

	public void createModeDeclarationGroupPrototype(SenderReceiverInterface currentSenderReceiverInterface) throws OperationCanceledException {
	    // If creation throws OperationCanceledException, the exception propagates past the show
	    // step, so nothing is displayed.
	    final ModeDeclarationGroupPrototype declarationGroupPrototype = ModeDeclarationGroupPrototype_ExtendedApi.createModeDeclarationGroupPrototype(currentSenderReceiverInterface);
	    showObjectsInView(Collections.singleton(declarationGroupPrototype));
	}
}
