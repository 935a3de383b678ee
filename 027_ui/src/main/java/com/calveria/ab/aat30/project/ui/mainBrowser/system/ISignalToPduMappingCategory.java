/*
 * Category node whose children are a SignalIPdu's signal-to-PDU mappings, returned as the model's
 * own list with no filtering.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.corecommunication.SignalIPdu;

import com.calveria.ab.aat30.project.ui.AbstractItem;

import java.util.Collection;

public class ISignalToPduMappingCategory extends AbstractItem {
    
    public Collection<?> getChildren(final Object object) {
    
        final SignalIPdu signalIPdu = (SignalIPdu) object;
        
        return signalIPdu.getSignalToPduMappings();
    }
    
}
