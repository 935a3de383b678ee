/*
 * Shows one ComponentClustering under a fixed label, with its clustered components as children.
 * Edit reopens the clustering dialog for its software composition, and Delete removes the
 * clustering from the model.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.swmapping.ComponentClustering;

import com.calveria.ab.common30.ui.extendedapi.system.ComponentClustering_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.action.IAction;

/**
 * A ComponentClustering
 * 
 */
public class ComponentClusteringItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		return "Component Clustering";
	}

	public Collection<?> getChildren(Object object) {
		ComponentClustering componentClustering = (ComponentClustering) object;
		return componentClustering.getClusteredComponents();
	}

	@Override
	public List<IAction> getActions(Object object) {
		return Arrays.asList(new IAction[] {
				action("Edit", "editComponentClustering"),
				action("Delete","delete")
			});
	}
	
	/**
	 * Open a dialog to edit the selected component clustering
	 */
	public void editComponentClustering(ComponentClustering current){
		// Follows the clustering to its system mapping, then to the system, then to the software
		// composition, so the clustering must already be attached to a mapping, as
		// createComponentClustering does.
		ComponentClustering_ExtendedApi.editComponentClustering(current.getSystemMapping().getSystem().getSoftwareComposition(), current);
	}
	
	/**
	 * Delete the selected component clustering and refresh the tree
	 */
	public void delete(ComponentClustering current){
		EcoreUtil.delete(current);
		// Refreshes one level up and then two levels up, the reverse of the order used when a
		// clustering is created.
		refreshParent(1);
		refreshParent(2);
	}
}
