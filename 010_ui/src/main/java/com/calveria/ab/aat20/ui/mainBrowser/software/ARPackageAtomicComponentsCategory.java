/*
 * Lists the atomic software component types held in a package and offers three creation actions:
 * atomic, sensor/actuator and service component types. Each public create method builds a new
 * instance from the components factory and hands it to one generic routine. That routine asks for
 * a short name in a dialog, computes identifiers, adds the component to the package and reveals it
 * in the view. If the dialog throws OperationCanceledException, the new component is never added.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import autosar20.genericstructure.infrastructure.ARPackage;
import autosar20.swcomponent.components.AtomicSoftwareComponentType;
import autosar20.swcomponent.components.ComponentType;
import autosar20.swcomponent.components.ComponentsFactory;
import autosar20.swcomponent.components.SensorActuatorSoftwareComponentType;
import autosar20.swcomponent.components.ServiceComponentType;

import com.calveria.ab.common.ui.messages.AatUIMessages;
import com.calveria.ab.common20.ui.treeitems.AbstractItem;
import com.calveria.ab.common20.ui.treeitems.UiUtil;
import com.calveria.ab.common20.utils.ARPackageUtil;
import com.calveria.ab.common20.utils.IdentifiableUtil20;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class ARPackageAtomicComponentsCategory extends AbstractItem {

	@Override
	public Collection<?> getChildren(Object aRPackageObject) {
		// The cast assumes the node value is an ARPackage; any other object fails here with a
		// ClassCastException.
		ARPackage aRPackage = (ARPackage) aRPackageObject;
		return ARPackageUtil.getElementsForType(aRPackage,
				AtomicSoftwareComponentType.class);
	}

	@Override
	public List<IAction> getActions(Object aRPackageObject) {
		// Each second argument matches the name of a public create method below, and each of those
		// methods takes the selected ARPackage, so renaming a method means changing its string
		// here too.
		return Arrays.asList(action(

				AatUIMessages.createComponentType_AtomicSoftware,
				"createAtomicSoftwareComponentType"),
				action(

				AatUIMessages.createComponentType_SensorActuatorSoftware,
						"createSensorActuatorSoftwareComponentType"), action(

				AatUIMessages.createComponentType_Service,
						"createServiceComponentType"));
	}


	public AtomicSoftwareComponentType createAtomicSoftwareComponentType(
			ARPackage arPackage) throws OperationCanceledException {
		return createComponentType(arPackage, ComponentsFactory.eINSTANCE
				.createAtomicSoftwareComponentType(),
				AatUIMessages.createComponentType_AtomicSoftware);
	}

	public SensorActuatorSoftwareComponentType createSensorActuatorSoftwareComponentType(
			ARPackage arPackage) throws OperationCanceledException {
		return createComponentType(arPackage, ComponentsFactory.eINSTANCE
				.createSensorActuatorSoftwareComponentType(),
				AatUIMessages.createComponentType_SensorActuatorSoftware);
	}

	public ServiceComponentType createServiceComponentType(
			ARPackage arPackage) throws OperationCanceledException {
		return createComponentType(arPackage, ComponentsFactory.eINSTANCE
				.createServiceComponentType(),
				AatUIMessages.createComponentType_Service);
	}

	/**
	 * Names the given new component type from a dialog with the given title and adds it to the
	 * package.
	 */
	private <T extends ComponentType> T createComponentType(ARPackage arPackage,
			final T component, String title) throws OperationCanceledException {

		// fields
		TextField fShortName = UiUtil
				.createShortNameTextField(component.getShortName(),
						IdentifiableUtil20.getIdentifiables(arPackage));

		// The short-name field starts from the component's factory-default short name and is given
		// the package's existing identifiables; a cancelled dialog leaves by exception before any
		// of the steps below.
		openDialog(CREATE_DLG, title, fShortName);

		// dialog accepted so let's set the data to our result object
		component.setShortName(fShortName.getValue());

		// Runs after setShortName, so identifier computation sees the name the user entered rather
		// than the factory default.
		IdentifiableUtil20.computeIdentifiers(component);
		// Adding to the package's element list is what makes the component appear among this
		// category's children through getChildren.
		arPackage.getElements().add(component);

		// ensure result object is visible in explorer
		showObjectsInView(Collections.singleton(component));
		// Returns the same instance it was given, typed as the caller's concrete subtype through
		// T, so each public create method can return its own type without a cast.
		return component;
	}

}
