/*
 * Provides the tree category that lists an ARPackage's module definitions which do not refine
 * another definition, and the action that creates a new ModuleDef. Creation resolves a package
 * from the ARPackage it was invoked on or from the project. It then opens a dialog with a
 * composite short-name-and-package field, sets the chosen name and computes identifiers. The
 * element is attached to the current package only when the dialog left it without a package.
 */
package com.calveria.ab.gce21.project.ui;

import autosar21.ecucparameterdef.EcucparameterdefFactory;
import autosar21.ecucparameterdef.ModuleDef;
import autosar21.genericstructure.infrastructure.autosar.ARPackage;

import com.calveria.ab.common21.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.ab.gce.ui.messages.GceUIMessages;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

@Tree(parents = { "com.calveria.ab.gce21.ui.bundledef.treeitems.ARPackagePaquetagesItem" }, priority = 200)
public class ARPackageModuleDefinitionsCategory extends AutosarCategory {

	public static final String ID = "com.calveria.ab.gce21.ui.epd.treeitems.bundledefinitions.ARPackageModuleDefinitionsCategory";

	@Override
	public Collection<?> doGetChildren(Object aRPackageObject) {

		// Only ModuleDefs whose refined module definition is null are kept. For example, a package
		// holding a base definition and one that refines it yields a single child, the base.
		List<ModuleDef> result = new ArrayList<ModuleDef>();

		if (aRPackageObject instanceof ARPackage) {

			ARPackage arPackage = (ARPackage) aRPackageObject;

			List<ModuleDef> moduleDefs = ARPackageUtil.getElementsForType(arPackage, ModuleDef.class);

			for (ModuleDef moduleDef : moduleDefs) {
				if (moduleDef.getRefinedModuleDef() == null) {
					result.add(moduleDef);
				}
			}

			return result;
		}

		// Arguments that are not packages yield an empty raw list.
		return Collections.EMPTY_LIST;
	}

	public List<IAction> getActions(Object aRPackageObject) {
		return Arrays.asList(action(GceUIMessages.createModuleDef, "createModuleDefinition"));
	}

	// Invoked by name from the action. An IProject argument falls back to getPackageFromProject,
	// and nothing is created when that returns null.
	public void createModuleDefinition(Object object) throws OperationCanceledException {
		if (object instanceof ARPackage) {
			doCreateModuleDefinition((ARPackage) object);
		} else if (object instanceof IProject) {
			ARPackage arPackage = getPackageFromProject();
			if (arPackage != null) {
				doCreateModuleDefinition(arPackage);
			}
		}
	}

	public void doCreateModuleDefinition(ARPackage currentARPackage) {

		ModuleDef newModuleDef = EcucparameterdefFactory.eINSTANCE.createModuleDef();

		TextField fShortName = UiUtil.createShortNameTextField(newModuleDef.getShortName(), IdentifiableUtil21.getIdentifiables(currentARPackage));

		// The composite wraps the short-name field together with the new element, the current
		// package and this item, which lets the dialog place the element in a package as well as
		// name it.
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newModuleDef, currentARPackage, fShortName, this);

		openDialog(CREATE_DLG, GceUIMessages.createModuleDef, new IField[] { shortNameAndPackageFields });

		// The name is read from the composite field rather than directly from fShortName.
		newModuleDef.setShortName(shortNameAndPackageFields.getValue());

		IdentifiableUtil21.computeIdentifiers(newModuleDef);

		// The element is attached to currentARPackage, when no package was chosen in the dialog,
		// only after the dialog and identifier computation.
		if (newModuleDef.getARPackage() == null) {
			currentARPackage.getElements().add(newModuleDef);
		}

		showObjectsInView(Collections.singleton(newModuleDef));
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		return "Module Definitions";
	}
}
