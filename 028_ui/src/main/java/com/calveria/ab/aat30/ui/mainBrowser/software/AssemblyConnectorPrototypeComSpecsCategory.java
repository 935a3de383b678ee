/*
 * Tree node under an assembly connector whose context menu offers creation of sender-receiver and
 * client-server connector com specs. Both entries are built in getActions and name the handler
 * methods declared in this class.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.swcomponent.composition.AssemblyConnectorPrototype;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class AssemblyConnectorPrototypeComSpecsCategory  extends
		AbstractItem {
	
	public Collection<?> getChildren(Object assemblyConnectorPrototypeObject) {
		final AssemblyConnectorPrototype prototype = (AssemblyConnectorPrototype)assemblyConnectorPrototypeObject;
		final List<?> result = new ArrayList<Object>();
		
		return result;
	}
	

	@Override
	public List<IAction> getActions(Object assemblyConnectorPrototypeObject) {
		// The second argument of each action matches the name of a public method below that takes
		// the clicked connector; the double space in the labels is shown as it stands.
		return Arrays.asList(
				action("Create  Sender Receiver Connector Com Spec", "createSenderReceiverConnectorComSpec"),
				action("Create  Client Server Connector Com Spec", "createClientServerConnectorComSpec"));
	}	
	
	
	/**
	 * Action for creating a sender receiver connector com spec; currently does nothing
	 */ 
	public void createSenderReceiverConnectorComSpec(AssemblyConnectorPrototype currentAssemblyConnectorPrototype) throws OperationCanceledException {
	}
	
	/**
	 * Action for creating a client server connector com spec; currently does nothing
	 */ 
	public void createClientServerConnectorComSpec(AssemblyConnectorPrototype currentAssemblyConnectorPrototype) throws OperationCanceledException {
	}
}
