/*
 * Labels an assembly connector from its provider side in the form "port - port : PROV
 * (interface)", using the provided port's short name. For example, port p1 with interface If gives
 * "p1 - p1 : PROV (If)".
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import autosar20.swcomponent.composition.AssemblyConnectorPrototype;

import com.calveria.ab.common20.ui.treeitems.AbstractItem;

public class AssemblyConnectorPrototypeCategory1 extends AbstractItem {

	@Override
	public String getText(Object assemblyConnectorPrototypeObject) {
		AssemblyConnectorPrototype assemblyConnectorPrototype = (AssemblyConnectorPrototype) assemblyConnectorPrototypeObject;
		return new StringBuilder()
		.append(assemblyConnectorPrototype.getProvider().getPPortPrototype().getShortName())
		.append(" - ").append(assemblyConnectorPrototype.getProvider().getPPortPrototype().getShortName())
		.append(" : ").append("PROV").append(" (")
		.append(assemblyConnectorPrototype.getProvider().getPPortPrototype().getProvidedInterface() != null ? assemblyConnectorPrototype.getProvider().getPPortPrototype().getProvidedInterface().getShortName() : "null")
		.append(")")
		.toString();
	}

}
