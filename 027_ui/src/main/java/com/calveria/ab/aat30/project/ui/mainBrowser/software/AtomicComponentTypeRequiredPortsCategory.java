package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.swcomponent.components.AtomicSoftwareComponentType;
import autosar3x.swcomponent.components.PortPrototype;
import autosar3x.swcomponent.components.RPortPrototype;
import autosar3x.swcomponent.portinterface.PortInterface;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common.ui.messages.AatUIMessages;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.RPortPrototype_ExtendedApi;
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
 * Category node listing the required ports of an atomic software component.
 */
@Tree(parents = {"com.calveria.ab.aat30.ui.mainBrowser.software.AtomicComponentTypeAtomicComponentsItem"}, priority=100)
public class AtomicComponentTypeRequiredPortsCategory extends AbstractItem {
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.AtomicComponentTypeRequiredPortsCategory";

	/**
	 * {@inheritDoc}
	 */
	public Collection<?> getChildren(Object atomicSoftwareComponentType) {
		// A null parent fails the assertion immediately. Only required ports are kept, in the
		// order returned by getPorts.
		Assert.isNotNull(atomicSoftwareComponentType);
		List<RPortPrototype> result = new ArrayList<RPortPrototype>();
		for(PortPrototype port : ((AtomicSoftwareComponentType)atomicSoftwareComponentType).getPorts()) {
			if (port instanceof RPortPrototype)
				result.add((RPortPrototype)port);
		}
		return result; 
	}

	
	@Override
	public List<IAction> getActions(Object atomicComponentTypeObject) {
		// BOTH THE PLAIN AND THE SERVICE VARIANT ARE OFFERED
		List<IAction> actions = new ArrayList<IAction>();
		// Unlike provided ports, both variants are offered regardless of whether the component is
		// a service type.
		actions.add(action(AatUIMessages.createSeveralRPortProto, "createSeveralRequiredPortPrototypes", "rport"));
		actions.add(action(AatUIMessages.createSeveralServiceRPortProto, "createSeveralServiceRequiredPortPrototypes", "rportSRIisService"));
		return actions;
	}
	
	/**
	 * Creates several required ports on the component and refreshes the port interfaces they require.
	 * 
	 * @param atomicSoftwareComponentType Autosar component owning the required ports
	 * @throws OperationCanceledException user can abort creation
	 */
	public void createSeveralRequiredPortPrototypes(AtomicSoftwareComponentType atomicSoftwareComponentType) throws OperationCanceledException {
		
		Set<ARObject> inters = new HashSet<ARObject>();
		
		// The one-argument overload is the plain variant, and the service variant passes true.
		List<RPortPrototype> newList = RPortPrototype_ExtendedApi.createSeveralRPortPrototypes(atomicSoftwareComponentType);

		showObjectsInView(newList);
		// Each interface a new port requires is refreshed. The set keeps one entry per interface,
		// so an interface shared by several ports is refreshed once. Ports with no required
		// interface add nothing.
		for(RPortPrototype rp : newList) {
			for(PortInterface pi : ARPackageUtil.getAllElements(rp,PortInterface.class)) {
				if (rp.getRequiredInterface()!=null && rp.getRequiredInterface().equals(pi))
					inters.add(pi) ;
			}
		}
		
		for(ARObject o : inters)
			refreshContainer(o);
		
		
	}
	/**
	 * Creates several service required ports on the component and refreshes the port interfaces they require.
	 * 
	 * @param atomicSoftwareComponentType Autosar component owning the required ports
	 * @throws OperationCanceledException user can abort creation
	 */
	public void createSeveralServiceRequiredPortPrototypes(AtomicSoftwareComponentType atomicSoftwareComponentType) throws OperationCanceledException {
		
		Set<ARObject> inters = new HashSet<ARObject>();
		
		// This is the service variant. Refreshing works the same as for plain required ports.
		List<RPortPrototype> newList = RPortPrototype_ExtendedApi.createSeveralRPortPrototypes(atomicSoftwareComponentType,true);
		
		showObjectsInView(newList);
		
		for(RPortPrototype rp : newList) {
			for(PortInterface pi : ARPackageUtil.getAllElements(rp,PortInterface.class)) {
				if (rp.getRequiredInterface()!=null && rp.getRequiredInterface().equals(pi))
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
		return "Required Ports";
	}
	
}
