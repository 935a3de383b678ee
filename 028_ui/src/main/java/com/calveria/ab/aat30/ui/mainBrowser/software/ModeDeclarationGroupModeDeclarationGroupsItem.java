/*
 * Builds the tree node for a ModeDeclarationGroup: it is labeled with the group's short name and
 * lists its mode declarations as children. Its single action creates a new ModeDeclaration. The
 * user names the declaration in a dialog, its identifiers are computed, and it is appended to the
 * group.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.swcomponent.modedeclaration.ModeDeclaration;
import autosar3x.swcomponent.modedeclaration.ModeDeclarationGroup;
import autosar3x.swcomponent.modedeclaration.ModedeclarationFactory;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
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
    return ((ModeDeclarationGroup) object).getShortName();
  }

  public Collection<?> getChildren(Object object) {
    ModeDeclarationGroup modeDeclarationGroup = (ModeDeclarationGroup) object;
    return modeDeclarationGroup.getModeDeclarations();
  }

  @Override
  public List<IAction> getActions(Object object) {
    return Arrays.asList(new IAction[] { action("Create Mode Declaration", "createModeDeclaration") });
  }

  public void createModeDeclaration(ModeDeclarationGroup currentModeDeclarationGroup) throws OperationCanceledException {

    ModeDeclaration newModeDeclaration = ModedeclarationFactory.eINSTANCE.createModeDeclaration();

    // Name checking uses the identifiables of the group's ARPackage, not those of the group
    // itself.
    TextField fShortName = UiUtil.createShortNameTextField(newModeDeclaration.getShortName(), IdentifiableUtil30
        .getIdentifiables(currentModeDeclarationGroup.getARPackage()));
    openDialog(CREATE_DLG, "Create Mode Declaration", new IField[] { fShortName });

    // The entered name is applied only after openDialog returns.
    newModeDeclaration.setShortName(fShortName.getValue());

    // Identifiers are computed from the name just set and before the declaration joins the group.
    IdentifiableUtil30.computeIdentifiers(newModeDeclaration);

    // Appending makes the new declaration appear among this node's children.
    currentModeDeclarationGroup.getModeDeclarations().add(newModeDeclaration);
  }

}
