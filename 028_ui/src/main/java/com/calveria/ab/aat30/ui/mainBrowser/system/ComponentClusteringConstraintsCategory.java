/*
 * Groups the ComponentClustering constraints of a system's mapping under a software composition
 * node. Children are rebuilt on each call by filtering the mapping constraints by type. Its one
 * action creates a new clustering, lets the user edit it in a dialog and then attaches it to the
 * mapping.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.SoftwareComposition;
import autosar3x.system.swmapping.ComponentClustering;
import autosar3x.system.swmapping.MappingConstraint;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common30.ui.extendedapi.system.ComponentClustering_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.jface.action.IAction;

/**
 * A category for ComponentClustering
 *
 */

public class ComponentClusteringConstraintsCategory extends AbstractItem {
	
	public Collection<?> getChildren(Object object) {
		
		SoftwareComposition softwareComposition = (SoftwareComposition) object;
		// A null composition, or a system with no mapping yet, yields an empty list instead of
		// reaching the mapping lookups below.
		if(softwareComposition==null || softwareComposition.getSystem().getMapping()==null) return Collections.emptyList();
		
		List<ComponentClustering> elements = new ArrayList<ComponentClustering>();
		// Keeps only ComponentClustering entries, in mapping order; separations are listed by
		// ComponentSeparationConstraintsCategory.
		for(MappingConstraint mappingConstraint : softwareComposition.getSystem().getMapping().getMappingConstraints()) {
			if(mappingConstraint instanceof ComponentClustering)
				elements.add((ComponentClustering) mappingConstraint);
		}
		return elements;
		
	}
	
	@Override
	public List<IAction> getActions(Object aUTOSARObject) {
		return Arrays.asList(new IAction[] {
				action("Create Component Clustering", "createComponentClustering")
			});
	}
	
	public void createComponentClustering(SoftwareComposition softwareComposition){
		ComponentClustering componentClustering = Autosar3xFactory.eINSTANCE.createComponentClustering();
		// The dialog edits the new clustering before it is attached to the mapping.
		ComponentClustering_ExtendedApi.editComponentClustering(softwareComposition, componentClustering);
		componentClustering.setSystemMapping(softwareComposition.getSystem().getMapping());
		// The refreshes update the ancestor two levels up, then the one a level up, then this
		// node.
		refreshParent(2);
		refreshParent(1);
		refresh();
		
	}
}
