/*
 * Tree item for a single assembly connector: it labels the connector by the port it leads to. As a
 * ParentContextSupplier it gives the viewer the path under which the connector can be revealed.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.swcomponent.composition.AssemblyConnectorPrototype;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.emf.extras.treeviewer.ParentContextSupplier;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.TreePath;

/**
 * Item for assembly connector prototype label
 *
 */
public class AssemblyConnectorPrototypeItem extends AbstractItem implements ParentContextSupplier {

	public List<TreePath> getParentContexts(final EObject child) {
		final AssemblyConnectorPrototype assembly = (AssemblyConnectorPrototype)child;
		final ArrayList<TreePath> result = new ArrayList<TreePath>();
		// The single path composition, provider, connector fits
		// AssemblyConnectionsPPortPrototypeItem, which lists connectors under a provider whose
		// parent is the composition.
		result.add(new TreePath(new Object[]{assembly.getCompositionType(),assembly.getProvider(),assembly}));
		return result;
	}
			
	@Override
	public String getText(final Object o) {
		final AssemblyConnectorPrototype ass = (AssemblyConnectorPrototype) o;
		// The requester end is shown when present, e.g. "-> rIn [CompB]"; only a null requester
		// falls back to the provider end, and "?" stands in for any missing port or component.
		if (ass.getRequester() != null) {
			return "-> "
					+ (ass.getRequester().getRPortPrototype() == null ? "?"
							:  ass.getRequester().getRPortPrototype().getShortName())
					+ " ["
					+ (ass.getRequester().getComponentPrototype() == null ? "?"
							:  ass.getRequester().getComponentPrototype().getShortName())
					+ "]";
		} else if (ass.getProvider() != null) {
			return "-> "
			+ (ass.getProvider().getPPortPrototype() == null ? "?"
					:  ass.getProvider().getPPortPrototype().getShortName())
			+ " ["
			+ (ass.getProvider().getComponentPrototype() == null ? "?"
					:  ass.getProvider().getComponentPrototype().getShortName())
			+ "]";
		} else {
			return "?";
		}
	}
}
