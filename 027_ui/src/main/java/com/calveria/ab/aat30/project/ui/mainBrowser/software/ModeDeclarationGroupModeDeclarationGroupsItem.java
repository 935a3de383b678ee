/*
 * Tree item for a ModeDeclarationGroup that shows the group's short name as its label and the
 * group's mode declarations as its children. It offers one context action, whose method string
 * matches the public method createModeDeclaration. That method builds a new declaration through a
 * dialog and appends it to the same list getChildren returns. The new node therefore appears under
 * the group it was created in.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.modedeclaration.ModeDeclaration;
import autosar3x.swcomponent.modedeclaration.ModeDeclarationGroup;
import autosar3x.swcomponent.modedeclaration.ModedeclarationFactory;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

@Tree(parents = "default", extendedClasses = ModeDeclarationGroup.class)
public class ModeDeclarationGroupModeDeclarationGroupsItem extends AbstractItem {

	/** Tree id */
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.ModeDeclarationGroupModeDeclarationGroupsItem";

	@Override
	public String getText(Object object) {
		return ((ModeDeclarationGroup) object).getShortName();
	}

	public Collection<?> getChildren(Object modeDeclarationGroupObject) {
		ModeDeclarationGroup modeDeclarationGroup = (ModeDeclarationGroup) modeDeclarationGroupObject;
		// The list returned here is the same one createModeDeclaration appends to.
		return modeDeclarationGroup.getModeDeclarations();
	}

	@Override
	public List<IAction> getActions(Object modeDeclarationGroupObject) {
		return Arrays.asList(action("Create Mode Declaration", "createModeDeclaration"));
	}

	/**
	 * Create a new Mode Declaration
	 */
	public void createModeDeclaration(ModeDeclarationGroup currentModeDeclarationGroup) throws OperationCanceledException {
		// Create ModeDeclaration and associated identifier
		ModeDeclaration newModeDeclaration = ModedeclarationFactory.eINSTANCE.createModeDeclaration();
		// The name field starts from the new declaration's current short name and is given the
		// identifiables already held by the group.
		TextField fShortName = UiUtil.createShortNameTextField(newModeDeclaration.getShortName(),
																IdentifiableUtil30.getIdentifiables(currentModeDeclarationGroup));
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newModeDeclaration,
																						currentModeDeclarationGroup,
																						fShortName, this);
		// If openDialog throws, none of the steps below run, so the group is left without a new
		// declaration.
		openDialog(CREATE_DLG, "Create Mode Declaration", new IField[] { shortNameAndPackageFields });
		newModeDeclaration.setShortName(shortNameAndPackageFields.getValue());
		// Runs after the final short name is set and before the declaration is added to the group.
		IdentifiableUtil30.computeIdentifiers(newModeDeclaration);
		currentModeDeclarationGroup.getModeDeclarations().add(newModeDeclaration);
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/ModeDeclarationGroup.gif";
	}

}
