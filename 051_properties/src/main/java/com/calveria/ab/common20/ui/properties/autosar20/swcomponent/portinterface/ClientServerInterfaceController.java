/*
 * Passes the isService flag of a ClientServerInterface between the property form and the model
 * object unchanged, adding only this to PortInterfaceController.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.portinterface;

import autosar20.swcomponent.portinterface.ClientServerInterface;

public class ClientServerInterfaceController extends PortInterfaceController
{
    /**
     * Setter & Getter Operation for:
     * isService
     * 
     */

    public void setIsService(ClientServerInterface obj, Boolean value)
    {
        // A boxed Boolean is forwarded as is, so a null value reaches the model without
        // conversion.
        obj.setIsService(value);
    }

    public Boolean getIsService(ClientServerInterface obj)
    {
        return obj.getIsService();
    }	
}
