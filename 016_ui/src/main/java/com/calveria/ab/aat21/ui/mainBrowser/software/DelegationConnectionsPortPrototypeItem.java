/*
 * Shows a port prototype in the tree, labelled by its short name and an image chosen by the port's
 * extended API, with the delegation connectors that use it as outer port as its children. Those
 * connectors are found by scanning the connectors of the composition one level up the current tree
 * path, so getChildren depends on that parent being a CompositionType. The Delete action calls
 * delete, which reuses getChildren for each selected port and removes every connector it returns.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.swcomponent.components.PortPrototype;
import autosar21.swcomponent.composition.CompositionType;
import autosar21.swcomponent.composition.ConnectorPrototype;
import autosar21.swcomponent.composition.DelegationConnectorPrototype;

import com.calveria.ab.aat21.ui.extendedapi.swcomponent.PortPrototype_ExtendedApi;
import com.calveria.ab.common21.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.action.IAction;

public class DelegationConnectionsPortPrototypeItem extends AbstractItem {

	@Override
	public String getText(Object object) {

		PortPrototype sourcePort = (PortPrototype) object;

		return sourcePort.getShortName();
	}

	@Override
	public String getImageName(Object element) {
		return PortPrototype_ExtendedApi.getImageName((PortPrototype) element);
	}

	@Override
	public Collection<?> getChildren(Object object) {

		PortPrototype sourcePort = (PortPrototype) object;
		// The cast throws ClassCastException if the element one level up is not a composition.
		CompositionType composition = (CompositionType) getParentValue(1);

		List<DelegationConnectorPrototype> result = new ArrayList<DelegationConnectorPrototype>();

		for (ConnectorPrototype cp : composition.getConnectors()) {
			// Other connector kinds are skipped, and the outer port is compared by identity, so
			// only connectors holding this very port object match.
			if (cp instanceof DelegationConnectorPrototype && ((DelegationConnectorPrototype) cp).getOuterPort() == sourcePort) {
				result.add((DelegationConnectorPrototype) cp);
			}
		}

		return result;
	}
	
	@Override
	public List<IAction> getActions(Object object) {
		return Arrays.asList(new IAction[] { action("Delete", "delete") });
	}
	
	/*
	 * Deletes the delegation connectors of every selected port.
	 */
	public void delete ( PortPrototype object) {
		// Works on the whole current selection rather than only the port passed in; selected
		// objects that are not ports are ignored.
		for (EObject so : getSelectedObjects()) {
			if (so instanceof PortPrototype) {
				for (Object obj : getChildren(so)) {
					// EcoreUtil.delete detaches the connector from its container and clears
					// references to it in the model.
					EcoreUtil.delete((EObject) obj);
				}
			}
		}
	}

}
