/*
 * Provides component-type operations for the UI: splitting a type's ports into provided and
 * required lists, picking an image key for each component kind, and running dialogs that create a
 * type or delete types together with their neighborhood. Creation joins an identifiable controller
 * and a component type controller in one compound controller, so a single dialog edits both the
 * name and the type settings. Only after the dialog returns OK is the type placed in the target
 * package, together with any internal behavior and implementation the controller produced.
 * Deletion opens a neighborhood dialog and deletes the checked selection on OK.
 */
package com.calveria.ab.common30.ui.extendedapi.swcomponent;

import autosar3x.commonstructure.implementation.Implementation;
import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.swcomponent.components.ApplicationSoftwareComponentType;
import autosar3x.swcomponent.components.AtomicSoftwareComponentType;
import autosar3x.swcomponent.components.CalprmComponentType;
import autosar3x.swcomponent.components.ComplexDeviceDriverComponentType;
import autosar3x.swcomponent.components.ComponentType;
import autosar3x.swcomponent.components.EcuAbstractionComponentType;
import autosar3x.swcomponent.components.PPortPrototype;
import autosar3x.swcomponent.components.PortPrototype;
import autosar3x.swcomponent.components.RPortPrototype;
import autosar3x.swcomponent.components.SensorActuatorSoftwareComponentType;
import autosar3x.swcomponent.components.ServiceComponentType;
import autosar3x.swcomponent.composition.CompositionType;
import autosar3x.swcomponent.swcinternalbehavior.InternalBehavior;

import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common30.neighborhood.NeighborhoodSelector.NeighborhoodEnum;
import com.calveria.ab.common30.ui.controller.ABCompoundController;
import com.calveria.ab.common30.ui.controller.NeighborhoodDeleteDialog;
import com.calveria.ab.common30.ui.controller.genericstructure.IdentifiableController;
import com.calveria.ab.common30.ui.controller.genericstructure.PackageableElementController;
import com.calveria.ab.common30.ui.controller.swcomponent.ComponentTypeController;
import com.calveria.ab.common30.ui.neighborhood.ComponentTypeNeighborhood;
import com.calveria.ab.common30.ui.neighborhood.CompositionTypeNeighborhood;
import com.calveria.eclipse.dialogs.IField;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.jface.dialogs.Dialog;

public class ComponentType_ExtendedApi {
	
	/**
	 * Keeps the port order; a port that is neither kind appears in neither list.
	 */
	public static List<PPortPrototype> getPPorts(ComponentType component) {
		List<PPortPrototype> result = new ArrayList<PPortPrototype>();
		for (PortPrototype port : component.getPorts()) {
			if(port instanceof PPortPrototype){
				result.add((PPortPrototype) port);
			}
		}
		return result;
	}

	public static List<RPortPrototype> getRPorts(ComponentType component) {
		List<RPortPrototype> result = new ArrayList<RPortPrototype>();
		for (PortPrototype port : component.getPorts()) {
			if(port instanceof RPortPrototype){
				result.add((RPortPrototype) port);
			}
		}
		return result;
	}

	/**
	 * The first match wins, so the specific kinds are tested before the atomic case. An atomic
	 * type not matched above shares the application image key, and anything else yields null.
	 */
	public static String getImageName(ComponentType component) {
		if(component instanceof CompositionType) {
			return "CompositionType";
		}
		if(component instanceof SensorActuatorSoftwareComponentType) {
			return "SensorActuatorSoftwareComponentType";
		}
		if(component instanceof ServiceComponentType) {
			return "ServiceComponentType";
		}
		if(component instanceof CalprmComponentType) {
			return "CalprmComponentType";
		}
		if(component instanceof EcuAbstractionComponentType) {
			return "EcuAbstractionComponentType";
		}
		if(component instanceof ComplexDeviceDriverComponentType) {
			return "ComplexDeviceDriverComponentType";
		}
		if(component instanceof ApplicationSoftwareComponentType) {
			return "ApplicationSoftwareComponentType";
		}
		if(component instanceof AtomicSoftwareComponentType) {
			return "ApplicationSoftwareComponentType";
		}
		return null;
	}
	
	/**
	 * newType is only named and edited here; if the dialog is cancelled, null is returned and
	 * newType is never added to the package. currentARPackage must be non-null, since its element
	 * list is used on OK.
	 */
	public static ComponentType createComponentType(ComponentType newType, String defaultTypeName, final boolean canCreateIBandImpl, final ARPackage currentARPackage) {
		// The override captures the flag, so the controller decides whether internal behavior and
		// implementation fields are offered.
		final ComponentTypeController compoTypeController = new ComponentTypeController() {
			@Override
			public boolean canCreateIBandImpl() {
				return canCreateIBandImpl;
			}
		};
		// Overrides updateModel so that editing the short name also calls refreshIBandImplFields
		// on the component type controller; other fields go to the default handling.
		final IdentifiableController idCOntroller = new PackageableElementController() {
			@Override
			public boolean updateModel(IField field) {
				if (subject == null) {
					return false;
				}
				if(field == shortnameField && shortnameField != null) {
					subject.setShortName (shortnameField.getValue ());
					compoTypeController.refreshIBandImplFields();
					return (true);
				}
				return (super.updateModel (field));
			}
		};
		ABCompoundController<ComponentType> controller =new ABCompoundController<ComponentType> (idCOntroller, compoTypeController);
		controller.setContext(currentARPackage);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentARPackage));
		ABControllerDialog dialog = new ABControllerDialog("Create Type", controller);
		// Set before setSubject so the dialog opens with the default name already filled in.
		newType.setShortName(defaultTypeName);
		dialog.setSubject (newType);
		if (dialog.open () != Dialog.OK) {
			return null;
		}
		ComponentType newComponentType = controller.getSubject ();
		// Moves any internal behavior and implementation the controller created into the same
		// package as the type.
		if(compoTypeController.getIB(newComponentType) != null) {
			compoTypeController.getIB(newComponentType).setARPackage(currentARPackage);
		}
		if(compoTypeController.getImpl(newComponentType) != null) {
			compoTypeController.getImpl(newComponentType).setARPackage(currentARPackage);
		}
		// The type is added to the package last, so a cancelled dialog leaves the package
		// unchanged.
		currentARPackage.getElements().add(newComponentType);
		return newComponentType;
	}

	public static void deleteAtomicCalprm(ComponentType currentComp) {
		deleteAtomicCalprm(Collections.singletonList(currentComp));
	}
	
	/**
	 * The dialog's type label lists which kinds are present: a list with an atomic type and a
	 * calprm type gives "AtomicSoftwareComponentType CalprmComponentType", and a list with only
	 * calprm types gives "CalprmComponentType". The list must not be empty, since its first
	 * element supplies the package context.
	 */
	public static void deleteAtomicCalprm(List<ComponentType> currentComps) {
	
		ComponentTypeNeighborhood selector = new ComponentTypeNeighborhood();
		// The dialog gets its own copy of the list.
		List<ComponentType> components = new ArrayList<ComponentType>(currentComps);
		String typeStr = "";
		for (ComponentType comp : currentComps) {
			if(comp instanceof AtomicSoftwareComponentType) {
				typeStr = "AtomicSoftwareComponentType";
				break;
			}
		}
		for (ComponentType comp : currentComps) {
			if(comp instanceof CalprmComponentType) {
				if(typeStr.length() > 0) {
					typeStr += " ";
				}
				typeStr += "CalprmComponentType";
				break;
			}
		}
		NeighborhoodDeleteDialog<ComponentType> dialog = new NeighborhoodDeleteDialog<ComponentType>(typeStr, components, selector,NeighborhoodEnum.Direct,NeighborhoodEnum.Indirect) {
			@Override
			public boolean startAsChecked(ARObject element, NeighborhoodEnum search) {
				if (search == NeighborhoodEnum.Direct) {
					if(element instanceof AtomicSoftwareComponentType || element instanceof InternalBehavior || element instanceof Implementation) {
						return false;
					}
					return true;
				}
				return super.startAsChecked(element, search);
			}
		};
		dialog.setContext (currentComps.get(0).getARPackage());
		dialog.setActionExecuter (DialogToolkit.createActionExecuter (currentComps.get(0).getARPackage()));
		if (dialog.open () == Dialog.OK) {
			dialog.deleteSelection();
		}
	}
	
	/**
	 * Follows the same flow for a single composition type, using the composition neighborhood and
	 * leaving the start-checked defaults unchanged.
	 */
	public static void deleteComposition(CompositionType currentCompositionType) {
	
		CompositionTypeNeighborhood selector = new CompositionTypeNeighborhood();
		NeighborhoodDeleteDialog<CompositionType> dialog = new NeighborhoodDeleteDialog<CompositionType>("CompositionType",currentCompositionType, selector, NeighborhoodEnum.Direct, NeighborhoodEnum.Indirect);
		dialog.setContext (currentCompositionType.getARPackage());
		dialog.setActionExecuter (DialogToolkit.createActionExecuter (currentCompositionType.getARPackage()));
		if (dialog.open () == Dialog.OK) {
			dialog.deleteSelection();
		}
	}

}
