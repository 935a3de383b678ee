/*
 * Display getters for the requester end when it is shown as its own object. Although they are
 * named getProviderComponent and getProviderPort, they read the component and R-port from
 * AssemblyConnectorPrototypeRequester. Their parameter type differs from the inherited methods of
 * the same name, so they overload those methods and do not replace them.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.composition.instanceref;

import autosar21.swcomponent.composition.instanceref.AssemblyConnectorPrototypeRequester;

import com.calveria.ab.common21.ui.properties.autosar21.swcomponent.composition.AssemblyConnectorPrototypeController;
import com.calveria.ab.common21.utils.IdentifiableUtil21;

public class AssemblyConnectorPrototypeRequesterController
    extends AssemblyConnectorPrototypeController
{

    // @Path: AssemblyConnectorPrototypeRequester.componentPrototype
    public String getProviderComponent(AssemblyConnectorPrototypeRequester currentAssemblyConnectorPrototype) {
        return IdentifiableUtil21.getRefName(currentAssemblyConnectorPrototype.getComponentPrototype());
    }

    // @Path: AssemblyConnectorPrototypeRequester.rPortPrototype
    public String getProviderPort(AssemblyConnectorPrototypeRequester currentAssemblyConnectorPrototype) {
        // Returns the name of the requester's R-port reference.
        return IdentifiableUtil21.getRefName(currentAssemblyConnectorPrototype.getRPortPrototype());
    }

}
