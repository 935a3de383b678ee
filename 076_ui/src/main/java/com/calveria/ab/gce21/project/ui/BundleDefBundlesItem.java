/*
 * Shows a BundleDef in the tree with its short name as the text, and its module definitions
 * followed by its sub bundles as the children. Three menu actions work on the selected bundle:
 * creating a named sub bundle through a dialog, adding module definitions, and removing them.
 * Adding and removing change two lists together: the bundle's own module list and the module list
 * of the EcuParameterDefinition that contains the bundle. Both actions find that definition by
 * walking up the containment chain, and they do nothing when the bundle has no such ancestor.
 */
package com.calveria.ab.gce21.project.ui;

import autosar21.ecucparameterdef.EcuParameterDefinition;
import autosar21.ecucparameterdef.EcucparameterdefFactory;
import autosar21.ecucparameterdef.ModuleDef;
import autosar21.extensions.bswbundle.BswBundleFactory;
import autosar21.extensions.bswbundle.BundleDef;
import autosar21.genericstructure.infrastructure.autosar.AutosarPackage;

import com.calveria.ab.common21.ui.treeitems.Ops;
import com.calveria.ab.common21.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.ab.compatibility.EObjectUtil;
import com.calveria.ab.gce.ui.messages.GceUIMessages;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.action.IAction;

/**
 * Item for displaying the bundle definitions of a project 
 */
@Tree(
		parents={"default"},
		extendedClasses = BundleDef.class
)
public class BundleDefBundlesItem extends AbstractItem {
	/** Id of this item **/
	public static final String ID = "com.calveria.ab.gce21.ui.epd.treeitems.bundledefinitions.BundleDefBundlesItem";
	
	@Override
	public String getText(Object bundleDefObject) {
		if (bundleDefObject instanceof BundleDef) {
			BundleDef bundleDef = (BundleDef) bundleDefObject;
			return bundleDef.getShortName();
		} else {
			// Any object that is not a BundleDef gets the fixed label "none" instead of null.
			return "none";
		}	
	}

	public Collection<?> getChildren(Object bundleObject) {
		if (bundleObject instanceof BundleDef) {
			List<EObject> result = new ArrayList<EObject>();
			
			//Module definitions and sub bundles
			BundleDef bundle = (BundleDef) bundleObject;
			// Module definitions are added before sub bundles, so they always come first among the
			// children.
			result.addAll(bundle.getModuleDefs());
			result.addAll(bundle.getSubBundles());
			
			return result; 
		} else {
			// Input that is not a bundle yields an empty collection, so the tree shows no
			// children.
			return Collections.emptyList();
		}
	}

	@Override
	protected boolean isReadOnlyResource(Resource resource) {
		// Always returns false, so every resource holding a bundle is treated as editable.
		return false;
	}

	@SuppressWarnings("unchecked")
	public List<IAction> getActions(Object ecuParameterDefinitionObject) {
		// Each second argument matches the name of a public method below that takes the selected
		// BundleDef.
		return Arrays.asList(
				action(GceUIMessages.createSubBundle, "createSubBundle"),
				action(GceUIMessages.addModuleDefs, "addModuleDefinitions"),
				action(GceUIMessages.removeModuleDefs, "removeModuleDefinitions")
		);
	}

	public void createSubBundle(BundleDef currentBundleDef) {
		// The new bundle starts detached and is attached to the current bundle only after the
		// dialog and the identifier step.
		BundleDef newBundleDef = BswBundleFactory.eINSTANCE.createBundleDef();
		// The field gets the new bundle's initial short name together with the identifiables found
		// under the current bundle.
		TextField fShortName = UiUtil.createShortNameTextField(newBundleDef.getShortName(), 
				IdentifiableUtil21.getIdentifiables(currentBundleDef));
		ShortNameCompositeField shortNameAndPackageFields = 
				new ShortNameCompositeField(newBundleDef, currentBundleDef, fShortName, this);
		openDialog(CREATE_DLG, 
				GceUIMessages.createSubBundle, new IField[]{shortNameAndPackageFields});
		newBundleDef.setShortName(shortNameAndPackageFields.getValue());
		
		// Identifiers are computed on the named bundle before it joins the sub bundle list.
		IdentifiableUtil21.computeIdentifiers(newBundleDef);
		currentBundleDef.getSubBundles().add(newBundleDef);
		showObjectsInView(Collections.singleton(newBundleDef));
	}

	public void addModuleDefinitions(BundleDef currentBundleDef) {
		// This is null when no ancestor of the bundle is an EcuParameterDefinition, and then the
		// method does nothing.
		EcuParameterDefinition currentEcuParameterDefinition = 
				getEcuParameterDefinition(currentBundleDef); 
		
		if (currentEcuParameterDefinition != null) {
			//This can be either local or from other packages
			List<ModuleDef> list = 
					EObjectUtil.getAllInstancesOf(currentEcuParameterDefinition, ModuleDef.class);
						
			//Filter out refined module definitions from the list
			for (ModuleDef moduleDef : new ArrayList<ModuleDef>(list)) {
				if (moduleDef.getRefinedModuleDef() != null) {
					list.remove(moduleDef);
				}
			}
			
			//Filter out all already included module definitions from the list
			list.removeAll(currentEcuParameterDefinition.getModules());
			
			//Let the user choose the module definitions to add
			EReference eRef = AutosarPackage.eINSTANCE.getARPackage_Elements();
			// A fresh, unattached ModuleDef is passed to the chooser together with the
			// definition's package and the package elements reference.
			ModuleDef newModuleDef = EcucparameterdefFactory.eINSTANCE.createModuleDef();
			list = Ops.inputFromMultiList(
					Ops.sort(list), 
					"Modules",
					currentEcuParameterDefinition.getARPackage(), 
					eRef, 
					newModuleDef);

			// An empty choice skips both the model update and the refresh.
			if (!list.isEmpty()) {
				//Update the model
				currentEcuParameterDefinition.getModules().addAll(list);
				// The same chosen modules go into the definition's module list and the bundle's
				// list, which keeps the two in step.
				currentBundleDef.getModuleDefs().addAll(list);
				//Perform a refresh
				refreshContainer(currentEcuParameterDefinition);
			}	
		}
	}

	public void removeModuleDefinitions(BundleDef currentBundleDef) {
		EcuParameterDefinition currentEcuParameterDefinition = 
				getEcuParameterDefinition(currentBundleDef); 
		
		if (currentEcuParameterDefinition != null) {
			// The choices are limited to the bundle's own module definitions.
			List<ModuleDef> list = Ops.INPUTFROMMULTLISTP(
					currentBundleDef.getModuleDefs(), 
					"Modules");

			for (ModuleDef moduleDef : Ops.sort(list)) {
				//Update the model
				currentEcuParameterDefinition.getModules().remove(moduleDef);
				currentBundleDef.getModuleDefs().remove(moduleDef);
			}
			
			//Perform a refresh
			refreshContainer(currentEcuParameterDefinition);
		}
	}

	private EcuParameterDefinition getEcuParameterDefinition(BundleDef bundleDef) {
		EObject holder = bundleDef;
		// Walks up the containment chain until an EcuParameterDefinition is reached. The result is
		// null if no ancestor is one.
		while (holder != null && !(holder instanceof EcuParameterDefinition)) {
			holder = holder.eContainer();
		}
		// The cast cannot fail, because the loop stops only on null or on an
		// EcuParameterDefinition.
		return (EcuParameterDefinition) holder;
	}

	@Override
	public String getImageName(Object element) {
		// Every element gets the same icon path, whatever its state.
		return "/icons/full/obj16/BundleDef.gif";
	}
}
