/*
 * Category node under a component-to-ECU mapping. It lists the provided ports of the mapped
 * component's type whose provided interface is a sender-receiver interface, in the type's port
 * order. Required ports are excluded, and so are provided ports with any other interface kind.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.swcomponent.components.PPortPrototype;
import autosar3x.swcomponent.components.PortPrototype;
import autosar3x.swcomponent.portinterface.SenderReceiverInterface;
import autosar3x.system.swmapping.instanceref.SwCompToEcuMappingComponent;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MappingProvidedPortCategory extends AbstractItem {
   
    public Collection<?> getChildren(Object object) {
    	SwCompToEcuMappingComponent current = (SwCompToEcuMappingComponent) object;
    	List<PPortPrototype> pports = new ArrayList<PPortPrototype>();
    	// The navigation from mapping to prototype to type has no null checks. A PPort whose
    	// provided interface is null fails the instanceof test and is left out.
    	for (PortPrototype port:current.getTargetComponentPrototype().getType().getPorts()) {
    		if(port instanceof PPortPrototype) {
    			PPortPrototype pport = (PPortPrototype) port;
    			if(pport.getProvidedInterface() instanceof SenderReceiverInterface) {
    				pports.add(pport);
    			}
    		}
    	}
    	return pports;
    }
	
}
