/*
 * Adds a "Code Descriptors" folder beneath each Implementation node, listing the implementation's
 * Code descriptors. Its one action, createCodeDescriptor, builds a detached Code and asks for its
 * short name and type in a dialog. It then computes identifiers, attaches the Code to the
 * implementation and selects it in the view.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.commonstructure.implementation.Code;
import autosar3x.commonstructure.implementation.CodeTypeEnum;
import autosar3x.commonstructure.implementation.Implementation;
import autosar3x.commonstructure.implementation.ImplementationFactory;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

@Tree(parents="com.calveria.ab.aat30.ui.mainBrowser.software.ImplementationImplementationsItem")
public class ImplementationCodeDescriptorsCategory extends AbstractItem {

  public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.ImplementationCodeDescriptorsCategory";

  public Collection<?> getChildren(Object implementationObject) {
    Implementation implementation = (Implementation)implementationObject;
    // The implementation's own code descriptor list is returned without filtering.
    return implementation.getCodeDescriptors();
  }

  @Override
  public List<IAction> getActions(Object implementationObject) {
    return Arrays.asList( new IAction[]{
            action("Create Code Descriptor", "createCodeDescriptor", "Code"),
        }
      );
  }

  public void createCodeDescriptor(Implementation currentImplementation)
      throws OperationCanceledException
  {
    // The Code is created detached. If the dialog ends with OperationCanceledException, the method
    // leaves before anything is added, so the model is untouched.
    Code newCode = ImplementationFactory.eINSTANCE.createCode();

    // The short-name field receives the Code's initial short name together with the identifiables
    // already inside this implementation.
    TextField fShortName = UiUtil.createShortNameTextField(
        newCode.getShortName(), IdentifiableUtil30.getIdentifiables(currentImplementation));

    ChoiceField<CodeTypeEnum> fType = new ChoiceField<CodeTypeEnum>(
        "type", newCode.getType(), CodeTypeEnum.VALUES) {
      @Override
      public String getText(CodeTypeEnum c) {
        return c.toString();
      }
    };
    // A type must be chosen. The choices are every CodeTypeEnum value, each shown by its toString.
    fType.setOptional(false);

    openDialog(CREATE_DLG, "Create Code Descriptor", new IField[]{fShortName, fType});

    newCode.setShortName(fShortName.getValue());
    newCode.setType(fType.getValue());

    // Identifiers are computed while the Code is still detached; only then is it added to the
    // implementation and shown.
    IdentifiableUtil30.computeIdentifiers(newCode);
    currentImplementation.getCodeDescriptors().add(newCode);
    showObjectsInView(Collections.singleton(newCode));
  }

  @Override
  public String getImageName(Object element) {
    return "/icons/full/obj16/Folder.gif";
  }

  @Override
  public String getText(Object element) {
    return "Code Descriptors";
  }

}
