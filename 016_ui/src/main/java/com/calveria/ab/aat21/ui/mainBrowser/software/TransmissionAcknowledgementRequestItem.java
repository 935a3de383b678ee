/*
 * Labels a TransmissionAcknowledgementRequest tree node with the text PrintService builds for it.
 * Any other object makes the cast throw ClassCastException.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.swcomponent.communication.TransmissionAcknowledgementRequest;

import com.calveria.ab.common21.print.PrintService;
import com.calveria.ab.common21.ui.treeitems.AbstractItem;

public class TransmissionAcknowledgementRequestItem extends AbstractItem {

    @Override
    public String getText(Object object) {
        return PrintService.instance.print((TransmissionAcknowledgementRequest) object);
    }

}
