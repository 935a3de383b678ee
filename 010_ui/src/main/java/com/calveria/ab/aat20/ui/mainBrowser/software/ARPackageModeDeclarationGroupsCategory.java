/*
 * Lists the mode declaration groups held in a package and offers one action that creates a new
 * group. The creation asks for a short name in a dialog, computes identifiers, adds the group to
 * the package and reveals it in the view.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import autosar20.genericstructure.infrastructure.ARPackage;
import autosar20.swcomponent.modedeclaration.ModeDeclarationGroup;
import autosar20.swcomponent.modedeclaration.ModedeclarationFactory;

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

public class ARPackageModeDeclarationGroupsCategory extends AbstractItem {

	@Override
	public Collection<?> getChildren(Object aRPackageObject) {
		ARPackage aRPackage = (ARPackage) aRPackageObject;
		return ARPackageUtil.getElementsForType(aRPackage,
				ModeDeclarationGroup.class);
	}

	@Override
	public List<IAction> getActions(Object aRPackageObject) {
		return Arrays.asList(action("Create Mode Declaration Group",
				"createModeDeclarationGroup"));
	}

	public void createModeDeclarationGroup(final ARPackage currentARPackage)
			throws OperationCanceledException {

		final ModeDeclarationGroup newModeDeclarationGroup = ModedeclarationFactory.eINSTANCE
				.createModeDeclarationGroup();

		// The field starts from the new group's factory-default short name and is given the
		// package's existing identifiables.
		final TextField fShortName = UiUtil.createShortNameTextField(
				newModeDeclarationGroup.getShortName(),
				IdentifiableUtil20.getIdentifiables(currentARPackage));
		// If the dialog throws OperationCanceledException, nothing below runs and the package is
		// unchanged.
		openDialog(CREATE_DLG, "Create Mode Declaration Group", fShortName);

		newModeDeclarationGroup.setShortName(fShortName.getValue());
		// Computed after the name is set and before the group is added to the package.
		IdentifiableUtil20.computeIdentifiers(newModeDeclarationGroup);

		currentARPackage.getElements().add(newModeDeclarationGroup);

		showObjectsInView(Collections.singleton(newModeDeclarationGroup));
	}

}
