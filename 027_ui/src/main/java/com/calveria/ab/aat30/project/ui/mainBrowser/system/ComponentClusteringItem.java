/*
 * Shows one ComponentClustering as a node whose children are its clustered-component references,
 * with Edit and Delete actions. Edit reopens the shared clustering editor. It finds the
 * composition by walking from the clustering to its mapping, then the system, then the
 * composition. Delete removes the object from the model and refreshes the two levels above it.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.swmapping.ComponentClustering;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.extendedapi.system.ComponentClustering_ExtendedApi;
import com.calveria.commons.treeviewer.Tree;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.action.IAction;

@Tree(
    parents = {
        "{com.calveria.ab.aat30.ui.mainBrowser.mapping.ARPackagePackagesSystemMappingItem,com.calveria.ab.aat30.ui.mainBrowser.system.SystemItem,com.calveria.ab.aat30.ui.mainBrowser.system.SoftwareCompositionItem,com.calveria.ab.aat30.ui.mainBrowser.system.AUTOSARSystemMappingConstraintsCategory,com.calveria.ab.aat30.ui.mainBrowser.system.ComponentClusteringConstraintsCategory}",
        "{com.calveria.ab.aat30.project.ui.mainBrowser.mapping.ProjectSystemMappingCategory,com.calveria.ab.aat30.ui.mainBrowser.system.SystemItem,com.calveria.ab.aat30.ui.mainBrowser.system.SoftwareCompositionItem,com.calveria.ab.aat30.ui.mainBrowser.system.AUTOSARSystemMappingConstraintsCategory,com.calveria.ab.aat30.ui.mainBrowser.system.ComponentClusteringConstraintsCategory}"
    },
    extendedClasses = ComponentClustering.class,
    priority = 100)
public class ComponentClusteringItem extends AbstractItem
{

	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.ComponentClusteringItem";
	
	@Override
	public String getText(Object object)
	{
		return "Component Clustering";
	}

	public Collection<?> getChildren(Object object)
	{
		ComponentClustering componentClustering = (ComponentClustering) object;
		// Returns the model's own list of references; ComponentClusteringClusteredComponentItem,
		// whose parent chains end at this item, labels each one.
		return componentClustering.getClusteredComponents();
	}

	@Override
	public List<IAction> getActions(Object object)
	{
		return Arrays.asList(
				action("Edit", "editComponentClustering"),
				action("Delete", "delete"));
	}
	
	public void editComponentClustering(ComponentClustering current) {
		// Requires the clustering to be attached to a mapping whose system has a composition,
		// since each getter in the chain is dereferenced.
		ComponentClustering_ExtendedApi.editComponentClustering(current.getSystemMapping().getSystem().getSoftwareComposition(), current);
	}

	public void delete(ComponentClustering current) {
		// EcoreUtil.delete detaches the object from its container and clears references to it, so
		// the parent's child list no longer holds it when the refreshes run.
		EcoreUtil.delete(current);
		refreshParent(1);
		refreshParent(2);
	}
	
	@Override
	public String getImageName(Object element)
	{
		return "/icons/full/obj16/ComponentClustering.gif";
	}
}
