/*
 * Shows the required ports of an atomic software component type in the browser tree and creates
 * new ones in bulk. getChildren filters the component's ports down to RPortPrototype instances.
 * The single action runs createSeveralRequiredPortPrototypes. That method delegates creation to
 * RPortPrototype_ExtendedApi, displays the results, then refreshes the containers of the
 * interfaces those ports require.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.swcomponent.components.AtomicSoftwareComponentType;
import autosar21.swcomponent.components.PortPrototype;
import autosar21.swcomponent.components.RPortPrototype;
import autosar21.swcomponent.portinterface.PortInterface;

import com.calveria.ab.aat21.ui.extendedapi.swcomponent.RPortPrototype_ExtendedApi;
import com.calveria.ab.common.ui.messages.AatUIMessages;
import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.utils.ARPackageUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class AtomicComponentTypeRequiredPortsCategory extends AbstractItem {

    @Override
    public Collection<?> getChildren(Object atomicSoftwareComponentType) {

        // Rejects a null node. A node of another type fails at the cast on the loop line.
        Assert.isNotNull(atomicSoftwareComponentType);

        List<RPortPrototype> result = new ArrayList<RPortPrototype>();
        for (PortPrototype port : ((AtomicSoftwareComponentType) atomicSoftwareComponentType).getPorts()) {
            // Provided ports are left out, and the order of getPorts is kept.
            if (port instanceof RPortPrototype) {
                result.add((RPortPrototype) port);
            }
        }
        return result;
    }

    @Override
    public List<IAction> getActions(Object atomicComponentTypeObject) {

        List<IAction> actions = new ArrayList<IAction>();
        // The second argument matches the method name createSeveralRequiredPortPrototypes, so the
        // two must change together.
        actions.add(action(AatUIMessages.createSeveralRPortProto, "createSeveralRequiredPortPrototypes"));

        return actions;

    }

    public void createSeveralRequiredPortPrototypes(AtomicSoftwareComponentType atomicSoftwareComponentType)
            throws OperationCanceledException {

    	   // Collects each required interface once, however many new ports point at it. Two ports
    	   // on interface X give one refresh of X.
    	   Set<ARObject> inters = new HashSet<ARObject>();
           List<RPortPrototype> newRPortPrototypeList = RPortPrototype_ExtendedApi.createSeveralRPortPrototypes(atomicSoftwareComponentType, dialogUtil);
           showObjectsInView(newRPortPrototypeList);
		   for (RPortPrototype pp : newRPortPrototypeList) {
			 for (PortInterface pi : ARPackageUtil.getAllElements(pp,PortInterface.class)) {
	               // Ports with no required interface contribute nothing. The equals test keeps
	               // only interfaces a new port actually references.
	               if ((pp.getRequiredInterface() != null) && (pp.getRequiredInterface().equals(pi))) {
	            	   inters.add(pi);
	            	   }
	               
	                }   
			 }

			 for (ARObject o : inters) {
				refreshContainer(o);  
			   }
		
    }
}
