/*
 * Tree item for an assembly connector, labelled by the end it points to. It also gives the viewer
 * the tree path under which the connector appears, so the viewer can locate the connector's node
 * from the model object alone.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.swcomponent.composition.AssemblyConnectorPrototype;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.emf.extras.treeviewer.ParentContextSupplier;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.TreePath;

public class AssemblyConnectorPrototypeItem extends AbstractItem implements ParentContextSupplier {

	public AssemblyConnectorPrototypeItem() {
		super();
	}

	@Override
	public String getText(Object o) {
		AssemblyConnectorPrototype ass=(AssemblyConnectorPrototype)o;
		// The requester end is preferred, and the provider end is shown only when there is no
		// requester; each missing name becomes "?", e.g. "-> In [Logger]", and "?" alone if
		// neither end exists.
		if (ass.getRequester()!=null) {
			return "-> " + (ass.getRequester().getRPortPrototype()== null ? "?" : ass.getRequester().getRPortPrototype().getShortName())
					+ " [" + (ass.getRequester().getComponentPrototype()== null ? "?" : ass.getRequester().getComponentPrototype().getShortName()) + "]";
		} else if (ass.getProvider()!=null) {
			return "-> " + (ass.getProvider().getPPortPrototype()== null ? "?" : ass.getProvider().getPPortPrototype().getShortName())
					+ " [" + (ass.getProvider().getComponentPrototype()== null ? "?" : ass.getProvider().getComponentPrototype().getShortName()) + "]";
		}
		return "?";
	}

	@Override
	public List<TreePath> getParentContexts(EObject child) {
		AssemblyConnectorPrototype assembly=(AssemblyConnectorPrototype)child;
		ArrayList<TreePath> result=new ArrayList<TreePath>();
		// Exactly one path, composition → provider endpoint → connector, matching the layout where
		// connectors are children of a provider node, as built by
		// AssemblyConnectionsPPortPrototypeItem.getChildren.
		result.add(new TreePath(new Object[]{assembly.getCompositionType(), assembly.getProvider(), assembly}));
		return result;
	}



}
