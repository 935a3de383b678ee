/*
 * Drives the tree node for the AUTOSAR root. Its children are the top-level packages, and its one
 * action asks for a short name and adds a new root package.
 */
package com.calveria.ab.gce30.ui.epc.treeitems;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.autosar.AUTOSAR;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.ab.gce.ui.messages.GceUIMessages;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.jface.action.IAction;

public class AutosarItem extends AbstractItem
{

  // ITreeItemContentProvider METHODS

  @Override
  public Collection<?> getChildren(Object autosar)
  {
    return ((AUTOSAR) autosar).getTopLevelPackages();
  }

  // ITreeItemActionProvider METHODS

  public List<IAction> getActions(Object abstractResourceObject)
  {
    // The string names the createRootPackage method below and must change along with it.
    return Arrays.asList(new IAction[] { action(GceUIMessages.createRootPackage, "createRootPackage") });
  }

  // ACTIONS

  public void createRootPackage(AUTOSAR autosar)
  {
    ARPackage newArPackage = Autosar3xFactory.eINSTANCE.createARPackage();

    // The field is seeded with the new package's default short name and with the root's existing
    // identifiables. The dialog's value becomes the short name before identifiers are computed and
    // the package is added.
    TextField fShortName = UiUtil.createShortNameTextField(newArPackage.getShortName(), IdentifiableUtil30
        .getIdentifiables(autosar));
    openDialog(CREATE_DLG, GceUIMessages.createRootPackage, new IField[] { fShortName });

    newArPackage.setShortName(fShortName.getValue());
    IdentifiableUtil30.computeIdentifiers(newArPackage);
    autosar.getTopLevelPackages().add(newArPackage);
    showObjectsInView(Collections.<Object> singleton(newArPackage));
  }

}
