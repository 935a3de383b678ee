/*
 * Supplies a tree category under an AUTOSAR package node that lists the package's
 * EcuParameterDefinition elements and offers one action to create a new one. The action first
 * resolves a target package: either the ARPackage it was invoked on or, for a project, the package
 * returned by getPackageFromProject. It then opens a short-name dialog, computes identifiers, adds
 * the element to that package and reveals it in the view.
 */
package com.calveria.ab.gce21.project.ui;

import autosar21.ecucparameterdef.EcuParameterDefinition;
import autosar21.ecucparameterdef.EcucparameterdefFactory;
import autosar21.genericstructure.infrastructure.autosar.ARPackage;

import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.ab.gce.ui.messages.GceUIMessages;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.action.IAction;

/**
 * Registered under the package-list item with priority 100, while the module-definitions category
 * registers under the same parent with 200.
 */
@Tree(parents = { "com.calveria.ab.gce21.ui.bundledef.treeitems.ARPackagePaquetagesItem" }, priority = 100)
public class ARPackageECUParameterDefinitionsCategory extends AutosarCategory {

	public static final String ID = "com.calveria.ab.gce21.ui.epd.treeitems.ecuparameterdefinitions.ARPackageECUParameterDefinitionsCategory";

	@Override
	public Collection<?> doGetChildren(Object aRPackageObject) {

		// Read-only resources, as decided by isReadOnlyResource, yield the package's
		// EcuParameterDefinition elements just as editable resources do, so both kinds are listed.
		if (aRPackageObject instanceof EObject && isReadOnlyResource(((EObject) aRPackageObject).eResource())) {
			return ARPackageUtil.getElementsForType((ARPackage) aRPackageObject, EcuParameterDefinition.class);
		}

		return ARPackageUtil.getElementsForType((ARPackage) aRPackageObject, EcuParameterDefinition.class);

	}

	public List<IAction> getActions(Object aRPackageObject) {
		return Arrays.asList(action(GceUIMessages.createEcuParamDef, "createECUParameterDefinition"));
	}

	// Invoked by name through the action built in getActions. Arguments other than ARPackage or
	// IProject do nothing, and a project whose package cannot be resolved creates nothing.
	public void createECUParameterDefinition(Object object) throws OperationCanceledException {
		if (object instanceof ARPackage) {
			doCreateECUParameterDefinition((ARPackage) object);
		} else if (object instanceof IProject) {
			ARPackage projectPackage = getPackageFromProject();
			if (projectPackage != null) {
				doCreateECUParameterDefinition(projectPackage);
			}

		}
	}

	public void doCreateECUParameterDefinition(ARPackage currentARPackage) {

		EcuParameterDefinition newEcuParameterDefinition = EcucparameterdefFactory.eINSTANCE.createEcuParameterDefinition();

		// The field is seeded with the new element's current short name and is handed the
		// package's existing identifiables alongside it.
		TextField fShortName = UiUtil.createShortNameTextField(newEcuParameterDefinition.getShortName(), IdentifiableUtil21.getIdentifiables(currentARPackage));

		openDialog(CREATE_DLG, GceUIMessages.createEcuParamDef, new IField[] { fShortName });

		// The dialog's value becomes the short name only once openDialog has returned.
		newEcuParameterDefinition.setShortName(fShortName.getValue());

		// Runs after the short name is set and before the element is attached to the package.
		IdentifiableUtil21.computeIdentifiers(newEcuParameterDefinition);

		// Adding to the package's elements is what places the new definition in the model; only
		// then is it revealed in the view.
		currentARPackage.getElements().add(newEcuParameterDefinition);

		showObjectsInView(Collections.singleton(newEcuParameterDefinition));

	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		return "ECU Parameter Definitions";
	}

}
