/*
 * Shows a port of a composition as a node whose children are the delegation connectors that use it
 * as their outer port. The node is labelled with the port's short name, and its icon comes from
 * PortPrototype_ExtendedApi. Its Delete action removes those connectors, not the port.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.components.PortPrototype;
import autosar3x.swcomponent.composition.CompositionType;
import autosar3x.swcomponent.composition.ConnectorPrototype;
import autosar3x.swcomponent.composition.DelegationConnectorPrototype;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.PortPrototype_ExtendedApi;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.jface.action.IAction;

@Tree(parents={ "{com.calveria.ab.aat30.ui.mainBrowser.software.CompositionTypeCompositeComponentsItem,"+
			    "com.calveria.ab.aat30.ui.mainBrowser.software.CompositionTypeDelegationConnectionsCategory}" }, 
extendedClasses={ PortPrototype.class })
public class DelegationConnectionsPortPrototypeItem extends AbstractItem {  

	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.DelegationConnectionsPortPrototypeItem";
	
	
	@Override
	public String getText(final Object object) {

		final PortPrototype sourcePort = (PortPrototype)object;
		return sourcePort.getShortName();
	}
	
	@Override
	protected String getImageName(Object object) {
		return PortPrototype_ExtendedApi.getImageName((PortPrototype)object);
	}

	public Collection<?> getChildren(final Object object) {
		final PortPrototype sourcePort = (PortPrototype)object;
		
		// The tree parent one level up must be a CompositionType, or the cast fails; only that
		// composition's connectors are searched.
		final CompositionType composition = (CompositionType)getParentValue(1);
		
		final List<DelegationConnectorPrototype> result = new ArrayList<DelegationConnectorPrototype>();
		for(final ConnectorPrototype cp : composition.getConnectors()) {
			if(cp instanceof DelegationConnectorPrototype) {
				// Matching uses object identity on the outer port, so a connector that has this
				// port only as its inner port is not listed.
				if(((DelegationConnectorPrototype)cp).getOuterPort() == sourcePort) {
					result.add(((DelegationConnectorPrototype)cp));
				}
			}
		}
		return result;
	}

	@Override
	public List<IAction> getActions(final Object object) {

		return Arrays.asList(
			action(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"), "delete")
		);
	}

	
	// For each selected PortPrototype, every delegation connector returned by getChildren is
	// removed with EcoreUtil.delete, which also clears references to it; the ports themselves stay
	// in the model.
	public void delete(final PortPrototype object) {
		for(final EObject so : getSelectedEObjects()) {
			if(so instanceof PortPrototype) {
				for(final Object obj : getChildren(so)) {
					EcoreUtil.delete((EObject)obj);
				}
			}
		}
	}

}
