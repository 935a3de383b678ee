/*
 * Adds no members to ARElementController; ClientServerInterfaceController and
 * SenderReceiverInterfaceController extend it with their isService accessors.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.portinterface;

import com.calveria.ab.common20.ui.properties.autosar20.genericstructure.infrastructure.identifiable.ARElementController;

public class PortInterfaceController extends ARElementController
{

}
