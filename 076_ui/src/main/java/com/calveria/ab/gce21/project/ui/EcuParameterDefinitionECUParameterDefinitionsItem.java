/*
 * Presents an ECU parameter definition in the tree. Its children are the module definitions, plus
 * any bundle definitions from the bundle extension that BswBundleDefManager keeps for it. Actions
 * create a bundle definition, add module definitions and remove module definitions. Adding
 * collects ModuleDef instances through EObjectUtil, keeps only unrefined ones not yet listed, and
 * appends the user's selection. Creating a bundle asks for a short name, links the new bundle to
 * this definition and registers it as the definition's extension through the manager.
 */
package com.calveria.ab.gce21.project.ui;

import autosar21.ecucparameterdef.EcuParameterDefinition;
import autosar21.ecucparameterdef.EcucparameterdefFactory;
import autosar21.ecucparameterdef.ModuleDef;
import autosar21.extensions.bswbundle.BswBundleFactory;
import autosar21.extensions.bswbundle.BundleDef;
import autosar21.extensions.bswbundle.BundlePackage;
import autosar21.genericstructure.infrastructure.autosar.AutosarPackage;

import com.calveria.ab.common21.ui.treeitems.Ops;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.ab.gce.ui.messages.GceUIMessages;
import com.calveria.ab.gce21.ui.bundlemanager.BswBundleDefManager;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.artop.ecl.emf.util.EObjectUtil;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.jface.action.IAction;

@Tree(parents = {"default"}, extendedClasses = EcuParameterDefinition.class)
public class EcuParameterDefinitionECUParameterDefinitionsItem extends
											AbstractItem {
	public static final String ID = "com.calveria.ab.gce21.ui.epd.treeitems.ecuparameterdefinitions.EcuParameterDefinitionECUParameterDefinitionsItem";

	/**
	 * Recomputes the List<ModuleDef> without the elements which are
	 * in the Bundle extension, then adds the set of Bundle
	 * definitions */
	public Collection<?> getChildren(Object ecuParameterDefinitionObject) {
		// Any object that is not an EcuParameterDefinition yields an empty list rather than
		// failing the cast.
		if (!(ecuParameterDefinitionObject instanceof EcuParameterDefinition)) {
			return Collections.EMPTY_LIST;
		}
		EcuParameterDefinition ecuParameterDefinition = (EcuParameterDefinition) ecuParameterDefinitionObject;
		BundlePackage bundlePackage = BswBundleDefManager.INSTANCE
				.getExtension(ecuParameterDefinition);
		// With no bundle extension, the definition's module list itself is returned.
		if (bundlePackage == null) {
			return ecuParameterDefinition.getModules();
		} else {
			List<EObject> result = new ArrayList<EObject>();
			List<ModuleDef> allModules = new ArrayList<ModuleDef>(
					ecuParameterDefinition.getModules());
			List<BundleDef> allBundles = BswBundleDefManager.INSTANCE
					.getBundleDefinitions(bundlePackage);
			for (BundleDef bundleDef : allBundles) {
				// Modules claimed by any bundle are hidden, so each shows once, under its bundle.
				// Example: modules A, B and C with bundle X holding B give the children A, C, X.
				allModules.removeAll(bundleDef.getModuleDefs());
			}
			result.addAll(allModules);
			// The bundles listed are taken from bundlePackage.getBundleDefs(), while the module
			// filtering above uses the manager's getBundleDefinitions.
			result.addAll(bundlePackage.getBundleDefs());
			return result;
		}
	}

	@Override
	public String getText(Object ecuParameterDefinitionObject) {
		EcuParameterDefinition ecuParameterDefinition = (EcuParameterDefinition) ecuParameterDefinitionObject;
		return ecuParameterDefinition.getShortName();
	}

	public List<IAction> getActions(Object ecuParameterDefinitionObject) {
		return Arrays.asList(action(GceUIMessages.createBundleDef,
				"createBundleDef"), action(GceUIMessages.addModuleDefs,
				"addModuleDefinitions"), action(GceUIMessages.removeModuleDefs,
				"removeModuleDefinitions"));
	}

	@SuppressWarnings("unchecked")
	public void addModuleDefinitions(
			EcuParameterDefinition currentEcuParameterDefinition) {
		List<ModuleDef> moduleDefs = EObjectUtil.getAllInstancesOf(
				currentEcuParameterDefinition, ModuleDef.class, true);

		// skip refined module definitions
		for (ModuleDef moduleDef : new ArrayList<ModuleDef>(moduleDefs)) {
			if (moduleDef.getRefinedModuleDef() != null) {
				moduleDefs.remove(moduleDef);
			}
		}
		moduleDefs.removeAll(currentEcuParameterDefinition.getModules());
		EReference eRef = AutosarPackage.eINSTANCE.getARPackage_Elements();
		ModuleDef newModuleDef = EcucparameterdefFactory.eINSTANCE
				.createModuleDef();
		// Besides the sorted candidates, the selection call is given the definition's package, the
		// ARPackage elements reference and a fresh ModuleDef.
		moduleDefs = Ops.inputFromMultiList(Ops.sort(moduleDefs),
				"Modules", currentEcuParameterDefinition.getARPackage(),
				eRef, newModuleDef);
		// An empty selection returns early, leaving the module list and the view untouched.
		if (moduleDefs.isEmpty()) {
			return;
		}
		currentEcuParameterDefinition.getModules().addAll(moduleDefs);
		refreshContainer(currentEcuParameterDefinition);
	}

	// Removes each user-picked module definition from the list, in sorted order.
	public void removeModuleDefinitions(
			EcuParameterDefinition currentEcuParameterDefinition) {
		for (ModuleDef md : Ops.sort(Ops
				.INPUTFROMMULTLISTP(currentEcuParameterDefinition.getModules(),
						"Modules"))) {
			currentEcuParameterDefinition.getModules().remove(md);
		}
	}

	// The short-name field is built from the bundle package found for this definition. The name is
	// applied and identifiers are computed before the bundle is linked to the definition and
	// registered through setExtension. The node is refreshed at the end so the new bundle shows
	// among the children.
	public void createBundleDef(
			EcuParameterDefinition currentEcuParameterDefinition) {
		BundleDef newBundleDef =
				BswBundleFactory.eINSTANCE.createBundleDef();
		BundlePackage bundlePackage = BswBundleDefManager.INSTANCE
				.getExtension(currentEcuParameterDefinition);
		// popup the rest of the stuff
		TextField fShortname = UiUtil.createShortNameTextField(bundlePackage);
		openDialog(CREATE_DLG, GceUIMessages.createBundleDef,
				new IField[]{fShortname});
		newBundleDef.setShortName(fShortname.getValue());
		IdentifiableUtil21.computeIdentifiers(newBundleDef);

		// set the parameterdefinition ref
		// plus the package extension
		newBundleDef.setEcuParameterDefinition(currentEcuParameterDefinition);
		BswBundleDefManager.INSTANCE
				.setExtension(currentEcuParameterDefinition, newBundleDef);

		refreshContainer(currentEcuParameterDefinition);
	}

	@Override
	public String getImageName(Object element) {
		return "full/obj16/transparent";
	}
}
