/*
 * Builds the requester-side label of an assembly connector from component, port and required
 * interface, e.g. "CompB - rIn : REQ (IfSpeed)". When the port has no required interface, the
 * literal text "null" fills the brackets; requester, component and port are read without such a
 * check.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.swcomponent.composition.AssemblyConnectorPrototype;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

public class AssemblyConnectorPrototypeCategory2 extends AbstractItem  {

	@Override
	public String getText(Object assemblyConnectorPrototypeObject) {
		final AssemblyConnectorPrototype assemblyConnectorPrototype = (AssemblyConnectorPrototype)assemblyConnectorPrototypeObject;
		final StringBuilder str = new StringBuilder();
		
		str.append(assemblyConnectorPrototype.getRequester().getComponentPrototype().getShortName());
		str.append(" - ");
		str.append(assemblyConnectorPrototype.getRequester().getRPortPrototype().getShortName());
		str.append(" : REQ (");
		str.append(assemblyConnectorPrototype.getRequester().getRPortPrototype().getRequiredInterface()!=null ? assemblyConnectorPrototype.getRequester().getRPortPrototype().getRequiredInterface().getShortName() : "null");
		str.append(")");
		return str.toString();
	}
}
