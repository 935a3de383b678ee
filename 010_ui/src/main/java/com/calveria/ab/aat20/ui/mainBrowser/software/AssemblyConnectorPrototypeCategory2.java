/*
 * Labels an assembly connector from its requester side in the form "port - port : REQ
 * (interface)", using the required port's short name. For example, port r1 with interface If gives
 * "r1 - r1 : REQ (If)".
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import autosar20.swcomponent.composition.AssemblyConnectorPrototype;

import com.calveria.ab.common20.ui.treeitems.AbstractItem;

public class AssemblyConnectorPrototypeCategory2 extends AbstractItem {

	@Override
	public String getText(Object assemblyConnectorPrototypeObject) {
		AssemblyConnectorPrototype assemblyConnectorPrototype = (AssemblyConnectorPrototype) assemblyConnectorPrototypeObject;
		return new StringBuilder()
		.append(assemblyConnectorPrototype.getRequester().getRPortPrototype().getShortName())
		.append(" - ").append(assemblyConnectorPrototype.getRequester().getRPortPrototype().getShortName())
		.append(" : ").append("REQ").append(" (")
		.append(assemblyConnectorPrototype.getRequester().getRPortPrototype().getRequiredInterface() != null ? assemblyConnectorPrototype.getRequester().getRPortPrototype().getRequiredInterface().getShortName() : "null")
		.append(")")
		.toString();
	}

}
