/*
 * Shows an Implementation as a tree node whose only possible child is its resource consumption,
 * and offers an action to create one. Creation asks for confirmation when a resource consumption
 * already exists, then collects a short name through a dialog. It then replaces the
 * implementation's resource consumption and shows the new one. Code descriptors hang separately
 * under this item through ImplementationCodeDescriptorsCategory.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.commonstructure.implementation.Implementation;
import autosar3x.commonstructure.resourceconsumption.ResourceConsumption;
import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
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

@Tree(parents="default",
      extendedClasses={Implementation.class})
public class ImplementationImplementationsItem extends AbstractItem {

  public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.ImplementationImplementationsItem";

  @Override
  public String getText(Object object) {
    return UiUtil.getText(object);
  }

  public Collection<?> getChildren(Object implementationObject) {
    Implementation implementation = (Implementation)implementationObject;
    // Gives an empty list when no resource consumption is set, and a one-element list otherwise.
    List<ARObject> result = new ArrayList<ARObject>();
    if (implementation.getResourceConsumption() != null) {
      result.add(implementation.getResourceConsumption());
    }
    return result;
  }

  @Override
  public List<IAction> getActions(Object implementationObject) {
    return Arrays.asList( new IAction[]{
            action("Create Resource Consumption", "createResourceConsumption"),
        }
      );
  }

  public void createResourceConsumption(Implementation currentImplementation)
      throws OperationCanceledException
  {
    ResourceConsumption newResourceConsumption = Autosar3xFactory.eINSTANCE.createResourceConsumption();

    // bool stays true when nothing exists yet, so the dialog opens without a question. When one
    // exists, answering no ends the method with no change and no further message.
    boolean bool = true;
    boolean val = currentImplementation.getResourceConsumption() != null;
    if (val)
    {
      bool = MessageDialog.openQuestion(
        null,
        "Resource exists",
        "A resource consumption already exists." +
        "\n" +
        "Creating a new one will replace the current one and its contents will be destroyed." +
        "\n" +
        "Do you confirm ?");
    }
    if (bool)
    {
      // The short name is checked against the identifiables of the implementation's package, not
      // of the implementation itself.
      TextField fShortName = UiUtil.createShortNameTextField(
      newResourceConsumption.getShortName(), IdentifiableUtil30.getIdentifiables(currentImplementation.getARPackage()));

      // The composite field wraps the short-name field and receives the new element, the
      // implementation and this item. Its value becomes the short name below.
      ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newResourceConsumption, currentImplementation, fShortName, this);

      openDialog(CREATE_DLG, "Create Resource Consumption", new IField[]{shortNameAndPackageFields});

      // Now update shortName
      newResourceConsumption.setShortName(shortNameAndPackageFields.getValue());
      IdentifiableUtil30.computeIdentifiers(newResourceConsumption);
      // setResourceConsumption replaces any existing value, which is the loss the question warned
      // about. It runs only after the dialog returns and identifiers are computed.
      currentImplementation.setResourceConsumption(newResourceConsumption);
      showObjectsInView(Collections.singleton(newResourceConsumption));
    }
  }

  @Override
  public String getImageName(Object element) {
    return "/icons/full/obj16/Implementation.gif";
  }

}
