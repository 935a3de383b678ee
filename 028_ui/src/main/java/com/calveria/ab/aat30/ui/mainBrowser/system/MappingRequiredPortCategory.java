/*
 * Category node under a component-to-ECU mapping. It lists the required ports of the mapped
 * component's type whose required interface is a sender-receiver interface, in the type's port
 * order. Provided ports are excluded, and so are required ports with any other interface kind.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.swcomponent.components.PortPrototype;
import autosar3x.swcomponent.components.RPortPrototype;
import autosar3x.swcomponent.portinterface.SenderReceiverInterface;
import autosar3x.system.swmapping.instanceref.SwCompToEcuMappingComponent;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MappingRequiredPortCategory extends AbstractItem {
    
    public Collection<?> getChildren(Object object) {
    	SwCompToEcuMappingComponent current = (SwCompToEcuMappingComponent) object;
    	List<RPortPrototype> rports = new ArrayList<RPortPrototype>();
    	// The navigation from mapping to prototype to type has no null checks. An RPort whose
    	// required interface is null fails the instanceof test and is left out.
    	for (PortPrototype port:current.getTargetComponentPrototype().getType().getPorts()) {
    		if(port instanceof RPortPrototype) {
    			RPortPrototype rport = (RPortPrototype) port;
    			if(rport.getRequiredInterface() instanceof SenderReceiverInterface) {
    				rports.add(rport);
    			}
    		}
    	}
    	return rports;
    }
	
}
