/*
 * Builds a "Linked Ports" folder under sender-receiver, client-server and calprm interface nodes,
 * listing the port prototypes that use that interface. Candidate ports come from a
 * PortPrototypeCache shared by every instance, queried with the delegating provider's cache
 * period. getChildren then keeps only the P-ports whose provided interface, or R-ports whose
 * required interface, equals the parent interface.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.swcomponent.components.PPortPrototype;
import autosar21.swcomponent.components.PortPrototype;
import autosar21.swcomponent.components.RPortPrototype;
import autosar21.swcomponent.portinterface.PortInterface;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@Tree(
	parents = {	"com.calveria.ab.aat21.ui.mainBrowser.software.SenderReceiverInterfaceSenderReceiverInterfacesItem", 
			"com.calveria.ab.aat21.ui.mainBrowser.software.ClientServerInterfacePortInterfacesItem",
			"com.calveria.ab.aat21.ui.mainBrowser.software.CalprmInterfaceCalibrationParameterInterfacesItem" }
	
)
public class SenderReceiverInterfaceLinkedPortCategory extends AbstractItem { 
	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.SenderReceiverInterfaceLinkedPortCategory";
	
	// Static, so one cache serves every instance of this category.
	protected static PortPrototypeCache cache = new PortPrototypeCache();
	
	@Override
    public Collection<?> getChildren(final Object portInterfaceObject) {
		List<ARObject> result = new ArrayList<ARObject>();
		
        // Any PortInterface is accepted here, not only sender-receiver ones; any other type fails
        // the cast with ClassCastException.
        PortInterface senderReceiverInterface = (PortInterface) portInterfaceObject;
        List<PortPrototype> ports = cache.getPorts(senderReceiverInterface, getDelegatingItemProvider().getCachePeriod());
        
        for (PortPrototype port : ports) {
        	if(port instanceof PPortPrototype) {
        		PPortPrototype pport = (PPortPrototype)port;
        		if(pport.getProvidedInterface() != null && pport.getProvidedInterface().equals(portInterfaceObject)) {
        			result.add(pport);
        		}
        	} else {
        		// Ports that are neither P-ports nor R-ports are skipped and never appear in the
        		// result.
        		if (port instanceof RPortPrototype) {
	        		RPortPrototype rport = (RPortPrototype)port;
	        		if(rport.getRequiredInterface() != null && rport.getRequiredInterface().equals(portInterfaceObject)) {
	        			result.add(rport);
	        		}
        		}
        	}
        }
		return result;
	}
    
    @Override
	public String getImageName(final Object element) {
		return "/icons/full/obj16/Folder.gif";
	}
    
   
	@Override
	public String getText(final Object element) {
		return "Linked Ports";
	}
    
}
