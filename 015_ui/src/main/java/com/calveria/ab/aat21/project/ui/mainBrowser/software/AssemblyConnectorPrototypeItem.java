/*
 * Tree item for assembly connectors. It labels each connector by its requester end, or by its
 * provider end when no requester is set. It also supplies one parent context path: composition,
 * provider end, connector.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.composition.AssemblyConnectorPrototype;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.emf.extras.treeviewer.ParentContextSupplier;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.TreePath;

@Tree(parents="default",
extendedClasses = AssemblyConnectorPrototype.class)

public class AssemblyConnectorPrototypeItem extends AbstractItem implements ParentContextSupplier {
	
	public final static String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.AssemblyConnectorPrototypeItem"; //$NON-NLS-N$
	
	@Override
	public String getText(Object o) {
		AssemblyConnectorPrototype ass = (AssemblyConnectorPrototype)o;
		// The requester end wins when both ends are set. A missing port or component shows as "?",
		// so port Speed on component Brake reads "-> Speed [Brake]".
		if (ass.getRequester() != null) {
			return "-> "
			+ (ass.getRequester().getRPortPrototype() == null ? "?" : ass.getRequester().getRPortPrototype().getShortName())
			+ " ["
			+ (ass.getRequester().getComponentPrototype() == null ? "?" : ass.getRequester().getComponentPrototype().getShortName())
			+ "]";
		} else if (ass.getProvider() != null) {
			return "-> "
			+ (ass.getProvider().getPPortPrototype() == null ? "?" : ass.getProvider().getPPortPrototype().getShortName())
			+ " ["
			+ (ass.getProvider().getComponentPrototype() == null ? "?" : ass.getProvider().getComponentPrototype().getShortName())
			+ "]";
		} else {
			return "?";
		}
	}	
	
	public List<TreePath> getParentContexts(EObject child) {
		AssemblyConnectorPrototype assembly = (AssemblyConnectorPrototype)child;
		ArrayList<TreePath> result = new ArrayList<TreePath>();
		// The path mirrors the tree shape in which a composition lists provider ends and each
		// provider end item lists its connectors.
		result.add(new TreePath(new Object[]{assembly.getCompositionType(), assembly.getProvider(), assembly}));
		return result;
	}
	
	@Override
	public String getImageName(final Object element) {
		return "/icons/full/obj16/AssemblyConnectorPrototype.gif"; //$NON-NLS-1$
	}

	
}
