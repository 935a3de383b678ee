package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.system.fibex.fibexcore.coretopology.EcuInstance;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

/**
 * Category component for the EcuInstance elements of an ARPackage
 * displayed in the tree browser.
 */
public class ARPackageTopologyEcuInstanceCategory extends AbstractItem {

	/**
	 * Children are every EcuInstance collected from the package by ARPackageUtil; the object must
	 * be an ARPackage or the cast fails.
	 */
	public Collection<?> getChildren(Object object) {
		ARPackage arPackage = (ARPackage) object;
		return ARPackageUtil.getAllElementsIn(arPackage, EcuInstance.class);
	}

	/**
	 * Gives the list of the specific actions that can be executed on an ARPackage
	 * containing EcuInstance.
	 * 
	 * @param aUTOSARObject an ARPackage containing EcuInstance
	 */
	@Override
	public List<IAction> getActions(Object aUTOSARObject) {
		return Arrays.asList(
			action("Create Ecu Instance", "createEcuInstance"));
	}

	/**
	 * Asks for a short name, then adds a new EcuInstance to the package. An exception thrown by
	 * the dialog leaves the method before the add, so the package stays unchanged.
	 */
	public void createEcuInstance(ARPackage current) throws OperationCanceledException {
		EcuInstance newEcuInstance =
				Autosar3xFactory.eINSTANCE.createEcuInstance();

		// The field starts with the factory's default short name and is given the identifiables
		// already in the package.
		TextField fShortName =
				UiUtil.createShortNameTextField(
						newEcuInstance.getShortName(),
						IdentifiableUtil30.getIdentifiables(current));

		openDialog(
				CREATE_DLG,
				"Create Ecu Instance",
				new IField[] { fShortName });

		newEcuInstance.setShortName(fShortName.getValue());
		// Runs only after setShortName, so it sees the name the user chose rather than the
		// default.
		IdentifiableUtil30.computeIdentifiers(newEcuInstance);

		// Add the new Ecu instance to the given ARPackage
		current.getElements().add(newEcuInstance);

		showObjectsInView(Collections.singleton(newEcuInstance));
	}
}
