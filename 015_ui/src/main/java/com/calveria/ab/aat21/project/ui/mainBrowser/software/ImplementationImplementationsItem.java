/*
 * Tree item for implementations, labelled through UiUtil.getText, that lists the implementation's
 * resource consumption as its child; the code descriptor category registers beneath this item's
 * ID. createResourceConsumption warns when a consumption already exists and continues only if the
 * user agrees. It then names a new consumption through a dialog, computes identifiers, assigns it
 * to the implementation and shows it.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.swcomponent.implementation.Implementation;
import autosar21.swcomponent.resources.ResourceConsumption;
import autosar21.swcomponent.resources.ResourcesFactory;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;

/**
 * déclare l'implementation comme parent d'un code descriptor et d'une consommation des ressources
 */
@Tree(parents = {"default"}, extendedClasses = Implementation.class)
public class ImplementationImplementationsItem extends AbstractItem
{

  public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.ImplementationImplementationsItem"; //$NON-NLS-1$

  @Override
  public String getText(Object object)
  {
    return UiUtil.getText(object);
  }

  @Override
  public Collection<?> getChildren(Object implementationObject)
  {
    Implementation implementation = (Implementation) implementationObject;
    // Typed as ARObject, but it holds zero or one resource consumption.
    List<ARObject> result = new ArrayList<ARObject>();
    if (implementation.getResourceConsumption() != null)
    {
      result.add(implementation.getResourceConsumption());
    }
    return result;
  }

  @Override
  public List<IAction> getActions(Object implementationObject)
  {
    return Arrays.asList(action("Create Resource Consumption", "createResourceConsumption")); //$NON-NLS-1$ //$NON-NLS-2$
  }

  /**
   * create the resource consumption
   * 
   * @param currentImplementation
   * @throws OperationCanceledException
   */
  public void createResourceConsumption(Implementation currentImplementation) throws OperationCanceledException
  {
    // Created before the existence check, so it is built even when the user then declines; in that
    // case it is never attached.
    ResourceConsumption newResourceConsumption = ResourcesFactory.eINSTANCE.createResourceConsumption();
    // test if resources already exists
    boolean proceed = true;
    // proceed stays true when nothing exists, so the dialog opens directly; otherwise it takes the
    // answer to a Yes/No question warning that the current consumption and its contents will be
    // replaced.
    boolean hasExisting = currentImplementation.getResourceConsumption() != null;
    if (hasExisting)
    {
      proceed = MessageDialog.openQuestion(null, "Resource exists", "A resource consumption already exists.\nCreating a new one will replace the current one and its contents will be destroyed.\nDo you confirm ?"); //$NON-NLS-1$//$NON-NLS-2$
    }
    // A No answer ends the method with the model and view unchanged.
    if (proceed)
    {
      // As in the code descriptor creator, the field gets the default name and the identifiables
      // of the implementation's package.
      TextField fShortName = UiUtil.createShortNameTextField(newResourceConsumption.getShortName(),
          IdentifiableUtil21.getIdentifiables(currentImplementation.getARPackage()));
      // optional ShortName/ARPackage field
      ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newResourceConsumption, currentImplementation, fShortName, this);

      // open a dialog
      openDialog(CREATE_DLG, "Create Resource Consumption", new IField[] { shortNameAndPackageFields }); //$NON-NLS-1$

      // validate changes
      newResourceConsumption.setShortName(shortNameAndPackageFields.getValue());

      // compute identifiers
      IdentifiableUtil21.computeIdentifiers(newResourceConsumption);

      // add to implementation
      currentImplementation.setResourceConsumption(newResourceConsumption);

      // Setting the consumption first replaces any previous one; an OperationCanceledException
      // from openDialog skips all of this.
      showObjectsInView(Collections.singleton(newResourceConsumption));
    }
  }

  @Override
  public String getImageName(Object element)
  {
    return "/icons/full/obj16/Implementation.gif"; //$NON-NLS-1$
  }

}
