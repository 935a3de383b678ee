/*
 * Category node under an atomic component that lists its provided ports and offers one action to
 * create several at once. Creation is handed to PPortPrototype_ExtendedApi. Afterwards the new
 * ports are revealed, and each port interface that one of them provides is refreshed so that the
 * interface's tree node is updated as well.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.swcomponent.components.AtomicSoftwareComponentType;
import autosar3x.swcomponent.components.PPortPrototype;
import autosar3x.swcomponent.components.PortPrototype;
import autosar3x.swcomponent.portinterface.PortInterface;

import com.calveria.ab.common.ui.messages.AatUIMessages;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.PPortPrototype_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.utils.ARPackageUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class AtomicComponentTypeProvidedPortsCategory extends AbstractItem {
	
	public Collection<?> getChildren(final Object atomicSoftwareComponentType) {
		Assert.isNotNull(atomicSoftwareComponentType);
		final List<PPortPrototype> result = new ArrayList<PPortPrototype>();
		// Keeps the component's port order and only provided ports; required ports belong to the
		// sibling required-ports category.
		for (final PortPrototype port : ((AtomicSoftwareComponentType)atomicSoftwareComponentType).getPorts()) {
			if (port instanceof PPortPrototype) {
				result.add((PPortPrototype)port);
			}
		}
		return result;
	}

	@Override
	public List<IAction> getActions(final Object atomicComponentTypeObject) {
		final List<IAction> actions = new ArrayList<IAction>();
		// The method name passed here matches the creation method below.
		actions.add(action(AatUIMessages.createSeveralPPortProto,
				"createSeveralProvidedPortPrototypes"));
		return actions;
	}

	/**
	 * Method to create provided port prototypes
	 * 
	 * @param atomicSoftwareComponentType
	 * @throws OperationCanceledException
	 */
	public void createSeveralProvidedPortPrototypes(
			final AtomicSoftwareComponentType atomicSoftwareComponentType)
			throws OperationCanceledException {
		// provided interfaces to refresh
		final Set<ARObject> inters = new HashSet<ARObject>();

		// create the port prototypes
		final List<PPortPrototype> newList = PPortPrototype_ExtendedApi
				.createSeveralPPortPrototypes(atomicSoftwareComponentType);

		
		// refresh
		showObjectsInView(newList);

		// Each new port's provided interface is matched against the interfaces that ARPackageUtil
		// returns for it; the set holds an interface shared by several new ports only once, and
		// ports without an interface add nothing.
		for (final PPortPrototype pp : newList) {
			for (final PortInterface pi : ARPackageUtil.getAllElements(pp, PortInterface.class)) {
				if (pp.getProvidedInterface() != null
						&& pp.getProvidedInterface().equals(pi)) {
					inters.add(pi);
				}
			}
		}

		// One refresh per distinct interface found above.
		for (final ARObject o : inters) {
			refreshContainer(o);
		}
	}
}
