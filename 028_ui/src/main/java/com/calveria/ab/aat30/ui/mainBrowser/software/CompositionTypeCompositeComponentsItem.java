/*
 * Shows a composition type in the browser tree by its short name, with its component prototypes as
 * children. It offers a delete entry and one menu entry for each kind of component prototype that
 * can be created. Each create method passes the composition type, the package returned by its
 * getARPackage and the item's dialogUtil to ComponentPrototype_ExtendedApi, and returns that
 * call's list. Delete passes the composition type to ComponentType_ExtendedApi.deleteComposition.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.swcomponent.composition.ComponentPrototype;
import autosar3x.swcomponent.composition.CompositionType;

import com.calveria.ab.common.ui.messages.AatUIMessages;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.ComponentPrototype_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.ComponentType_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.jface.action.IAction;

public class CompositionTypeCompositeComponentsItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		CompositionType ct = (CompositionType)object;
		return ct.getShortName();
    }

	public Collection<?> getChildren(Object compositionTypeObject) {
		CompositionType compositionType = (CompositionType) compositionTypeObject;
		// Children are the composition's component prototypes, in the order the model holds them.
		return compositionType.getComponents();
	}
	
	@Override
	public List<IAction> getActions(Object compositionTypeObject) {
		// In each entry the second string matches the name of a method below that takes the
		// composition type. The last four labels carry a non-compliant marker.
		List<IAction> actions = new ArrayList<IAction>();

		actions.add(action(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"), "delete"));
		actions.add(action(AatUIMessages.createComponentPrototype_ApplicationSoftware, "createApplicationSoftwareComponentPrototype"));
		actions.add(action(AatUIMessages.createComponentPrototype_CompositeSoftware, "createCompositeSoftwareComponentPrototype"));
		actions.add(action(AatUIMessages.createComponentPrototype_SensorActuatorSoftware, "createSensorActuatorSoftwareComponentPrototype"));
		actions.add(action(AatUIMessages.createComponentPrototype_Service + " (non-compliant)", "createServiceComponentPrototype"));
		actions.add(action("Create Complex Device Driver Component Prototypes (non-compliant)", "createComplexDeviceDriverComponentPrototype"));
		actions.add(action("Create Ecu Abstraction Component Prototypes (non-compliant)", "createEcuAbstractionComponentPrototype"));
		actions.add(action(AatUIMessages.createComponentPrototype_CalPrm + " (non-compliant)", "createCalPrmComponentPrototype"));

		return actions;
	}

	/**
	 * Every create method passes compositionType.getARPackage() as the package argument, together
	 * with the item's dialogUtil.
	 */
	public List<ComponentPrototype> createApplicationSoftwareComponentPrototype(CompositionType compositionType) throws OperationCanceledException {
		return ComponentPrototype_ExtendedApi.createSeveralApplicationSoftwareComponentPrototypes(compositionType, compositionType.getARPackage(), dialogUtil);
	}

	public List<ComponentPrototype> createSensorActuatorSoftwareComponentPrototype(CompositionType compositionType) throws OperationCanceledException {
		return ComponentPrototype_ExtendedApi.createSeveralSensorActuatorSoftwareComponentPrototypes(compositionType, compositionType.getARPackage(), dialogUtil);
	}
	
	public List<ComponentPrototype> createCompositeSoftwareComponentPrototype(CompositionType compositionType) throws OperationCanceledException {
		return ComponentPrototype_ExtendedApi.createSeveralCompositeSoftwareComponentPrototypes(compositionType, compositionType.getARPackage(), dialogUtil);
	}
	
	public List<ComponentPrototype> createServiceComponentPrototype(CompositionType compositionType) throws OperationCanceledException {
		return ComponentPrototype_ExtendedApi.createSeveralServiceComponentPrototypes(compositionType, compositionType.getARPackage(), dialogUtil);
	}

	public List<ComponentPrototype> createComplexDeviceDriverComponentPrototype(CompositionType compositionType) throws OperationCanceledException {
		return ComponentPrototype_ExtendedApi.createSeveralComplexDeviceDriverComponentPrototypes(compositionType, compositionType.getARPackage(), dialogUtil);
	}
	
	public List<ComponentPrototype> createEcuAbstractionComponentPrototype(CompositionType compositionType) throws OperationCanceledException {
		return ComponentPrototype_ExtendedApi.createSeveralEcuAbstractionComponentPrototypes(compositionType, compositionType.getARPackage(), dialogUtil);
	}
	
	public List<ComponentPrototype> createCalPrmComponentPrototype(CompositionType compositionType) throws OperationCanceledException {
		return ComponentPrototype_ExtendedApi.createSeveralCalprmComponentPrototypes(compositionType, compositionType.getARPackage(), dialogUtil);
	}
	
	
	/**
	 * Deletion is delegated with the composition type itself, not one of its component prototypes.
	 */
	public void delete(CompositionType currentCompositionType) {
		ComponentType_ExtendedApi.deleteComposition(currentCompositionType);
	}
}
