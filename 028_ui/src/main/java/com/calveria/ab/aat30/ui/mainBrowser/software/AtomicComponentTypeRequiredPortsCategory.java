/*
 * Category node under an atomic component that lists its required ports and offers one action to
 * create several at once. Creation is handed to RPortPrototype_ExtendedApi together with the
 * dialogUtil inherited from the base item. Afterwards the new ports are revealed, and each port
 * interface that one of them requires is refreshed so that the interface's tree node is updated as
 * well.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.swcomponent.components.AtomicSoftwareComponentType;
import autosar3x.swcomponent.components.PortPrototype;
import autosar3x.swcomponent.components.RPortPrototype;
import autosar3x.swcomponent.portinterface.PortInterface;

import com.calveria.ab.common.ui.messages.AatUIMessages;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.RPortPrototype_ExtendedApi;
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

public class AtomicComponentTypeRequiredPortsCategory extends AbstractItem {
	
	public Collection<?> getChildren(final Object atomicSoftwareComponentType) {
		Assert.isNotNull(atomicSoftwareComponentType);
		final List<RPortPrototype> result = new ArrayList<RPortPrototype>();
		// Keeps the component's port order and only required ports; provided ports belong to the
		// sibling provided-ports category.
		for (final PortPrototype port : ((AtomicSoftwareComponentType)atomicSoftwareComponentType).getPorts()) {
			if (port instanceof RPortPrototype) {
				result.add((RPortPrototype)port);
			}
		}
		return result;
	}
	
	@Override
	public List<IAction> getActions(final Object atomicComponentTypeObject) {
		final List<IAction> actions = new ArrayList<IAction>();
		// The method name passed here matches the creation method below.
		actions.add(action(AatUIMessages.createSeveralRPortProto,
				"createSeveralRequiredPortPrototypes"));
		return actions;
	}

	/**
	 * Method to create required port prototypes
	 * 
	 * @param atomicSoftwareComponentType
	 *            the parent object
	 * @throws OperationCanceledException
	 */
	public void createSeveralRequiredPortPrototypes(final AtomicSoftwareComponentType atomicSoftwareComponentType ) throws OperationCanceledException {
		// required interfaces to refresh
		final Set<ARObject> inters = new HashSet<ARObject>();

		// create the port prototypes
		final List<RPortPrototype> newRPortPrototypeList = RPortPrototype_ExtendedApi.createSeveralRPortPrototypes ( atomicSoftwareComponentType, dialogUtil ) ;
		// The new ports are revealed first; the interface refresh follows.
		showObjectsInView(newRPortPrototypeList);

		// Each new port's required interface is matched against the interfaces that ARPackageUtil
		// returns for it; the set holds an interface shared by several new ports only once, and
		// ports without an interface add nothing.
		for (final RPortPrototype pp : newRPortPrototypeList) {
			for (final PortInterface pi : ARPackageUtil.getAllElements(pp, PortInterface.class)){
				if (pp.getRequiredInterface() != null
						&& pp.getRequiredInterface().equals(pi)) {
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
