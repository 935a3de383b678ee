/*
 * Static helpers for component types: they filter a component's ports by kind, map its concrete
 * type to an image key, create a type through a dialog, and delete through neighbourhood dialogs.
 * Creation joins an identity controller and a component-type controller into one compound
 * controller, so a short-name edit in the first refreshes the internal-behaviour and
 * implementation fields of the second. After OK, the type and any behaviour or implementation it
 * has are placed in the given package. Deletion shows the neighbourhood of the chosen elements and
 * deletes only what is still selected when the user confirms.
 */
package com.calveria.ab.aat21.ui.extendedapi.swcomponent;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.swcomponent.components.AtomicSoftwareComponentType;
import autosar21.swcomponent.components.CalprmComponentType;
import autosar21.swcomponent.components.ComponentType;
import autosar21.swcomponent.components.PPortPrototype;
import autosar21.swcomponent.components.PortPrototype;
import autosar21.swcomponent.components.RPortPrototype;
import autosar21.swcomponent.components.SensorActuatorSoftwareComponentType;
import autosar21.swcomponent.components.ServiceComponentType;
import autosar21.swcomponent.composition.CompositionType;
import autosar21.swcomponent.implementation.Implementation;
import autosar21.swcomponent.internalbehavior.InternalBehavior;

import com.calveria.ab.aat21.ui.controller.ABCompoundController;
import com.calveria.ab.aat21.ui.controller.NeighborhoodDeleteDialog;
import com.calveria.ab.aat21.ui.controller.genericstructure.IdentifiableController;
import com.calveria.ab.aat21.ui.controller.genericstructure.PackageableElementController;
import com.calveria.ab.aat21.ui.controller.swcomponent.ComponentTypeController;
import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common21.neighborhood.ComponentTypeNeighborhood;
import com.calveria.ab.common21.neighborhood.CompositionTypeNeighborhood;
import com.calveria.ab.common21.neighborhood.NeighborhoodSelector.NeighborhoodEnum;
import com.calveria.eclipse.dialogs.IField;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.jface.window.Window;

public class ComponentType_ExtendedApi {

	/**
	 * Builds a new list with only the provided ports of comp, in port order; it is empty when
	 * there are none, and comp itself is not changed.
	 */
	public static List<PPortPrototype> getPPorts(ComponentType comp) {
		List<PPortPrototype> result = new ArrayList<PPortPrototype>();
		for (PortPrototype p : comp.getPorts()) {
			if (p instanceof PPortPrototype)
				result.add((PPortPrototype) p);
		}
		return result;
	}

	/**
	 * Same filtering as getPPorts, keeping the required ports instead.
	 */
	public static List<RPortPrototype> getRPorts(ComponentType comp) {
		List<RPortPrototype> result = new ArrayList<RPortPrototype>();
		for (PortPrototype p : comp.getPorts()) {
			if (p instanceof RPortPrototype)
				result.add((RPortPrototype) p);
		}
		return result;
	}

	/**
	 * The tests run in order and the first match decides the key, so the order matters for any
	 * type that passes more than one test; null when none match.
	 */
	public static String getImageName(ComponentType comp) {
		if (comp instanceof CompositionType) {
			return "CompositionType";
		}
		if (comp instanceof SensorActuatorSoftwareComponentType) {
			return "SensorActuatorSoftwareComponentType";
		}
		if (comp instanceof ServiceComponentType) {
			return "ServiceComponentType";
		}
		if (comp instanceof CalprmComponentType) {
			return "CalprmComponentType";
		}
		// Atomic types map to the key "ApplicationSoftwareComponentType", not to their own class
		// name.
		if (comp instanceof AtomicSoftwareComponentType) {
			return "ApplicationSoftwareComponentType";
		}
		return null;
	}

	/**
	 * newType is given defaultTypeName before the dialog opens; on cancel null is returned and
	 * nothing is added to currentARPackage, otherwise the dialog's subject is added and returned.
	 */
	public static ComponentType createComponentType(ComponentType newType, String defaultTypeName, final boolean canCreateIBandImpl, final ARPackage currentARPackage) {

		// Anonymous subclass that hands the canCreateIBandImpl argument to the controller.
		final ComponentTypeController compoTypeController = new ComponentTypeController() {
			@Override
			public boolean canCreateIBandImpl() {
				return canCreateIBandImpl;
			}
		};

		final IdentifiableController idCOntroller = new PackageableElementController() {
			@Override
			public boolean updateModel(IField field) {
				if (subject == null) {
					return false;
				}
				if (field == shortnameField && shortnameField != null) {
					// the ShortName must also be set to the child
					// InternalBehavior and
					// implementation
					subject.setShortName(shortnameField.getValue());
					// Runs after the new name is set on the subject, so the derived fields show
					// the current name; returning true keeps the superclass from handling this
					// field again.
					compoTypeController.refreshIBandImplFields();
					return true;
				}
				return super.updateModel(field);
			}
		};

		// Both controllers edit the same subject; context and action executer must be set before
		// the dialog opens.
		ABCompoundController<ComponentType> m_geensyscontroller = new ABCompoundController<ComponentType>(idCOntroller, compoTypeController);
		m_geensyscontroller.setContext(currentARPackage);
		m_geensyscontroller.setActionExecuter(DialogToolkit.createActionExecuter(currentARPackage));

		ABControllerDialog addAdminDiag = new ABControllerDialog(("Create Type"), m_geensyscontroller);
		newType.setShortName(defaultTypeName);
		addAdminDiag.setSubject(newType);

		if (addAdminDiag.open() != Window.OK) {
			return null;
		}
		newType = m_geensyscontroller.getSubject();
		// Behaviour and implementation are looked up on the final subject and moved into the same
		// package as the type, but only when present.
		if (compoTypeController.getIB(newType) != null) {
			compoTypeController.getIB(newType).setARPackage(currentARPackage);
		}

		if (compoTypeController.getImpl(newType) != null) {
			compoTypeController.getImpl(newType).setARPackage(currentARPackage);
		}
		currentARPackage.getElements().add(newType);
		return newType;
	}

	public static void deleteAtomicCalprm(ComponentType currentComp) {
		deleteAtomicCalprm(Collections.singletonList(currentComp));
	}

	/**
	 * The dialog label lists each kind found at most once, since each loop stops at its first
	 * match; e.g. one atomic and one calprm type give "AtomicSoftwareComponentType
	 * CalprmComponentType", only calprm types give "CalprmComponentType", and neither gives an
	 * empty label.
	 */
	public static void deleteAtomicCalprm(List<ComponentType> currentComps) {
		ComponentTypeNeighborhood locNgbSelector = new ComponentTypeNeighborhood();
		List<ComponentType> components = new ArrayList<ComponentType>(currentComps);

		String typeStr = "";
		for (ComponentType comp : currentComps) {
			if (comp instanceof AtomicSoftwareComponentType) {
				typeStr = "AtomicSoftwareComponentType";
				break;
			}
		}
		for (ComponentType comp : currentComps) {
			if (comp instanceof CalprmComponentType) {
				if (typeStr.length() > 0)
					typeStr += " ";
				typeStr += "CalprmComponentType";
				break;
			}
		}
		NeighborhoodDeleteDialog<ComponentType> diag = new NeighborhoodDeleteDialog<ComponentType>(typeStr, components, locNgbSelector,
				NeighborhoodEnum.Direct, NeighborhoodEnum.Indirect) {

			@Override
			public boolean startAsChecked(ARObject element, NeighborhoodEnum search) {
				if (search == NeighborhoodEnum.Direct) {
					if (element instanceof AtomicSoftwareComponentType) {
						return false;
					}
					if (element instanceof InternalBehavior) {
						return false;
					}
					if (element instanceof Implementation) {
						return false;
					}
					return true;
				}
				return super.startAsChecked(element, search);
			}
		};
		// The first component's package is the context and executer scope, so an empty list fails
		// at get(0).
		diag.setContext(currentComps.get(0).getARPackage());
		diag.setActionExecuter(DialogToolkit.createActionExecuter(currentComps.get(0).getARPackage()));

		if (diag.open() == Window.OK) {
			diag.deleteSelection();
		}
	}
	/**
	 * Same delete flow for one composition, with the default checked state for every neighbour.
	 */
	public static void deleteComposition(CompositionType currentCompositionType) {
		CompositionTypeNeighborhood locNgbSelector = new CompositionTypeNeighborhood();

		NeighborhoodDeleteDialog<CompositionType> diag = new NeighborhoodDeleteDialog<CompositionType>("CompositionType", currentCompositionType, locNgbSelector, NeighborhoodEnum.Direct,
				NeighborhoodEnum.Indirect);
		diag.setContext(currentCompositionType.getARPackage());
		diag.setActionExecuter(DialogToolkit.createActionExecuter(currentCompositionType.getARPackage()));

        if (diag.open() == Window.OK) {
        	diag.deleteSelection();
        }
	}
}
