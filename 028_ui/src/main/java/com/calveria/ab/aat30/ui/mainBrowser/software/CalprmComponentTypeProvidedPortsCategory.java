/*
 * Category node under a calibration parameter component type that lists its provided ports and
 * offers one action to create several at once. Creation goes through the same
 * PPortPrototype_ExtendedApi call used for atomic components. Afterwards the new ports are
 * revealed, and each port interface they provide is refreshed once so that the interface's tree
 * node is updated.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.swcomponent.components.CalprmComponentType;
import autosar3x.swcomponent.components.PPortPrototype;
import autosar3x.swcomponent.components.PortPrototype;
import autosar3x.swcomponent.portinterface.PortInterface;

import com.calveria.ab.common30.ui.extendedapi.swcomponent.PPortPrototype_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.utils.ARPackageUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class CalprmComponentTypeProvidedPortsCategory extends AbstractItem {

	public Collection<?> getChildren(final Object calprmComponentTypeObject) {
		final CalprmComponentType calprmComponentType = (CalprmComponentType) calprmComponentTypeObject;
		final List<PPortPrototype> result = new ArrayList<PPortPrototype>();
		// Keeps the component's port order and only provided ports.
		for (final PortPrototype port : calprmComponentType.getPorts()) {
			if (port instanceof PPortPrototype) {
				result.add((PPortPrototype) port);
			}
		}
		return result;
	}


	@Override
	public List<IAction> getActions(final Object calprmComponentTypeObject) {
		// The method name passed here matches the creation method below.
		return Arrays.asList(action("Create Provided Port Prototype",
		"createSeveralProvidedPortPrototypes"));
	}


	/**
	 * Method to create provided port prototypes
	 * 
	 * @param currentCalprmComponentType
	 * @throws OperationCanceledException
	 */
	public void createSeveralProvidedPortPrototypes(final CalprmComponentType currentCalprmComponentType)
			throws OperationCanceledException {
		// provided interfaces to refresh
		final Set<ARObject> inters = new HashSet<ARObject>();

		// create the port prototypes
		final List<PPortPrototype> newList = PPortPrototype_ExtendedApi
		.createSeveralPPortPrototypes(currentCalprmComponentType);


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
