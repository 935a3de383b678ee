/*
 * Displays the provider and requester sides of an assembly connector, each as a component name and
 * a port name, and edits both through one dialog. Each side's component is read from the first
 * entry of its context list, or shown as empty when that list is empty. The insert action passes a
 * context object into the dialog and reads the chosen components and ports back from it. It writes
 * those choices only when both ports are set, then refreshes the form.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.composition;

import autosar20.swcomponent.components.PPortPrototype;
import autosar20.swcomponent.components.RPortPrototype;
import autosar20.swcomponent.composition.AssemblyConnectorPrototype;
import autosar20.swcomponent.composition.ComponentPrototype;

import com.calveria.ab.aat20.ui.wizards.utils.AatConnectorUtil;
import com.calveria.ab.common20.ui.properties.Methods;
import com.calveria.ab.common20.ui.treeitems.Ops;
import com.calveria.ab.common20.utils.IdentifiableUtil20;

/**
 * Controller for element "AssemblyConnectorPrototype".
 */
public class AssemblyConnectorPrototypeController extends ConnectorPrototypeController {

	// Field "providerComponent"
	public String getProviderComponent(AssemblyConnectorPrototype currentAssemblyConnectorPrototype) {
		// An empty context list yields "" instead of reading index 0, which would fail on an empty
		// list.
		if (currentAssemblyConnectorPrototype.getProvider().getContexts().isEmpty())
			return "";
		return IdentifiableUtil20.getRefName(currentAssemblyConnectorPrototype.getProvider().getContexts().get(0));
	}

	// Opens a dialog to choose the provider and requester ports of the connector
	public void assemblyConnectionElementsInsertAction(AssemblyConnectorPrototype currentAssemblyConnectorPrototype) {
		AatConnectorUtil.AssemblyConnectorPrototypeDialogContext context = new AatConnectorUtil.AssemblyConnectorPrototypeDialogContext();
		// The context starts out holding the connector's current ports. The same object's fields
		// are read back after the dialog returns, as the user's choices.
		context.providerPort = currentAssemblyConnectorPrototype.getProvider().getPPortPrototype();
		context.requesterPort = currentAssemblyConnectorPrototype.getRequester().getRPortPrototype();

		AatConnectorUtil.assemblyConnectorPrototypeDialog(currentAssemblyConnectorPrototype.getCompositionType(), currentAssemblyConnectorPrototype, dialogUtil, context);
		ComponentPrototype cpc = context.providerComponent;
		PPortPrototype portSource = context.providerPort;
		ComponentPrototype rpc = context.requesterComponent;
		RPortPrototype portTarget = context.requesterPort;

		// Both ports must be chosen, or the connector is left as it was. The ports and their
		// components are written back here.
		if ((portSource == null) || (portTarget == null))
			Ops.INFO("the 2 ports must be filled : action canceled");
		else {
			currentAssemblyConnectorPrototype.getProvider().setPPortPrototype(portSource);
			currentAssemblyConnectorPrototype.getRequester().setRPortPrototype(portTarget);
			// A null component keeps the existing contexts. A non-null one replaces the whole list
			// with that single entry, so the first-entry getters show it.
			if (cpc != null) {
				currentAssemblyConnectorPrototype.getProvider().getContexts().clear();
				currentAssemblyConnectorPrototype.getProvider().getContexts().add(cpc);
			}
			if (rpc != null) {
				currentAssemblyConnectorPrototype.getRequester().getContexts().clear();
				currentAssemblyConnectorPrototype.getRequester().getContexts().add(rpc);
			}

			// The displayed fields are derived values, so the form is refreshed to show the new
			// ports and components.
			Methods.refreshCurrentForm(currentAssemblyConnectorPrototype);
		}
	}

	// Field "providerPort"
	public String getProviderPort(AssemblyConnectorPrototype currentAssemblyConnectorPrototype) {
		return IdentifiableUtil20.getRefName(currentAssemblyConnectorPrototype.getProvider().getPPortPrototype());
	}

	// Field "requesterComponent"
	public String getRequesterComponent(AssemblyConnectorPrototype currentAssemblyConnectorPrototype) {
		// This mirrors the provider side: no context gives an empty name.
		if (currentAssemblyConnectorPrototype.getRequester().getContexts().isEmpty())
			return "";
		return IdentifiableUtil20.getRefName(currentAssemblyConnectorPrototype.getRequester().getContexts().get(0));
	}

	// Field "requesterPort"
	public String getRequesterPort(AssemblyConnectorPrototype currentAssemblyConnectorPrototype) {
		return IdentifiableUtil20.getRefName(currentAssemblyConnectorPrototype.getRequester().getRPortPrototype());
	}
}
