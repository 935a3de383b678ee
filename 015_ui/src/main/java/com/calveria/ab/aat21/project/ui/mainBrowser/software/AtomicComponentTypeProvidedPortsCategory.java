/*
 * Tree category shown under an atomic component type item. Its children are the component's
 * provided ports, taken from its ports by type. Its one action creates several provided ports
 * through the extended API. Afterwards it refreshes each port interface those new ports provide.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.swcomponent.components.AtomicSoftwareComponentType;
import autosar21.swcomponent.components.PPortPrototype;
import autosar21.swcomponent.components.PortPrototype;
import autosar21.swcomponent.portinterface.PortInterface;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.aat21.ui.extendedapi.swcomponent.PPortPrototype_ExtendedApi;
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

@Tree(parents = {"com.calveria.ab.aat21.ui.mainBrowser.software.AtomicComponentTypeAtomicComponentsItem"})
public class AtomicComponentTypeProvidedPortsCategory extends AbstractItem {

	public final static String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.AtomicComponentTypeProvidedPortsCategory";
	
    public AtomicComponentTypeProvidedPortsCategory() {
    }

    @Override
    public Collection<?> getChildren(Object atomicSoftwareComponentType) {
        // A null argument fails this assertion instead of causing a later NullPointerException in
        // the cast.
        Assert.isNotNull(atomicSoftwareComponentType);
        List<PPortPrototype> result = new ArrayList<PPortPrototype>();

        // Keeps only PPortPrototype entries, in their order in getPorts; required ports go to the
        // sibling category.
        for (PortPrototype port : ((AtomicSoftwareComponentType) atomicSoftwareComponentType).getPorts()) {
            if (port instanceof PPortPrototype) {
                result.add((PPortPrototype) port);
            }
        }
        return result;
    }

    @Override
    public List<IAction> getActions(Object atomicComponentTypeObject) {
        List<IAction> actions = new ArrayList<IAction>();
        actions.add(this.action(AatUIMessages.createSeveralPPortProto, "createSeveralProvidedPortPrototypes", "PPort"));
        return actions;
    }
    
    
    // The extended API runs its own dialog with the shared dialog util. The new ports are shown
    // first, then the interfaces they provide are gathered for refreshing.
    public void createSeveralProvidedPortPrototypes(AtomicSoftwareComponentType atomicSoftwareComponentType) throws OperationCanceledException {
    	Set<ARObject> inters = new HashSet<>();
    	List<PPortPrototype> newList = PPortPrototype_ExtendedApi.createSeveralPPortPrototypes(atomicSoftwareComponentType, getDialogUtil());
    	showObjectsInView(newList);
    	for(PPortPrototype pp : newList)
    	{
    		// Searches every PortInterface reachable from the new port and keeps the one equal to
    		// its provided interface; a port with no provided interface adds nothing.
    		for (PortInterface pi : ARPackageUtil.getAllElements(pp, PortInterface.class))
    		{
        		if (pp.getProvidedInterface() != null && pp.getProvidedInterface().equals(pi))
        		{
        			inters.add(pi);
        		}
    		}
    	}
    	// Because the set drops duplicates, three new ports on the same interface trigger a single
    	// refresh of that interface.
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
        return "Provided Ports";
    }
}
