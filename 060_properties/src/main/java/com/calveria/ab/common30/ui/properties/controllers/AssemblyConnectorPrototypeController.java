/*
 * Backs the property form of an assembly connector. The getters turn each of its four endpoint
 * references (provider component and port, requester component and port) into display names
 * through IdentifiableUtil30.getRefName. The insert action lets the user re-pick all four
 * endpoints at once. It copies the current endpoints into a dialog context, lets AatConnectorUtil
 * edit that context, then writes the context back to the connector and refreshes the form.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.swcomponent.components.PPortPrototype;
import autosar3x.swcomponent.components.RPortPrototype;
import autosar3x.swcomponent.composition.AssemblyConnectorPrototype;
import autosar3x.swcomponent.composition.ComponentPrototype;

import com.calveria.ab.common30.ui.properties.Methods;
import com.calveria.ab.common30.ui.treeitems.Ops;
import com.calveria.ab.common30.ui.wizards.utils.AatConnectorUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;

public class AssemblyConnectorPrototypeController extends ConnectorPrototypeController {

	public String getProviderComponent(AssemblyConnectorPrototype currentAssemblyConnectorPrototype) {
		return IdentifiableUtil30.getRefName(currentAssemblyConnectorPrototype.getProvider().getComponentPrototype());
	}

	public void assemblyConnectionElementsInsertAction(AssemblyConnectorPrototype currentAssemblyConnectorPrototype) {
		// The context is seeded with the current endpoints so the dialog opens on the existing
		// selection. The user's choices are read back from the same context object after the
		// dialog returns.
		AatConnectorUtil.AssemblyConnectorPrototypeDialogContext context=new AatConnectorUtil.AssemblyConnectorPrototypeDialogContext();
		context.providerComponent=currentAssemblyConnectorPrototype.getProvider().getComponentPrototype() ;
		context.providerPort=currentAssemblyConnectorPrototype.getProvider().getPPortPrototype();
		context.requesterComponent=currentAssemblyConnectorPrototype.getRequester().getComponentPrototype() ;
		context.requesterPort=currentAssemblyConnectorPrototype.getRequester().getRPortPrototype();
				
		AatConnectorUtil.assemblyConnectorPrototypeDialog(currentAssemblyConnectorPrototype.getCompositionType(),currentAssemblyConnectorPrototype, dialogUtil, context);
		ComponentPrototype protoSource=context.providerComponent ;
		PPortPrototype portSource=context.providerPort;
		ComponentPrototype protoTarget=context.requesterComponent ;
		RPortPrototype portTarget=context.requesterPort;


		// Both ports must be set before anything is written. Because this check runs before any
		// setter, a null port leaves all four old references on the connector.
		if (portSource==null || portTarget==null) {
			Ops.INFO("the 2 ports must be filled : action canceled");
			return;
		}
		currentAssemblyConnectorPrototype.getProvider().setComponentPrototype(protoSource) ;
		currentAssemblyConnectorPrototype.getProvider().setPPortPrototype(portSource) ;
		currentAssemblyConnectorPrototype.getRequester().setComponentPrototype(protoTarget) ;
		currentAssemblyConnectorPrototype.getRequester().setRPortPrototype(portTarget) ;
		// Redraws the form so the getters report the newly written names.
		Methods.refreshCurrentForm(currentAssemblyConnectorPrototype);


	}





	public String getProviderPort(AssemblyConnectorPrototype currentAssemblyConnectorPrototype) {
		return IdentifiableUtil30.getRefName(currentAssemblyConnectorPrototype.getProvider().getPPortPrototype());
	}

	public String getRequesterComponent(AssemblyConnectorPrototype currentAssemblyConnectorPrototype) {
		return IdentifiableUtil30.getRefName(currentAssemblyConnectorPrototype.getRequester().getComponentPrototype());
	}


	public String getRequesterPort(AssemblyConnectorPrototype currentAssemblyConnectorPrototype) {
		return IdentifiableUtil30.getRefName(currentAssemblyConnectorPrototype.getRequester().getRPortPrototype());
	}




}
