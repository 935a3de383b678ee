/*
 * Groups the provided ports of an atomic component under a folder node in the software browser.
 * Its children are the component's P-ports, filtered from its port list. The menu offers one
 * creation command, in a service or plain variant depending on the component type. Both creation
 * methods hand off to PPortPrototype_ExtendedApi, reveal the new ports in the view, and then
 * refresh each distinct port interface those ports provide.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.swcomponent.components.AtomicSoftwareComponentType;
import autosar3x.swcomponent.components.PPortPrototype;
import autosar3x.swcomponent.components.PortPrototype;
import autosar3x.swcomponent.components.ServiceComponentType;
import autosar3x.swcomponent.portinterface.PortInterface;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common.ui.messages.AatUIMessages;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.PPortPrototype_ExtendedApi;
import com.calveria.ab.common30.utils.ARPackageUtil;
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
 * Category node listing the provided ports of an atomic software component.
 */
@Tree(parents = {"com.calveria.ab.aat30.ui.mainBrowser.software.AtomicComponentTypeAtomicComponentsItem"})
public class AtomicComponentTypeProvidedPortsCategory extends AbstractItem {
	
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.AtomicComponentTypeProvidedPortsCategory";

	/**
	 * {@inheritDoc}
	 */
	public Collection<?> getChildren(Object atomicSoftwareComponentType) {
		// A null argument fails the assertion. R-ports and any other port kinds are dropped, and
		// the order from getPorts is kept.
		Assert.isNotNull(atomicSoftwareComponentType);
		List<PPortPrototype> result = new ArrayList<PPortPrototype>();
		for(PortPrototype port : ((AtomicSoftwareComponentType)atomicSoftwareComponentType).getPorts()) {
			if (port instanceof PPortPrototype)
				result.add((PPortPrototype)port);
		}
		return result; 
	}

	@Override
	public List<IAction> getActions(Object atomicComponentTypeObject) {
		// SERVICE COMPONENTS GET THE SERVICE VARIANT OF THE ACTION
		List<IAction> actions = new ArrayList<IAction>();

		
		// Only a ServiceComponentType gets the service action. Every other component gets the
		// plain one, so the list always holds exactly one action.
		boolean isService = atomicComponentTypeObject instanceof ServiceComponentType;
	
		if (isService)
			actions.add(action(AatUIMessages.createSeveralServicePPortProto, "createSeveralServiceProvidedPortPrototypes", "pportSRIisService"));
		else
			actions.add(action(AatUIMessages.createSeveralPPortProto, "createSeveralProvidedPortPrototypes", "pport"));
		
		return actions;
	}
	
	
	
	/**
	 * Creates several provided ports on the component and refreshes the port interfaces they provide.
	 * 
	 * @param atomicSoftwareComponentType Autosar component owning the provided ports
	 * @throws OperationCanceledException user can abort creation
	 */
	
	public void createSeveralProvidedPortPrototypes(AtomicSoftwareComponentType atomicSoftwareComponentType) throws OperationCanceledException {
		
		Set<ARObject> inters = new HashSet<ARObject>() ;
		
		// The flag comes from the component, so a service component passed here gets the same
		// creation call as in the service method below.
		boolean isService = atomicSoftwareComponentType instanceof ServiceComponentType;
		
		List<PPortPrototype> newList = PPortPrototype_ExtendedApi.createSeveralPPortPrototypes(atomicSoftwareComponentType, isService, false);
		
		showObjectsInView(newList);
		for(PPortPrototype pp : newList) {
			// A port's provided interface is added only if it appears among the PortInterface
			// elements ARPackageUtil returns for that port. Ports with no provided interface add
			// nothing.
			for(PortInterface pi : ARPackageUtil.getAllElements(pp,PortInterface.class)) {
				if (pp.getProvidedInterface()!=null && pp.getProvidedInterface().equals(pi))
					inters.add(pi) ;
			}
		}
		
		// The set drops duplicates. For example, three new ports providing A, A and B lead to two
		// refreshes, one for A and one for B.
		for(ARObject o : inters)
			refreshContainer(o);
		
	}

	/**
	 * Creates several service provided ports on the component and refreshes the port interfaces they provide.
	 * 
	 * @param atomicSoftwareComponentType Autosar component owning the provided ports
	 * @throws OperationCanceledException user can abort creation
	 */
	
	public void createSeveralServiceProvidedPortPrototypes(AtomicSoftwareComponentType atomicSoftwareComponentType) throws OperationCanceledException {
		
		Set<ARObject> inters = new HashSet<ARObject>() ;
		
		// Always requests the service variant, whatever the component's actual type; the rest
		// matches the plain provided-port method.
		List<PPortPrototype> newList = PPortPrototype_ExtendedApi.createSeveralPPortPrototypes(atomicSoftwareComponentType, true,false);

		showObjectsInView(newList);
		for(PPortPrototype pp : newList) {
			for(PortInterface pi : ARPackageUtil.getAllElements(pp,PortInterface.class)) {
				if (pp.getProvidedInterface()!=null && pp.getProvidedInterface().equals(pi))
					inters.add(pi) ;
			}
		}
		for(ARObject o : inters)
			refreshContainer(o);
		
	}	
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		return "Provided Ports";
	}

}
