/*
 * Shows the provided ports of an atomic software component type in the browser tree and creates
 * new ones in bulk. getChildren keeps only the PPortPrototype entries from the component's ports.
 * getActions offers one action, which runs createSeveralProvidedPortPrototypes. That method hands
 * creation to PPortPrototype_ExtendedApi, shows the new ports, then refreshes the container of
 * each port interface the new ports provide.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.swcomponent.components.AtomicSoftwareComponentType;
import autosar21.swcomponent.components.PPortPrototype;
import autosar21.swcomponent.components.PortPrototype;
import autosar21.swcomponent.portinterface.PortInterface;

import com.calveria.ab.aat21.ui.extendedapi.swcomponent.PPortPrototype_ExtendedApi;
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

public class AtomicComponentTypeProvidedPortsCategory extends AbstractItem {
	@Override
    public Collection<?> getChildren(Object atomicSoftwareComponentType) {

        // A null node fails here. Any other argument that is not an AtomicSoftwareComponentType
        // fails at the cast below with a ClassCastException.
        Assert.isNotNull(atomicSoftwareComponentType);

        List<PPortPrototype> result = new ArrayList<PPortPrototype>();
        for (PortPrototype port : ((AtomicSoftwareComponentType) atomicSoftwareComponentType).getPorts()) {
            // Required ports are skipped, and the result keeps the component's port order.
            if (port instanceof PPortPrototype) {
                result.add((PPortPrototype) port);
            }
        }
        return result;
    }

    @Override
    public List<IAction> getActions(Object atomicComponentTypeObject) {

        List<IAction> actions = new ArrayList<IAction>();
        // The string equals the name of the method below, so renaming one means renaming the
        // other.
        actions.add(action(AatUIMessages.createSeveralPPortProto, "createSeveralProvidedPortPrototypes"));

        return actions;

    }

    public void createSeveralProvidedPortPrototypes(AtomicSoftwareComponentType atomicSoftwareComponentType) throws OperationCanceledException {
        // A set, so an interface provided by several new ports is refreshed once. With three new
        // ports on interfaces A, A and B, refreshContainer runs twice.
        Set<ARObject> inters = new HashSet<ARObject>();
        // Cf. this is a static calling of a method
        List<PPortPrototype> newList = PPortPrototype_ExtendedApi.createSeveralPPortPrototypes(atomicSoftwareComponentType, dialogUtil);
        showObjectsInView(newList);
        for (PPortPrototype pp : newList) {
            for (PortInterface pi : ARPackageUtil.getAllElements(pp, PortInterface.class)) {
                // The null check skips ports that have no provided interface. Only interfaces
                // actually referenced by a new port are collected.
                if (pp.getProvidedInterface() != null && pp.getProvidedInterface().equals(pi)) {
                    inters.add(pi);
                }
            }
        }
        for (ARObject o : inters) {
            refreshContainer(o);
        }
    }
    
}
