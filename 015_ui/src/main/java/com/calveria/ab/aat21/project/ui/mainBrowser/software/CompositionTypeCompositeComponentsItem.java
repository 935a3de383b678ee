/*
 * Tree item for composition type nodes at the "default" root: its label is the short name and its
 * children are the composition's component prototypes. It offers a delete action and five creation
 * actions. Each creator passes the composition type to the matching ComponentPrototype_ExtendedApi
 * method and returns its result, and delete hands the composition to
 * ComponentType_ExtendedApi.deleteComposition. The assembly-connections category attaches under
 * this item through its ID.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.composition.ComponentPrototype;
import autosar21.swcomponent.composition.CompositionType;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.aat21.ui.extendedapi.swcomponent.ComponentPrototype_ExtendedApi;
import com.calveria.ab.aat21.ui.extendedapi.swcomponent.ComponentType_ExtendedApi;
import com.calveria.ab.common.ui.messages.AatUIMessages;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.jface.action.IAction;

/**
 * 
 * Display sub ComponentPrototypes of a CompositionType as children
 * 
 */

@Tree(
	parents={"default"}, 
	extendedClasses={CompositionType.class})
public class CompositionTypeCompositeComponentsItem extends AbstractItem {

	// CompositionTypeAssemblyConnectionsCategory names this ID as its tree parent, so the category
	// node only appears under this item while the two strings match.
	public final static String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.CompositionTypeCompositeComponentsItem";

	@Override
	public String getText(Object object) {
		CompositionType ct = (CompositionType)object;
		return ct.getShortName();
	}
	
	@Override
	public Collection<?> getChildren(Object compositionTypeObject) {
		CompositionType compositionType = (CompositionType) compositionTypeObject;
		// Returns the model's component list itself rather than a copy.
		return compositionType.getComponents();
	}

	@Override
	public List<IAction> getActions(Object compositionTypeObject) {
		List<IAction> actions = new ArrayList<IAction>();
		// The second argument of each action matches the name of a handler method of this class.
		// Creation actions also pass the name of the component type they create.
		actions.add(action(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"), "delete")); //$NON-NLS-1$
		actions.add(action(AatUIMessages.createComponentPrototype_AtomicSoftware,
				"createAtomicSoftwareComponentPrototype",
				"AtomicSoftwareComponentType"));
		actions.add(action(AatUIMessages.createComponentPrototype_CompositeSoftware,
				"createCompositeSoftwareComponentPrototype",
				"CompositionType"));
		actions.add(action(AatUIMessages.createComponentPrototype_SensorActuatorSoftware,
				"createSensorActuatorSoftwareComponentPrototype",
				"SensorActuatorSoftwareComponentType"));
		// Service and calibration-parameter prototypes are offered with " (non-compliant)"
		// appended to their menu labels.
		actions.add(action(AatUIMessages.createComponentPrototype_Service + " (non-compliant)",
				"createServiceComponentPrototype",
				"ServiceComponentType"));
		actions.add(action(AatUIMessages.createComponentPrototype_CalPrm + " (non-compliant)",
				"createCalPrmComponentPrototype",
				"CalprmComponentType"));
		
		return actions;
	}

	public ComponentPrototype createAtomicSoftwareComponentPrototype(
			CompositionType compositionType)
			throws OperationCanceledException {
		return ComponentPrototype_ExtendedApi
				.createAtomicSoftwareComponentPrototype(compositionType);
	}

	public ComponentPrototype createSensorActuatorSoftwareComponentPrototype(
			CompositionType compositionType)
			throws OperationCanceledException {
		return ComponentPrototype_ExtendedApi
				.createSensorActuatorSoftwareComponentPrototype(compositionType);
	}

	public ComponentPrototype createCompositeSoftwareComponentPrototype(
			CompositionType compositionType)
			throws OperationCanceledException {
		return ComponentPrototype_ExtendedApi
				.createCompositeSoftwareComponentPrototype(compositionType);
	}

	public ComponentPrototype createServiceComponentPrototype(
			CompositionType compositionType)
			throws OperationCanceledException {
		return ComponentPrototype_ExtendedApi
				.createServiceComponentPrototype(compositionType);
	}

	// The handler is spelled createCalPrm… to match the action string above, while the API method
	// it calls is spelled createCalprm…. Renaming either side breaks only one of these links.
	public ComponentPrototype createCalPrmComponentPrototype(
			CompositionType compositionType)
			throws OperationCanceledException {
		return ComponentPrototype_ExtendedApi
				.createCalprmComponentPrototype(compositionType);
	}

	// Deletes the composition type this node shows, not one of its child prototypes.
	public void delete(CompositionType currentCompositionType){
		ComponentType_ExtendedApi.deleteComposition(currentCompositionType);
	}
	
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/CompositionType.gif";
	}
	
}
