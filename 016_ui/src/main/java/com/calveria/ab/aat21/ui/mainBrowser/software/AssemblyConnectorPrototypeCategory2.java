/*
 * Label-only tree item that shows an assembly connector from its requester side, e.g. "Logger - In
 * : REQ (SpeedIf)", writing "null" when the R-port has no required interface.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.swcomponent.composition.AssemblyConnectorPrototype;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;

public class AssemblyConnectorPrototypeCategory2 extends AbstractItem {

	@Override
	public String getText(Object assemblyConnectorPrototypeObject) {
		AssemblyConnectorPrototype assemblyConnectorPrototype = (AssemblyConnectorPrototype) assemblyConnectorPrototypeObject;
		// Only the interface is null-checked; the requester, its component and its R-port are
		// dereferenced directly.
		return new StringBuilder()
			.append(assemblyConnectorPrototype.getRequester().getComponentPrototype().getShortName())
			.append(" - ")
			.append(assemblyConnectorPrototype.getRequester().getRPortPrototype().getShortName())
			.append(" : REQ (")
			.append(assemblyConnectorPrototype.getRequester().getRPortPrototype().getRequiredInterface()!=null ? assemblyConnectorPrototype.getRequester().getRPortPrototype().getRequiredInterface().getShortName() : "null")
			.append(")")
			.toString();
	}
}
