/*
 * Shows a mode declaration group in the tree by its short name, lists its mode declarations as
 * children and offers an action to create another. The creation method builds the declaration and
 * asks for a short name built against the identifiables of the group's package. It then computes
 * identifiers and appends the declaration to the list getChildren returns.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.swcomponent.modedeclaration.ModeDeclaration;
import autosar21.swcomponent.modedeclaration.ModeDeclarationGroup;
import autosar21.swcomponent.modedeclaration.ModedeclarationFactory;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class ModeDeclarationGroupModeDeclarationGroupsItem extends AbstractItem {
	public String getText(final Object object) {
		// Casts without a check, so the item expects only ModeDeclarationGroup objects.
		return ((ModeDeclarationGroup) object).getShortName();
	}


	public Collection<?> getChildren(final Object modeDeclarationGroupObject) {
		final ModeDeclarationGroup modeDeclarationGroup = (ModeDeclarationGroup) modeDeclarationGroupObject;
		return modeDeclarationGroup.getModeDeclarations();
	}


	public List<IAction> getActions(final Object modeDeclarationGroupObject) {
		return Arrays.asList(action("Create Mode Declaration", "createModeDeclaration"));
	}


	public void createModeDeclaration(final ModeDeclarationGroup currentModeDeclarationGroup)
			throws OperationCanceledException {
		final ModeDeclaration newModeDeclaration = ModedeclarationFactory.eINSTANCE.createModeDeclaration();
		// The name field gets the identifiables of the group's AR package, not those of the group
		// itself.
		final TextField fShortName = UiUtil.createShortNameTextField(newModeDeclaration.getShortName(),
				IdentifiableUtil21.getIdentifiables(currentModeDeclarationGroup.getARPackage()));
		openDialog(CREATE_DLG, "Create Mode Declaration", new IField[] { fShortName });
		newModeDeclaration.setShortName(fShortName.getValue());
		IdentifiableUtil21.computeIdentifiers(newModeDeclaration);
		// Added without a showObjectsInView call, so the view is not asked to reveal it.
		currentModeDeclarationGroup.getModeDeclarations().add(newModeDeclaration);
	}
}
