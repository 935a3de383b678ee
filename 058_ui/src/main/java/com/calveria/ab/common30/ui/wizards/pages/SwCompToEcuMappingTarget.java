package com.calveria.ab.common30.ui.wizards.pages;

import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.swcomponent.components.AtomicSoftwareComponentType;
import autosar3x.swcomponent.components.CalprmComponentType;
import autosar3x.swcomponent.components.ComponentType;
import autosar3x.swcomponent.composition.ComponentPrototype;
import autosar3x.system.SoftwareComposition;
import autosar3x.system.swmapping.SwcToEcuMapping;
import autosar3x.system.swmapping.instanceref.SwCompToEcuMappingComponent;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common30.ui.treeviewer.data.CustomTreeViewerData30;
import com.calveria.ab.common30.ui.wizards.utils.ComponentPrototypePath;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.EList;

public class SwCompToEcuMappingTarget {

	/**
	 * Creates new targets in the current mapping to ECU Instance.
	 * 
	 * @param arSwCompToEcuMapping The current mapping
	 * @param targets The list of targets as data from the tree viewer.
	 */
	public static void createTargetMappings(SwcToEcuMapping arSwCompToEcuMapping, List<CustomTreeViewerData30<?>> targets){
		// Only prototypes of atomic or calibration parameter component types get a mapping
		// component; all other objects and types are skipped.
		for (CustomTreeViewerData30<?> data : targets) {
			Identifiable arObject = (Identifiable) data.getArObject();
			if (!(arObject instanceof ComponentPrototype)) {
				continue;
			}
			ComponentPrototype currentCompoProto = ((ComponentPrototype)arObject);
			ComponentType type = currentCompoProto.getType();
			if (type instanceof AtomicSoftwareComponentType) {
				// atomic software components are mapped
			} else {
				if (type instanceof CalprmComponentType) {
					// calibration parameter components are mapped
				} else {
					continue;
				}
			}
			
			// Get the context hierarchy from the direct parent up to the software composition
			List<ComponentPrototype> context  = new ArrayList<ComponentPrototype>();
			// Walks up the tree collecting the enclosing prototypes, nearest parent first, until
			// it reaches the first node that is not a prototype.
			CustomTreeViewerData30<?> item = (CustomTreeViewerData30<?>) data.getParent();
			while (item != null) {
				Identifiable identifiable = (Identifiable) item.getArObject();
				if (identifiable instanceof ComponentPrototype) {
					context.add(((ComponentPrototype) identifiable));
				} else {
					break;
				}
				item = (CustomTreeViewerData30<?>) item.getParent();
			}
			// softwareComposition stays null when that node holds something other than a
			// SoftwareComposition.
			SoftwareComposition softwareComposition = null;
			if (item != null && item.getArObject() instanceof SoftwareComposition) {
				softwareComposition = (SoftwareComposition)item.getArObject();
			}
			
			// Creates the current mapping component
			SwCompToEcuMappingComponent mappingComponent = Autosar3xFactory.eINSTANCE.createSwCompToEcuMappingComponent();
			mappingComponent.setSoftwareComposition(softwareComposition);
			mappingComponent.setTargetComponentPrototype(currentCompoProto);
			// The context list runs from innermost to outermost prototype.
			mappingComponent.getComponentPrototypes().addAll(context);
			arSwCompToEcuMapping.getComponents().add(mappingComponent);
		}
	}

	/**
	 * Deletes targets from the current mapping to ECU.
	 * 
	 * @param arSwCompToEcuMapping The current mapping
	 * @param targets The list of component prototype paths to remove.
	 */
	public static void deleteTargetMappings(SwcToEcuMapping arSwCompToEcuMapping, List<ComponentPrototypePath> targets){
		
		// Building a temporary list to avoid concurrent modification on the mapping components
		List<SwCompToEcuMappingComponent> mappingComponentsToRemove = new ArrayList<SwCompToEcuMappingComponent>();
		
		for (ComponentPrototypePath targetToRemove : targets) {
			
			ComponentPrototype targetPrototypeToRemove = targetToRemove.getComponentPrototype();
			
			// Removes component prototype. Matching uses the whole path: target prototype, context
			// and composition.
			for (SwCompToEcuMappingComponent mappingComponent : arSwCompToEcuMapping.getComponents()) {
				
				ComponentPrototype target = mappingComponent.getTargetComponentPrototype();
				if (target.equals(targetPrototypeToRemove) && new ComponentPrototypePath(target, mappingComponent.getComponentPrototypes(),
						mappingComponent.getSoftwareComposition()).equals(targetToRemove)) {
					mappingComponentsToRemove.add(mappingComponent);
					// Only the first mapping component with that path is removed for each
					// requested target.
					break;
				}
			}
		}
		
		arSwCompToEcuMapping.getComponents().removeAll(mappingComponentsToRemove);
	}

	public static List<ComponentPrototypePath> getTargetMappings(SwcToEcuMapping arSwCompToEcuMapping) {
		
		List<ComponentPrototypePath> mappedPrototypes = new ArrayList<ComponentPrototypePath>();
		
		for (SwCompToEcuMappingComponent mappingComponent : arSwCompToEcuMapping.getComponents()) {
			
			ComponentPrototype target = mappingComponent.getTargetComponentPrototype();
			EList<ComponentPrototype> context = mappingComponent.getComponentPrototypes(); 
			// Get the software composition of the mapping component 
			SoftwareComposition softwareComposition = mappingComponent.getSoftwareComposition();
			ComponentPrototypePath path = new ComponentPrototypePath(target, context, softwareComposition);
			
			// Paths that are equal are listed once, in the order first seen.
			if (!mappedPrototypes.contains(path)) {
				mappedPrototypes.add(path);
			}
		}
		return mappedPrototypes;
	}
}
