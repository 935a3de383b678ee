/*
 * Backs the property form of an assembly connector. Four getters turn the component and port
 * references at the provider and requester ends into display names through
 * IdentifiableUtil21.getRefName. The insert action lets the user pick all four references again
 * through a dialog. It fills a dialog context with the current references, runs the dialog, then
 * reads the context back. The connector is changed only if both ports come back non-null.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.composition;

import autosar21.swcomponent.components.PPortPrototype;
import autosar21.swcomponent.components.RPortPrototype;
import autosar21.swcomponent.composition.AssemblyConnectorPrototype;
import autosar21.swcomponent.composition.ComponentPrototype;

import com.calveria.ab.aat21.ui.wizards.utils.AatConnectorUtil;
import com.calveria.ab.common21.ui.properties.Methods;
import com.calveria.ab.common21.ui.treeitems.Ops;
import com.calveria.ab.common21.utils.IdentifiableUtil21;

public class AssemblyConnectorPrototypeController
    extends ConnectorPrototypeController
{

    // @Path: AssemblyConnectorPrototype.provider.componentPrototype
    public String getProviderComponent(AssemblyConnectorPrototype currentAssemblyConnectorPrototype) {
        // Dereferences getProvider() without a null check, so the provider end must exist; the
        // requester getters below need the same of getRequester().
        return IdentifiableUtil21.getRefName(currentAssemblyConnectorPrototype.getProvider().getComponentPrototype());
    }

    public void assemblyConnectionElementsInsertAction(AssemblyConnectorPrototype currentAssemblyConnectorPrototype) {
        // The context carries the current selection into the dialog, and whatever it holds
        // afterwards is what gets written back.
        AatConnectorUtil.AssemblyConnectorPrototypeDialogContext context = new AatConnectorUtil.AssemblyConnectorPrototypeDialogContext();
        context.providerComponent = currentAssemblyConnectorPrototype.getProvider().getComponentPrototype();
        context.providerPort = currentAssemblyConnectorPrototype.getProvider().getPPortPrototype();
        context.requesterComponent = currentAssemblyConnectorPrototype.getRequester().getComponentPrototype();
        context.requesterPort = currentAssemblyConnectorPrototype.getRequester().getRPortPrototype();
        // The dialog returns nothing; its choices arrive only as changes to the context fields.
        AatConnectorUtil.assemblyConnectorPrototypeDialog(currentAssemblyConnectorPrototype.getCompositionType(), currentAssemblyConnectorPrototype, dialogUtil, context);
        ComponentPrototype protoSource = context.providerComponent;
        PPortPrototype portSource = context.providerPort;
        ComponentPrototype protoTarget = context.requesterComponent;
        RPortPrototype portTarget = context.requesterPort;
        // Only the two ports are tested. The component references are written exactly as the
        // dialog left them.
        if ( (portSource != null) && (portTarget != null) ) {
            currentAssemblyConnectorPrototype.getProvider().setComponentPrototype(protoSource);
            currentAssemblyConnectorPrototype.getProvider().setPPortPrototype(portSource);
            currentAssemblyConnectorPrototype.getRequester().setComponentPrototype(protoTarget);
            currentAssemblyConnectorPrototype.getRequester().setRPortPrototype(portTarget);
            // Refreshes the form so the getters in this class show the new names.
            Methods.refreshCurrentForm(currentAssemblyConnectorPrototype);
        } else {
            // When either port is null, none of the four references is written, so the connector
            // keeps its previous ends.
            Ops.INFO("the 2 ports must be filled : action canceled");
        }
    }

    // @Path: AssemblyConnectorPrototype.provider.pPortPrototype
    public String getProviderPort(AssemblyConnectorPrototype currentAssemblyConnectorPrototype) {
        return IdentifiableUtil21.getRefName(currentAssemblyConnectorPrototype.getProvider().getPPortPrototype());
    }

    // @Path: AssemblyConnectorPrototype.requester.componentPrototype
    public String getRequesterComponent(AssemblyConnectorPrototype currentAssemblyConnectorPrototype) {
        return IdentifiableUtil21.getRefName(currentAssemblyConnectorPrototype.getRequester().getComponentPrototype());
    }

    // @Path: AssemblyConnectorPrototype.requester.rPortPrototype
    public String getRequesterPort(AssemblyConnectorPrototype currentAssemblyConnectorPrototype) {
        return IdentifiableUtil21.getRefName(currentAssemblyConnectorPrototype.getRequester().getRPortPrototype());
    }

}
