/*
 * Shows an assembly connector in the software browser tree. It labels the connector by the port
 * and component at one of its ends, gives the viewer a parent path so the connector can be found
 * under its composition, and names its icon. Each method casts its argument to
 * AssemblyConnectorPrototype.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.composition.AssemblyConnectorPrototype;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.emf.extras.treeviewer.ParentContextSupplier;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.TreePath;

@Tree(parents = "default",extendedClasses = {AssemblyConnectorPrototype.class})
public class AssemblyConnectorPrototypeItem extends AbstractItem implements ParentContextSupplier{
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.AssemblyConnectorPrototypeItem"; 
	
	
	@Override
	public String getText(Object o) {
		AssemblyConnectorPrototype ass = (AssemblyConnectorPrototype)o;
		// The requester end wins, and the provider end is used only when no requester is set. A
		// missing port or component prints "?". For example, an R-port named speedIn on a
		// component with no prototype gives "-> speedIn [?]". With neither end set, the label is
		// just "?".
		if (ass.getRequester() != null)
			return "-> " + ((ass.getRequester().getRPortPrototype() == null) ? "?" : ass.getRequester().getRPortPrototype().getShortName()) 
			+ " [" + ((ass.getRequester().getComponentPrototype() == null) ? "?" : ass.getRequester().getComponentPrototype().getShortName()) + "]";
		else if (ass.getProvider() != null)
			return "-> " + ((ass.getProvider().getPPortPrototype() == null) ? "?" : ass.getProvider().getPPortPrototype().getShortName()) 
			+ " [" + ((ass.getProvider().getComponentPrototype() == null) ? "?" : ass.getProvider().getComponentPrototype().getShortName()) + "]";
		else 
			return "?";
	}

	@Override
	public List<TreePath> getParentContexts(EObject child) {
		AssemblyConnectorPrototype assembly = (AssemblyConnectorPrototype)child ;
		ArrayList<TreePath> result = new ArrayList<TreePath>();
		// The single path runs from the composition type to the provider end and then to the
		// connector, so the connector sits under its provider, not its requester.
		result.add( new TreePath(new Object[] {assembly.getCompositionType(),assembly.getProvider(), assembly }) ) ;
		return result;
	}
	
	
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/AssemblyConnectorPrototype.gif";
	}
	
}
