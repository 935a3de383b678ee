/*
 * Lists, under a port interface, the P-ports that provide it and the R-ports that require it.
 * These are found by ARPackageUtil.getAllElements, starting from the interface. Before searching,
 * it inspects the call stack to stop nested expansion.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import autosar20.genericstructure.infrastructure.ARObject;
import autosar20.swcomponent.components.PPortPrototype;
import autosar20.swcomponent.components.RPortPrototype;
import autosar20.swcomponent.portinterface.PortInterface;

import com.calveria.ab.common20.ui.treeitems.AbstractItem;
import com.calveria.ab.common20.utils.ARPackageUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SenderReceiverInterfaceLinkedPortCategory extends AbstractItem
{
    @Override
    public Collection<?> getChildren (Object portInterfaceObject)
    {
    	// stack check: once ContextItemProvider.getChildren appears twice on the
    	// stack, return a single null child instead of expanding further
    	int count = 0;
    	List<ARObject> result = new ArrayList<ARObject>();
		// The exception is only created, never thrown, to read the current stack. Each
		// ContextItemProvider.getChildren frame is counted, and at two the method returns a
		// one-element list holding null. A top-level expansion has one frame (count 1) and goes on
		// to search; an expansion nested inside it has a second frame (count 2) and stops at once.
		final StackTraceElement[] stackTrace = new RuntimeException().getStackTrace();
		for ( final StackTraceElement ste : stackTrace ) {
			if ( ste.getMethodName().equals("getChildren") )
				if ( ste.getClassName().equals("com.calveria.emf.extras.treeviewer.ContextItemProvider") ) {
					count++;
					if (count >= 2) {
						result.add(null);
						return result;
					}
				}
		}
		
		// end stack check		
        PortInterface senderReceiverInterface = (PortInterface) portInterfaceObject;
        
        for (PPortPrototype pport : ARPackageUtil.getAllElements(senderReceiverInterface, PPortPrototype.class))
        {
    		// The null check comes first because equals is called on the provided interface
    		// itself.
    		if (pport.getProvidedInterface() != null)
                if (pport.getProvidedInterface ().equals (portInterfaceObject))
                    result.add (pport);
        }
        
        for (RPortPrototype rport : ARPackageUtil.getAllElements(senderReceiverInterface, RPortPrototype.class))

        {
            if (rport.getRequiredInterface () != null)
                if (rport.getRequiredInterface ().equals (portInterfaceObject))
                    result.add (rport);
        }
        
        // P-ports come before R-ports; the list is empty when no port refers to the interface.
        return result;
    }

}
