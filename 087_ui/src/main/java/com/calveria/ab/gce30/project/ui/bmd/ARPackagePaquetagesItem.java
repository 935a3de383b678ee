/*
 * Puts AUTOSAR packages into the project tree, listing their sub-packages as children and offering
 * to create a new sub-package. The create action opens a short-name dialog and adds the named
 * package under its parent. The drag-and-drop hook blocks dropping a single package onto itself.
 */
package com.calveria.ab.gce30.project.ui.bmd;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common30.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.ab.gce.ui.messages.GceUIMessages;
import com.calveria.ab.gce30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.UnexecutableCommand;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.command.DragAndDropCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.action.IAction;

/**
 * Applies to package objects, and only inside trees driven by the project delegating provider.
 */
@Tree(parents = "default",//
extendedClasses = ARPackage.class,//
onlyDelegatings = ProjectDelegatingItemProvider.class)
public class ARPackagePaquetagesItem extends AbstractItem
{
  public static final String ID = "com.calveria.ab.gce30.project.ui.bmd.ARPackagePaquetagesItem";

  public Collection<?> getChildren(Object object)
  {

    List<EObject> children = new ArrayList<EObject>();

    // Only sub-packages are listed here; the element categories attached to this item supply the
    // package's other contents.
    if (object instanceof ARPackage)
    {
      ARPackage arPackage = (ARPackage) object;

      children.addAll(arPackage.getSubPackages());
    }

    return children;
  }

  public String getText(Object arPackage)
  {
    // The object is cast unchecked, so a non-package argument throws ClassCastException.
    ARPackage pkg = (ARPackage) arPackage;
    return pkg.getShortName();
  }

  @Override
  protected String getImageName(Object object)
  {
    return "ARPackage";
  }

  public List<IAction> getActions(Object arPackage)
  {
    List<IAction> ret = new ArrayList<IAction>();

    // The action id names createSubPackage below, so the two must keep matching.
    ret.add(action(GceUIMessages.createSubPackage, "createSubPackage"));

    return ret;
  }

  public void createSubPackage(ARPackage arPackage)
  {
    ARPackage subArPackage = Autosar3xFactory.eINSTANCE.createARPackage();

    // The short-name field is checked against the parent's existing identifiables to prevent
    // duplicate names.
    TextField fShortName = UiUtil.createShortNameTextField(subArPackage.getShortName(), //
                                                           IdentifiableUtil30.getIdentifiables(arPackage));

    ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(subArPackage, //
                                                                                    arPackage,//
                                                                                    fShortName, //
                                                                                    this);

    openDialog(CREATE_DLG, GceUIMessages.createSubPackage, new IField[] { shortNameAndPackageFields });

    // The name is written only after the dialog, then identifiers are computed before the package
    // joins its parent.
    subArPackage.setShortName(shortNameAndPackageFields.getValue());

    IdentifiableUtil30.computeIdentifiers(subArPackage);

    arPackage.getSubPackages().add(subArPackage);
    showObjectsInView(Collections.singleton((Object) subArPackage));
  }

  public Command createCommand(Object commandOwner, EditingDomain domain, Class<? extends Command> commandClass, CommandParameter commandParameter)
  {
    // Only single-object drag-and-drop is inspected.
    if (commandClass == DragAndDropCommand.class)
    {
      if (commandParameter.getCollection().size() == 1)
      {
        Object next = commandParameter.getCollection().iterator().next();

        // a package cannot be dropped onto itself
        if (next == commandOwner)
        {
          return UnexecutableCommand.INSTANCE;
        }
      }
    }

    // Null is returned for every other command and drop.
    return null;
  }

}
