/*
 * Backs the property form of a delegation connector, which joins its outer port to a port of an
 * inner component prototype. Getters show the names of the composition type, the outer port, and
 * the inner end's component and port. The insert action fills a dialog context with the three
 * current references and runs the dialog against the connector's composition type. It then reads
 * the context back. If withShortnameField is set it renames the connector, and if both ports are
 * non-null it writes the references and refreshes the form.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.composition;

import autosar21.swcomponent.components.PortPrototype;
import autosar21.swcomponent.composition.ComponentPrototype;
import autosar21.swcomponent.composition.DelegationConnectorPrototype;

import com.calveria.ab.aat21.ui.wizards.utils.AatConnectorUtil;
import com.calveria.ab.common21.ui.properties.Methods;
import com.calveria.ab.common21.ui.treeitems.Ops;
import com.calveria.ab.common21.utils.IdentifiableUtil21;

public class DelegationConnectorPrototypeController
    extends ConnectorPrototypeController
{

    // @Path: DelegationConnectorPrototype.compositionType
    public String getCompositionType(DelegationConnectorPrototype currentDelegationConnectorPrototype) {
        return IdentifiableUtil21.getRefName(currentDelegationConnectorPrototype.getCompositionType());
    }

    public void delegateConnectionElementsInsertAction(DelegationConnectorPrototype currentDelegationConnectorPrototype) {
        AatConnectorUtil.DelegationConnectorPrototypeDialogContext context = new AatConnectorUtil.DelegationConnectorPrototypeDialogContext();
        // getInnerPort() is dereferenced here and again below, so the inner end must already
        // exist.
        context.outerPort = currentDelegationConnectorPrototype.getOuterPort();
        context.innerComponent = currentDelegationConnectorPrototype.getInnerPort().getComponentPrototype();
        context.innerPort = currentDelegationConnectorPrototype.getInnerPort().getPortPrototype();
        AatConnectorUtil.delegationConnectorPrototypeDialog(
                currentDelegationConnectorPrototype.getCompositionType(),
                currentDelegationConnectorPrototype,
                dialogUtil,
                context);
        // The dialog returns a short name only when asked for one; this one is not, so the
        // connector keeps its name.
        if (context.withShortnameField)
            currentDelegationConnectorPrototype.setShortName(context.shortname);
        // These values are read from the context after the dialog has returned, so they are the
        // user's choices.
        PortPrototype outerPort = context.outerPort;
        ComponentPrototype innerCompProto = context.innerComponent;
        PortPrototype innerPort = context.innerPort;
        // By this point any rename above has already been applied, so it remains even when this
        // check fails and the action is cancelled.
        if ( (outerPort != null) && (innerPort != null) ) {
            // The outer port is set on the connector itself, while the inner pair is set through
            // the inner-port object.
            currentDelegationConnectorPrototype.setOuterPort(outerPort);
            currentDelegationConnectorPrototype.getInnerPort().setComponentPrototype(innerCompProto);
            currentDelegationConnectorPrototype.getInnerPort().setPortPrototype(innerPort);
            Methods.refreshCurrentForm(currentDelegationConnectorPrototype);
        } else {
            // When either port is null, none of the three references is written.
            Ops.INFO("the 2 ports must be filled : action canceled");
        }
    }

    // @Path: DelegationConnectorPrototype.outerPort
    public String getCompositionTypePort(DelegationConnectorPrototype currentDelegationConnectorPrototype) {
        // Despite the method name, this returns the name of the outer port.
        return IdentifiableUtil21.getRefName(currentDelegationConnectorPrototype.getOuterPort());
    }

    // @Path: DelegationConnectorPrototype.innerPort.componentPrototype
    public String getComponentPrototype(DelegationConnectorPrototype currentDelegationConnectorPrototype) {
        return IdentifiableUtil21.getRefName(currentDelegationConnectorPrototype.getInnerPort().getComponentPrototype());
    }

    // @Path: DelegationConnectorPrototype.innerPort.portPrototype
    public String getComponentPrototypePort(DelegationConnectorPrototype currentDelegationConnectorPrototype) {
        return IdentifiableUtil21.getRefName(currentDelegationConnectorPrototype.getInnerPort().getPortPrototype());
    }

}
