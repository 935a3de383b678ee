/*
 * Tree category shown under an atomic component type item. Its children are the component's
 * required ports, taken from its ports by type. Its one action creates several required ports
 * through the extended API, then refreshes each port interface they require.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.swcomponent.components.AtomicSoftwareComponentType;
import autosar21.swcomponent.components.PortPrototype;
import autosar21.swcomponent.components.RPortPrototype;
import autosar21.swcomponent.portinterface.PortInterface;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.aat21.ui.extendedapi.swcomponent.RPortPrototype_ExtendedApi;
import com.calveria.ab.common.ui.messages.AatUIMessages;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

/**
 * Priority 100 orders this category before the measurables category's 200 among siblings under the
 * atomic component item.
 */
@Tree(parents = {"com.calveria.ab.aat21.ui.mainBrowser.software.AtomicComponentTypeAtomicComponentsItem"},
        priority = 100)
public class AtomicComponentTypeRequiredPortsCategory extends AbstractItem {

	public final static String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.AtomicComponentTypeRequiredPortsCategory";

    public AtomicComponentTypeRequiredPortsCategory() {
    }

    @Override
    public Collection<?> getChildren(Object atomicSoftwareComponentType) {
        // Fails fast on a null argument before the cast and iteration.
        Assert.isNotNull(atomicSoftwareComponentType);
        List<RPortPrototype> result = new ArrayList<RPortPrototype>();

        // Keeps only RPortPrototype entries, in getPorts order; provided ports are listed by the
        // sibling category.
        for (PortPrototype port : ((AtomicSoftwareComponentType) atomicSoftwareComponentType).getPorts()) {
            if (port instanceof RPortPrototype) {
                result.add((RPortPrototype) port);
            }
        }
        return result;
    }

    @Override
    public List<IAction> getActions(Object atomicComponentTypeObject) {
        List<IAction> actions = new ArrayList<IAction>();
        actions.add(this.action(AatUIMessages.createSeveralRPortProto, "createSeveralRequiredPortPrototypes", "RPort"));
        return actions;
    }
   
    
    // The extended API runs its own dialog through the shared dialog util and returns the new
    // ports, which are shown before the interface refresh.
    public void createSeveralRequiredPortPrototypes(AtomicSoftwareComponentType atomicSoftwareComponentType) throws OperationCanceledException {
    	Set<ARObject> inters = new HashSet<>();
    	List<RPortPrototype> newRPortPrototypeList = RPortPrototype_ExtendedApi.createSeveralRPortPrototypes(atomicSoftwareComponentType, getDialogUtil());
    	showObjectsInView(newRPortPrototypeList);
    	for(RPortPrototype pp : newRPortPrototypeList)
    	{
    		// Looks through every PortInterface reachable from the new port and keeps the one
    		// equal to its required interface; ports without one contribute nothing.
    		for (PortInterface pi : ARPackageUtil.getAllElements(pp, PortInterface.class))
    		{
        		if (pp.getRequiredInterface() != null && pp.getRequiredInterface().equals(pi))
        		{
        			inters.add(pi);
        		}
    		}
    	}
    	// The set holds each interface once, so two ports requiring the same interface refresh it
    	// only one time.
    	for(ARObject o : inters)
    	{
    		this.refreshContainer(o);
    	}

    }

    
    @Override
    public String getImageName(Object element) {
        return "/icons/full/obj16/Folder.gif";
    }
    
    @Override
    public String getText(Object element) {
        return "Required Ports";
    }

}
