/*
 * Tree item for a provider-side endpoint (an AssemblyConnectorPrototypeProvider) inside a
 * composition. It labels the endpoint by port and component, takes its icon from the P-port, and
 * lists as children the assembly connectors of the enclosing composition that start at this
 * endpoint. The Delete action reuses that child lookup to remove the matching connectors.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.swcomponent.composition.AssemblyConnectorPrototype;
import autosar21.swcomponent.composition.CompositionType;
import autosar21.swcomponent.composition.ConnectorPrototype;
import autosar21.swcomponent.composition.instanceref.AssemblyConnectorPrototypeProvider;

import com.calveria.ab.aat21.ui.extendedapi.swcomponent.PortPrototype_ExtendedApi;
import com.calveria.ab.common21.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.action.IAction;

public class AssemblyConnectionsPPortPrototypeItem extends AbstractItem {

	public AssemblyConnectionsPPortPrototypeItem() {
		super();
	}

	@Override
	public String getText(Object object) {
		AssemblyConnectorPrototypeProvider sourcePort=(AssemblyConnectorPrototypeProvider)object;
		// The port name falls back to "?" when no P-port is set, while the component name is read
		// directly; e.g. port "Out" on component "Ctrl" gives "Out [Ctrl]".
		return (sourcePort.getPPortPrototype()==null? "?":sourcePort.getPPortPrototype().getShortName())
				+" ["+sourcePort.getComponentPrototype().getShortName()+ "]";
	}

	@Override
	public String getImageName(Object element) {
		AssemblyConnectorPrototypeProvider sourcePort=(AssemblyConnectorPrototypeProvider)element;
		return PortPrototype_ExtendedApi.getImageName(sourcePort.getPPortPrototype());
	}

	@Override
	public Collection<?> getChildren(Object object) {
		AssemblyConnectorPrototypeProvider sourcePort=(AssemblyConnectorPrototypeProvider)object;
		// The node one level up the tree path is cast to CompositionType, so this item must sit
		// directly under a composition node.
		CompositionType composition=(CompositionType) this.getParentValue(1);
		List<AssemblyConnectorPrototype> result=new ArrayList<AssemblyConnectorPrototype>();
		for (ConnectorPrototype cp : composition.getConnectors()) {
			if (cp instanceof AssemblyConnectorPrototype) {
				AssemblyConnectorPrototype cpass=(AssemblyConnectorPrototype)cp;
				// Matching compares references with ==, so a connector counts only if its provider
				// points at the very same port and component objects, not equal-named copies.
				if ((cpass.getProvider().getPPortPrototype()==sourcePort.getPPortPrototype())&&
					(cpass.getProvider().getComponentPrototype()==sourcePort.getComponentPrototype()))
					result.add((AssemblyConnectorPrototype)cp);
			}
		}
		return result;
	}

	@Override
	public List<IAction> getActions(Object object) {
		return Arrays.asList(
			action("Delete", "delete")//$NON-NLS-1$
		);
	}

	/**
	 * Works on the whole current selection: for each selected provider endpoint it recomputes that
	 * endpoint's connectors through getChildren and deletes each one with EcoreUtil.delete.
	 */
	public void delete(AssemblyConnectorPrototypeProvider object) {
		for (EObject so : getSelectedObjects()) {
			if (so instanceof AssemblyConnectorPrototypeProvider) {
				for (Object obj : getChildren(so)) {
					EcoreUtil.delete((EObject)obj);
				}
			}
		}
	}

}
