/*
 * Shows a port prototype as a tree node whose children are the delegation connectors of the
 * enclosing composition that use this port as their outer port. It also offers a delete action
 * that removes those connectors. getChildren serves both display and deletion, so both use the
 * same matching rule.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.swcomponent.components.PortPrototype;
import autosar3x.swcomponent.composition.CompositionType;
import autosar3x.swcomponent.composition.ConnectorPrototype;
import autosar3x.swcomponent.composition.DelegationConnectorPrototype;

import com.calveria.ab.common30.ui.extendedapi.swcomponent.PortPrototype_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.jface.action.IAction;

public class DelegationConnectionsPortPrototypeItem extends AbstractItem {

	// port prototype
	public String getText (Object object) {
		PortPrototype sourcePort = (PortPrototype)object;
		return sourcePort.getShortName();
	}

	// port prototype
	@Override
	protected String getImageName(Object object) {
		return PortPrototype_ExtendedApi.getImageName((PortPrototype)object);
	}

	public Collection<?> getChildren(Object object) {
		PortPrototype sourcePort = (PortPrototype)object;
		// The value from getParentValue(1) must be a CompositionType; any other value makes this
		// cast throw ClassCastException.
		CompositionType composition = (CompositionType)getParentValue(1);
		List<DelegationConnectorPrototype> result = new ArrayList<DelegationConnectorPrototype>();
		for (ConnectorPrototype cp : composition.getConnectors()) {
			// The == test matches only this very port object, so a connector whose outer port is
			// an equal but distinct object is not listed.
			if (cp instanceof DelegationConnectorPrototype && ((DelegationConnectorPrototype)cp).getOuterPort()==sourcePort) {
				result.add((DelegationConnectorPrototype)cp);
			}
		}
		return result;
	}

	@Override
	public List<IAction> getActions(Object object) {
		return Arrays.asList (
				action (EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"), "delete")
				);
	}

	public void delete (PortPrototype object) {
		// Works on every selected PortPrototype and skips any other selected object.
		for (EObject so : getSelectedObjects()) {
			if (so instanceof PortPrototype) {
				// getChildren builds a fresh list, so deleting connectors from the composition
				// inside this loop does not alter the list being iterated. EcoreUtil.delete also
				// removes references to each connector.
				for (Object obj : getChildren (so)) {
					EcoreUtil.delete((EObject)obj);
				}
			}
		}
	}
}
