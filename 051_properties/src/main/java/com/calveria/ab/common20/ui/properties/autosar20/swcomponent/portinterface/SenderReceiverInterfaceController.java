/*
 * Passes the isService flag of a SenderReceiverInterface between the property form and the model
 * unchanged, the same way ClientServerInterfaceController does for client-server interfaces.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.portinterface;

import autosar20.swcomponent.portinterface.SenderReceiverInterface;

public class SenderReceiverInterfaceController extends PortInterfaceController
{
    /**
     * Setter & Getter Operation for:
     * isService
     * 
     */

    public void setIsService(SenderReceiverInterface obj, Boolean value)
    {
        // The boxed Boolean is forwarded without checks, so a null value reaches the model as
        // given.
        obj.setIsService(value);
    }

    public Boolean getIsService(SenderReceiverInterface obj)
    {
        return obj.getIsService();
    }	
}
