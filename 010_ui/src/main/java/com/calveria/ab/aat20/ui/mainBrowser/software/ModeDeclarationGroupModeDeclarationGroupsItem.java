/*
 * Backs the tree node of a mode declaration group, labelled by its short name, whose children are
 * its mode declarations. Its single action opens a dialog for a short name and appends a new mode
 * declaration to the group.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import autosar20.swcomponent.modedeclaration.ModeDeclaration;
import autosar20.swcomponent.modedeclaration.ModeDeclarationGroup;
import autosar20.swcomponent.modedeclaration.ModedeclarationFactory;

import com.calveria.ab.common20.ui.treeitems.AbstractItem;
import com.calveria.ab.common20.ui.treeitems.UiUtil;
import com.calveria.ab.common20.utils.IdentifiableUtil20;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class ModeDeclarationGroupModeDeclarationGroupsItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		// Casts without checking, so any object that is not a ModeDeclarationGroup raises
		// ClassCastException.
		return ((ModeDeclarationGroup) object).getShortName();
	}

	@Override
	public Collection<?> getChildren(Object modeDeclarationGroupObject) {
		ModeDeclarationGroup modeDeclarationGroup = (ModeDeclarationGroup) modeDeclarationGroupObject;
		return modeDeclarationGroup.getModeDeclarations();
	}

	@Override
	public List<IAction> getActions(Object modeDeclarationGroupObject) {
		return Arrays.asList(new IAction[] { action("Create Mode Declaration", "createModeDeclaration") });
	}

	public void createModeDeclaration(ModeDeclarationGroup currentModeDeclarationGroup) throws OperationCanceledException {
		ModeDeclaration newModeDeclaration = ModedeclarationFactory.eINSTANCE.createModeDeclaration();
		// Uniqueness is checked against the identifiables of the group's whole package, not only
		// the group's own declarations.
		TextField fShortName = UiUtil.createShortNameTextField(newModeDeclaration.getShortName(),
				IdentifiableUtil20.getIdentifiables(currentModeDeclarationGroup.getARPackage()));

		openDialog(CREATE_DLG, "Create Mode Declaration", new IField[] { fShortName });
		newModeDeclaration.setShortName(fShortName.getValue());
		IdentifiableUtil20.computeIdentifiers(newModeDeclaration);

		// The declaration is added only after the dialog returns and its identifiers are computed.
		currentModeDeclarationGroup.getModeDeclarations().add(newModeDeclaration);
	}
}
