/*
 * Label-only tree item that shows an assembly connector from its provider side, e.g. "Ctrl - Out :
 * PROV (SpeedIf)", writing "null" when the P-port has no provided interface.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.swcomponent.composition.AssemblyConnectorPrototype;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;

public class AssemblyConnectorPrototypeCategory1 extends AbstractItem {

	@Override
	public String getText(Object assemblyConnectorPrototypeObject) {
		AssemblyConnectorPrototype assemblyConnectorPrototype = (AssemblyConnectorPrototype) assemblyConnectorPrototypeObject;
		// Only the interface is null-checked; the provider, its component and its P-port are
		// dereferenced directly.
		return new StringBuilder()
			.append(assemblyConnectorPrototype.getProvider().getComponentPrototype().getShortName())
			.append(" - ")
			.append(assemblyConnectorPrototype.getProvider().getPPortPrototype().getShortName())
			.append(" : PROV (")
			.append(assemblyConnectorPrototype.getProvider().getPPortPrototype().getProvidedInterface()!=null ? assemblyConnectorPrototype.getProvider().getPPortPrototype().getProvidedInterface().getShortName() : "null")
			.append(")")
			.toString();
	}
}
