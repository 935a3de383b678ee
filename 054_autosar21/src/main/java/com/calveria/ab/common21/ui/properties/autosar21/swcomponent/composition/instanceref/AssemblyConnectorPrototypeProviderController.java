/*
 * Display getters for the provider end when it is shown as its own object. They read the component
 * and P-port straight from AssemblyConnectorPrototypeProvider, not from a whole connector. Their
 * parameter type differs from the inherited methods of the same name, so they overload those
 * methods rather than override them.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.composition.instanceref;

import autosar21.swcomponent.composition.instanceref.AssemblyConnectorPrototypeProvider;

import com.calveria.ab.common21.ui.properties.autosar21.swcomponent.composition.AssemblyConnectorPrototypeController;
import com.calveria.ab.common21.utils.IdentifiableUtil21;

public class AssemblyConnectorPrototypeProviderController
    extends AssemblyConnectorPrototypeController
{

    // @Path: AssemblyConnectorPrototypeProvider.componentPrototype
    public String getProviderComponent(AssemblyConnectorPrototypeProvider currentAssemblyConnectorPrototype) {
        return IdentifiableUtil21.getRefName(currentAssemblyConnectorPrototype.getComponentPrototype());
    }

    // @Path: AssemblyConnectorPrototypeProvider.pPortPrototype
    public String getProviderPort(AssemblyConnectorPrototypeProvider currentAssemblyConnectorPrototype) {
        // Each getter needs only the end object, not the enclosing connector.
        return IdentifiableUtil21.getRefName(currentAssemblyConnectorPrototype.getPPortPrototype());
    }

}
