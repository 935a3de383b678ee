/*
 * Tree item for AssemblyConnectorPrototypeProvider objects, shown under composite component items
 * and assembly connection categories. It labels a provider by its port and component, and its
 * children are the assembly connectors in the same composition whose provider has that same port
 * and component. One node therefore groups every connector leaving one provided port. The delete
 * action removes those grouped connectors for each selected provider.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.composition.AssemblyConnectorPrototype;
import autosar3x.swcomponent.composition.CompositionType;
import autosar3x.swcomponent.composition.ConnectorPrototype;
import autosar3x.swcomponent.composition.instanceref.AssemblyConnectorPrototypeProvider;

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

@Tree(parents ="{" +
		"com.calveria.ab.aat30.ui.mainBrowser.software.CompositionTypeCompositeComponentsItem," +
		"com.calveria.ab.aat30.ui.mainBrowser.software.CompositionTypeAssemblyConnectionsCategory" +
"}",  
				extendedClasses = AssemblyConnectorPrototypeProvider.class)
public class AssemblyConnectionsPPortPrototypeItem extends AbstractItem {
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.AssemblyConnectionsPPortPrototypeItem";

	public AssemblyConnectionsPPortPrototypeItem() {
		super();
	}

	@Override
	public String getText(Object object) {
		final AssemblyConnectorPrototypeProvider sourcePort = (AssemblyConnectorPrototypeProvider) object;
		// A missing port or component prints as "?": port pOut on component swcA gives "pOut
		// [swcA]", and with no component it gives "pOut [?]".
		return ((sourcePort.getPPortPrototype() == null) ? "?" : sourcePort.getPPortPrototype().getShortName()) + " [" 
				+ ((sourcePort.getComponentPrototype() == null) ? "?" : sourcePort.getComponentPrototype().getShortName()) + "]";
	}

	@Override
	protected String getImageName(Object object) {
		return PortPrototype_ExtendedApi.getImageName(((AssemblyConnectorPrototypeProvider) object).getPPortPrototype());
	}

	public Collection<?> getChildren(Object object) {
		final AssemblyConnectorPrototypeProvider sourcePort = (AssemblyConnectorPrototypeProvider) object;
		final CompositionType composition = sourcePort.getAssemblyConnectorPrototype().getCompositionType();
		final List<AssemblyConnectorPrototype> result = new ArrayList<AssemblyConnectorPrototype>();
		// If the provider's connector has no composition, the result is an empty list.
		if (composition != null) {
			for(final ConnectorPrototype cp : composition.getConnectors()) {
				if(cp instanceof AssemblyConnectorPrototype) {
					final AssemblyConnectorPrototype cpass = (AssemblyConnectorPrototype) cp;
					// Both the port and the component must be the same objects, so connectors from
					// the same port on another component prototype are left out.
					if((cpass.getProvider().getPPortPrototype() == sourcePort.getPPortPrototype())  
							&& (cpass.getProvider().getComponentPrototype() == sourcePort.getComponentPrototype()))
						result.add((AssemblyConnectorPrototype) cp);
				}
			}
			return result;
		}
		return result;
	}

	@Override
	public List<IAction> getActions(Object object) {
		return Arrays.asList(action(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"), "delete"));
	}

		public void delete(AssemblyConnectorPrototypeProvider object) {
			// The parameter is not read; every selected provider is handled instead. getChildren
			// returns a new list, so deleting connectors while looping does not alter the list
			// being iterated.
			for(final EObject so : getSelectedEObjects() ) {
				if (so instanceof AssemblyConnectorPrototypeProvider) {
					for(final Object obj: getChildren(so))
						EcoreUtil.delete((EObject) obj);
				}
			}
		}
}
