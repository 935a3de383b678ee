/*
 * Builds the provider-side label of an assembly connector from component, port and provided
 * interface, e.g. "CompA - pOut : PROV (IfSpeed)". When the port has no provided interface, the
 * literal text "null" fills the brackets; provider, component and port are read without such a
 * check.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.swcomponent.composition.AssemblyConnectorPrototype;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

public class AssemblyConnectorPrototypeCategory1 extends AbstractItem  {
	@Override
	public String getText(Object assemblyConnectorPrototypeObject) {
		final AssemblyConnectorPrototype assemblyConnectorPrototype = (AssemblyConnectorPrototype)assemblyConnectorPrototypeObject;
		final StringBuilder str = new StringBuilder();
		
		str.append(assemblyConnectorPrototype.getProvider().getComponentPrototype().getShortName());
		str.append(" - ");
		str.append(assemblyConnectorPrototype.getProvider().getPPortPrototype().getShortName());
		str.append(" : PROV (");
		str.append(assemblyConnectorPrototype.getProvider().getPPortPrototype().getProvidedInterface()!=null ? assemblyConnectorPrototype.getProvider().getPPortPrototype().getProvidedInterface().getShortName() : "null");
		str.append(")");
		return str.toString();
	}
}
