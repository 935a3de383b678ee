/*
 * Groups the ComponentSeparation constraints of a system's mapping under a software composition
 * node. Children are rebuilt on every call by filtering the mapping constraints. Its one action
 * creates a new separation, lets the user edit it in a dialog and attaches it to the mapping.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.SoftwareComposition;
import autosar3x.system.swmapping.ComponentSeparation;
import autosar3x.system.swmapping.MappingConstraint;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common30.ui.extendedapi.system.ComponentSeparation_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.jface.action.IAction;

	public class ComponentSeparationConstraintsCategory extends AbstractItem {

		public Collection<?> getChildren(Object object) {

			SoftwareComposition softwareComposition = (SoftwareComposition) object;
			// A system with no mapping yet yields an empty list; the composition passed in must
			// not be null.
			if(softwareComposition.getSystem().getMapping()==null) return Collections.emptyList();

			List<ComponentSeparation> elements = new ArrayList<ComponentSeparation>();
			// Keeps only ComponentSeparation entries, in mapping order; clusterings are listed by
			// ComponentClusteringConstraintsCategory.
			for(MappingConstraint mappingConstraint : softwareComposition.getSystem().getMapping().getMappingConstraints()) {
				if(mappingConstraint instanceof ComponentSeparation)
					elements.add((ComponentSeparation) mappingConstraint);
			}

			return elements;

		}


		@Override
		public List<IAction> getActions(Object aUTOSARObject) {
			return Arrays.asList(new IAction[] {
					action("Create Component Separation", "createComponentSeparation")
				});
		}
		
		public void createComponentSeparation(SoftwareComposition softwareComposition){
			ComponentSeparation componentSeparation = Autosar3xFactory.eINSTANCE.createComponentSeparation();
			ComponentSeparation_ExtendedApi.editComponentSeparation(softwareComposition, componentSeparation);
			// The separation joins the mapping only after the dialog has edited it; the refreshes
			// then update two levels up, one level up and this node.
			componentSeparation.setSystemMapping(softwareComposition.getSystem().getMapping());
			refreshParent(2);
			refreshParent(1);
			refresh();
			
		}

	}
