/*
 * Exposes a client-server interface's isService flag, passing the Boolean straight to and from the
 * model.
 */
package com.calveria.ab.common21.ui.properties.autosar21.swcomponent.portinterface;

import autosar21.swcomponent.portinterface.ClientServerInterface;

/**
 * The Class ClientServerInterfaceController.
 */
public class ClientServerInterfaceController extends PortInterfaceController
{


    public void setIsService(ClientServerInterface obj, Boolean value)
    {
        obj.setIsService(value);
    }

    public Boolean getIsService(ClientServerInterface obj)
    {
        return obj.getIsService();
    }

}    /* End of ClientServerInterfaceController */
