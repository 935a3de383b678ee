/*
 * Tree item for the AUTOSAR root object. It shows the root's top-level packages as children and
 * offers creating a new root package. Creation opens a dialog with a composite short-name field,
 * applies the name, computes identifiers, appends the package to the root's top-level packages and
 * reveals it.
 */
package com.calveria.ab.gce21.project.ui;

import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.genericstructure.infrastructure.autosar.AUTOSAR;
import autosar21.genericstructure.infrastructure.autosar.AutosarFactory;

import com.calveria.ab.common21.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.ab.gce.ui.messages.GceUIMessages;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.jface.action.IAction;

@Tree(parents = { "default" }, extendedClasses = { AUTOSAR.class })
public class AutosarItem extends AbstractItem {

  public static final String ID = "com.calveria.ab.gce21.ui.bundledef.treeitems.AutosarItem";

  // Children are the root's top-level packages, unfiltered; sub-packages appear beneath them
  // through their own items.
  public Collection<?> getChildren(Object autosar) {
    return ((AUTOSAR) autosar).getTopLevelPackages();
  }

  public List<IAction> getActions(Object object) {
    return Arrays.asList(action(GceUIMessages.createRootPackage, "createRootPackage"));
  }

  // Invoked by name from the action. The name field is seeded with the new package's short name
  // and the root's existing identifiables.
  public void createRootPackage(AUTOSAR autosar) {

    ARPackage arPackage = AutosarFactory.eINSTANCE.createARPackage();

    TextField fShortName = UiUtil.createShortNameTextField(arPackage.getShortName(), IdentifiableUtil21.getIdentifiables(autosar));

    ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(arPackage, autosar, fShortName, this);

    openDialog(CREATE_DLG, GceUIMessages.createRootPackage, new IField[] { shortNameAndPackageFields });

    arPackage.setShortName(shortNameAndPackageFields.getValue());

    IdentifiableUtil21.computeIdentifiers(arPackage);

    // The package is appended to the root's top-level packages unconditionally, with no check of
    // the package the composite field holds.
    autosar.getTopLevelPackages().add(arPackage);
    showObjectsInView(Collections.singleton(arPackage));
  }

  @Override
  public String getImageName(Object element) {
    return "/icons/full/obj16/AUTOSAR.gif";
  }

  @Override
  public String getText(Object element) {
    return "AUTOSAR";
  }
}
