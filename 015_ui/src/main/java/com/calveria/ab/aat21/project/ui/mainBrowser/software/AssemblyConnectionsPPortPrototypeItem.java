/*
 * Shows, in the software browser tree, the provider end of an assembly connector as its port and
 * component names. Its children are the assembly connectors of the same composition that start
 * from that port on that component instance. The Delete action removes those connectors for each
 * selected provider end. The two parent strings in the annotation are ID values of other items,
 * and extendedClasses binds the item to provider end objects.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.composition.AssemblyConnectorPrototype;
import autosar21.swcomponent.composition.CompositionType;
import autosar21.swcomponent.composition.ConnectorPrototype;
import autosar21.swcomponent.composition.instanceref.AssemblyConnectorPrototypeProvider;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.aat21.ui.extendedapi.swcomponent.PortPrototype_ExtendedApi;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.action.IAction;

@Tree(	parents = {"com.calveria.ab.aat21.ui.mainBrowser.software.CompositionTypeCompositeComponentsItem",
					"com.calveria.ab.aat21.ui.mainBrowser.software.CompositionTypeAssemblyConnectionsCategory"},
extendedClasses = AssemblyConnectorPrototypeProvider.class)

public class AssemblyConnectionsPPortPrototypeItem extends AbstractItem {
	
	public final static String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.AssemblyConnectionsPPortPrototypeItem"; //$NON-NLS-N$
	
	@Override
	public String getText(Object object) {
		AssemblyConnectorPrototypeProvider sourcePort = (AssemblyConnectorPrototypeProvider) object;
		
		// A missing port shows as "?"; port Speed on component Engine gives the label "Speed
		// [Engine]".
		return (sourcePort.getPPortPrototype() == null ? "?" : sourcePort.getPPortPrototype().getShortName())
			+ " ["
			+ sourcePort.getComponentPrototype().getShortName()
			+ "]";
	}
	
	@Override
	public String getImageName(final Object element) {
		AssemblyConnectorPrototypeProvider sourcePort = (AssemblyConnectorPrototypeProvider) element;
		return PortPrototype_ExtendedApi.getImageName(sourcePort.getPPortPrototype());
	}
	
	@Override
	public Collection<?> getChildren(Object object) {
		AssemblyConnectorPrototypeProvider sourcePort = (AssemblyConnectorPrototypeProvider) object;
		
		// get the composition
		CompositionType composition = sourcePort.getAssemblyConnectorPrototype().getCompositionType();
		
		// list containing the children result
		List<AssemblyConnectorPrototype> result = new ArrayList<AssemblyConnectorPrototype>();
		if (composition != null) {
			// for each assembly connector in the composition
			for (ConnectorPrototype cp : composition.getConnectors()) {
				if (cp instanceof AssemblyConnectorPrototype) {
					AssemblyConnectorPrototype cpass = (AssemblyConnectorPrototype) cp;
					// Port and component are matched by reference identity. Every connector
					// leaving this port of this component instance is listed, but a port with the
					// same name on another component is not.
					if ((cpass.getProvider().getPPortPrototype() == sourcePort.getPPortPrototype()) && (cpass.getProvider().getComponentPrototype() == sourcePort.getComponentPrototype())) {
						result.add((AssemblyConnectorPrototype) cp);
					}
				}
			}
			return result;
		} else {
			return result;
		}
	}
	
	@Override
	public List<IAction> getActions(Object object) {
		return Arrays.asList(action("Delete", "delete"));
	}
	
	public void delete(AssemblyConnectorPrototypeProvider object) {
		// Works on the whole current selection rather than on the argument. For each selected
		// provider end, it deletes with EcoreUtil every connector that getChildren lists.
		for (EObject so : getSelectedEObjects()) {
			if (so instanceof AssemblyConnectorPrototypeProvider) {
				for (Object obj : getChildren(so)) {
					EcoreUtil.delete((EObject) obj);
				}
			}
		}
	}
}
