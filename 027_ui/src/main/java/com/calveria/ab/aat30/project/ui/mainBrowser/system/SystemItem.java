/*
 * Shows an AUTOSAR System as the root of its mapping subtree, sorted by name. Its children are the
 * software composition, if set, followed by the software mappings of its system mapping. Its
 * actions delegate to System_ExtendedApi to edit communication clusters, update the
 * software-to-ECU mapping and remove unused implementation mappings, and the tree is refreshed
 * afterward where needed.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.system.System;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.extendedapi.system.System_ExtendedApi;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.emf.extras.treeviewer.ContextItemProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.jface.action.IAction;

/**
 * The item is registered under two parents: the package-based mapping item and the project
 * system-mapping category.
 */
@Tree(parents={"com.calveria.ab.aat30.ui.mainBrowser.mapping.ARPackagePackagesSystemMappingItem","com.calveria.ab.aat30.project.ui.mainBrowser.mapping.ProjectSystemMappingCategory"}, extendedClasses=System.class)
public class SystemItem extends AbstractItem{
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.SystemItem";

	public boolean isSortedAlphabetically() {
		return true;
	}

	@Override
	public String getText(Object object) {
		return ((System)object).getShortName();

	}

	// A missing composition or a missing mapping simply contributes nothing, so a bare System has
	// no children.
	public Collection<?> getChildren(Object object) {
		System sys = (System)object;
		List<ARObject> result = new ArrayList<ARObject>();
		
		if(sys.getSoftwareComposition() != null)
			result.add(sys.getSoftwareComposition());
		
		if(sys.getMapping() != null)
			result.addAll(sys.getMapping().getSwMappings());
		
		return 	result;	
	}

	// The inherited actions come first, and three system actions follow. Each name string matches
	// a public method below.
	public List<IAction> getActions(Object systemObject){
		List<IAction> actions = new ArrayList<IAction>();
		actions.addAll(super.getActions(systemObject));
		actions.add(action("Add Remove Communication Clusters","modifyCommunicationClusters"));
		actions.add(action("Update System Mapping Environment","updateSystemMapping"));
		actions.add(action("Remove unused Implementation Mappings","updateImplementationMappings"));
		return actions;
	}
	
	public void modifyCommunicationClusters(System systemObject){
		System_ExtendedApi.modifyCommunicationClusters(systemObject);
		// After clusters change, the entire tree is refreshed, not only this node.
		refreshAll();
	}

	public void updateSystemMapping(System systemObject){
		System_ExtendedApi.updateSwcToEcuMapping(systemObject);
		// The mapping is updated first so that the children refreshed in this loop reflect the new
		// state. Only children that are ContextItemProviders are refreshed.
		for(Object obj : getChildren(systemObject)){
			if(obj instanceof ContextItemProvider) // to delegate refresh to Implementation Mapping, Swc To Ecu Mapping part
				((ContextItemProvider)obj).refresh();
		}
	}
	
	// Delegates to System_ExtendedApi with no refresh of the tree afterward.
	public void mapEcuInstances(System systemObject){
		System_ExtendedApi.mapEcuInstances(systemObject);
	}
	
	// No refresh follows here, unlike modifyCommunicationClusters.
	public void updateImplementationMappings(System systemObject){
		System_ExtendedApi.updateImplementations(systemObject);
	}
	
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/System.gif";
	}

}
