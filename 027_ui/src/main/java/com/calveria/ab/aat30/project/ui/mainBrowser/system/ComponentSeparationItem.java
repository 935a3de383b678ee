/*
 * Shows one ComponentSeparation as a node whose children are its separated-component references,
 * with Edit and Delete actions. Edit reaches the composition through the separation's mapping and
 * system and reopens the shared editor. Delete removes the separation from the model and refreshes
 * the two levels above.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.swmapping.ComponentSeparation;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.extendedapi.system.ComponentSeparation_ExtendedApi;
import com.calveria.commons.treeviewer.Tree;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.action.IAction;

@Tree(
    parents = {
        "{com.calveria.ab.aat30.ui.mainBrowser.mapping.ARPackagePackagesSystemMappingItem,com.calveria.ab.aat30.ui.mainBrowser.system.SystemItem,com.calveria.ab.aat30.ui.mainBrowser.system.SoftwareCompositionItem,com.calveria.ab.aat30.ui.mainBrowser.system.AUTOSARSystemMappingConstraintsCategory,com.calveria.ab.aat30.ui.mainBrowser.system.ComponentSeparationConstraintsCategory}",
        "{com.calveria.ab.aat30.project.ui.mainBrowser.mapping.ProjectSystemMappingCategory,com.calveria.ab.aat30.ui.mainBrowser.system.SystemItem,com.calveria.ab.aat30.ui.mainBrowser.system.SoftwareCompositionItem,com.calveria.ab.aat30.ui.mainBrowser.system.AUTOSARSystemMappingConstraintsCategory,com.calveria.ab.aat30.ui.mainBrowser.system.ComponentSeparationConstraintsCategory}"
    },
    extendedClasses = ComponentSeparation.class)
public class ComponentSeparationItem extends AbstractItem
{

	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.ComponentSeparationItem";
	
	@Override
	public String getText(Object object)
	{
		return "Component Separation";
	}

	public Collection<?> getChildren(Object object)
	{
		ComponentSeparation componentSeparation = (ComponentSeparation) object;
		// Returns the model's own list; ComponentSeparationSeparatedComponentItem, whose parent
		// chains end at this item, renders each entry.
		return componentSeparation.getSeparatedComponents();
	}

	@Override
	public List<IAction> getActions(Object object)
	{
		return Arrays.asList(
				action("Edit", "editComponentSeparation"),
				action("Delete", "delete"));
	}
	
	public void editComponentSeparation(ComponentSeparation current) {
		// Needs the separation to hang off a mapping whose system has a composition, since each
		// getter in the chain is dereferenced.
		ComponentSeparation_ExtendedApi.editComponentSeparation(current.getSystemMapping().getSystem().getSoftwareComposition(), current);
	}

	public void delete(ComponentSeparation current) {
		// EcoreUtil.delete removes the object from its container and clears references to it, so
		// the refreshed parents no longer list it.
		EcoreUtil.delete(current);
		refreshParent(1);
		refreshParent(2);
	}
	
	@Override
	public String getImageName(Object element)
	{
		return "/icons/full/obj16/ComponentSeparation.gif";
	}
}
