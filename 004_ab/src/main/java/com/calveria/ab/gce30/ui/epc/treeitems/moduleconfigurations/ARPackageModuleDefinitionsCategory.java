/*
 * Lists a package's module definitions for the tree, leaving out any whose getRefinedModuleDef is
 * set. It also offers one action that creates a new ModuleDef. The object is built through the EMF
 * factory before the dialog opens, so its default short name can seed the field together with the
 * package's existing identifiables. Afterwards the entered name is applied, identifiers are
 * computed, and the definition is appended to the package and shown.
 */
package com.calveria.ab.gce30.ui.epc.treeitems.moduleconfigurations;

import autosar3x.ecucparameterdef.EcucparameterdefFactory;
import autosar3x.ecucparameterdef.ModuleDef;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.ab.gce.ui.messages.GceUIMessages;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.jface.action.IAction;

public class ARPackageModuleDefinitionsCategory extends AbstractItem {

	@Override
	public Collection<?> getChildren(final Object aRPackageObject) {
		List<ModuleDef> result = new ArrayList<ModuleDef>();
		if (aRPackageObject instanceof ARPackage) {
			ARPackage arPackage = (ARPackage) aRPackageObject;
			List<ModuleDef> moduleDefs = ARPackageUtil.getElementsForType(arPackage, ModuleDef.class);
			for (ModuleDef moduleDef : moduleDefs) {
				// Only definitions that refine no other module definition are listed.
				if (moduleDef.getRefinedModuleDef() == null) {
					result.add(moduleDef);
				}
			}
			return result;
		}
		// Non-package input returns an empty list, and the prepared result list goes unused.
		return Collections.emptyList();
	}

	@Override
	public List<IAction> getActions(final Object aRPackageObject) {
		return Arrays.asList(action(GceUIMessages.createModuleDef, "createModuleDefinition"));
	}

	public void createModuleDefinition(final ARPackage currentARPackage) {
		ModuleDef newModuleDef = EcucparameterdefFactory.eINSTANCE.createModuleDef();
		TextField fShortName = UiUtil.createShortNameTextField(newModuleDef.getShortName(), IdentifiableUtil30.getIdentifiables(currentARPackage));
		openDialog(CREATE_DLG, GceUIMessages.createModuleDef, fShortName);
		newModuleDef.setShortName(fShortName.getValue());
		// computeIdentifiers runs after the short name is set, so it sees the entered name, and it
		// runs before the element joins the package.
		IdentifiableUtil30.computeIdentifiers(newModuleDef);
		currentARPackage.getElements().add(newModuleDef);
		showObjectsInView(Collections.<Object> singleton(newModuleDef));
	}
}
