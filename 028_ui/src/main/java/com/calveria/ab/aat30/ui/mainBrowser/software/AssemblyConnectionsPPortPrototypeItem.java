/*
 * Tree item for one provider end of assembly connectors, an AssemblyConnectorPrototypeProvider
 * that pairs a provided port with a component prototype. getText labels the provider as "port
 * [component]". getChildren finds the connectors by scanning the composition that sits one level
 * up the tree. The delete action reuses getChildren, so it removes the same connectors that
 * getChildren returns for each selected provider.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.swcomponent.composition.AssemblyConnectorPrototype;
import autosar3x.swcomponent.composition.CompositionType;
import autosar3x.swcomponent.composition.ConnectorPrototype;
import autosar3x.swcomponent.composition.instanceref.AssemblyConnectorPrototypeProvider;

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

/**
 * Item for the provider side of assembly connections, listing the connectors
 * that start at this provider port
 *
 */
public class AssemblyConnectionsPPortPrototypeItem extends AbstractItem {

	@Override
	public String getText(final Object object) {
		final AssemblyConnectorPrototypeProvider sourcePort = (AssemblyConnectorPrototypeProvider) object;
		// For example, port "pOut" on component "CompA" gives "pOut [CompA]"; a missing port
		// prints "?" in place of its name.
		return (sourcePort.getPPortPrototype() == null ? "?" : (sourcePort
				.getPPortPrototype().getShortName()))
				+ " ["
				+ sourcePort.getComponentPrototype().getShortName()
				+ "]";
	}
	
	@Override
	protected String getImageName(final Object object) {
		return PortPrototype_ExtendedApi.getImageName(((AssemblyConnectorPrototypeProvider)object).getPPortPrototype());
	}

	public Collection<?> getChildren(final Object object) {
		final AssemblyConnectorPrototypeProvider sourcePort = (AssemblyConnectorPrototypeProvider) object;
		// The ancestor from getParentValue(1) must be a CompositionType; under any other parent
		// the cast throws.
		final CompositionType composition = (CompositionType)getParentValue(1);
		final List<AssemblyConnectorPrototype> result = new ArrayList<AssemblyConnectorPrototype>();
		for (final ConnectorPrototype cp : composition.getConnectors()) {
			if (cp instanceof AssemblyConnectorPrototype) {
				final AssemblyConnectorPrototype cpass = (AssemblyConnectorPrototype) cp;
				// Both tests use ==, so a connector matches only if it refers to the very same
				// port and component prototype objects; a connector from the same port on another
				// component instance is left out.
				if (cpass.getProvider().getPPortPrototype() == sourcePort.getPPortPrototype() &&
						cpass.getProvider().getComponentPrototype() == sourcePort.getComponentPrototype() ) {
					result.add((AssemblyConnectorPrototype) cp);
				}
			}
		}
		return result;
	}
	
	@Override
	public List<IAction> getActions(final Object object) {
		// The "delete" string matches the name of the delete method below.
		return Arrays.asList(action(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"), "delete"));
	}
	
	/**
	 * deletes the assembly connector prototypes
	 * 
	 * @param object assembly connector prototype provider
	 */
	public void delete(final AssemblyConnectorPrototypeProvider object) {		
		// Walks the whole selection rather than only the argument, so several selected providers
		// lose all their connectors in one action; selected objects of other types are skipped.
		for (final EObject so : getSelectedObjects()) {
			if (so instanceof AssemblyConnectorPrototypeProvider) {
				for (final Object obj : getChildren(so)) {
					// EcoreUtil.delete detaches the connector from its container and clears
					// references to it.
					EcoreUtil.delete((EObject) obj);
				}
			}
		}
	}
}
