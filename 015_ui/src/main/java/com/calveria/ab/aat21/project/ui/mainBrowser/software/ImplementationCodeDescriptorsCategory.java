/*
 * Category node titled "Code Descriptors" beneath each implementation item; it shows the
 * implementation's single code descriptor, if any, and offers to create one. createCodeDescriptor
 * first asks before replacing an existing descriptor. It then collects a short name and a required
 * code type in one dialog and applies both to a new Code. Finally it computes identifiers, sets
 * the Code as the implementation's descriptor and shows it.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.implementation.Code;
import autosar21.swcomponent.implementation.CodeTypeEnum;
import autosar21.swcomponent.implementation.Implementation;
import autosar21.swcomponent.implementation.ImplementationFactory;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.ChoiceField;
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

@Tree(parents = { ImplementationImplementationsItem.ID })
public class ImplementationCodeDescriptorsCategory extends AbstractItem
{

  public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.ImplementationCodeDescriptorsCategory"; //$NON-NLS-1$

  @Override
  public String getText(Object element)
  {
    return "Code Descriptors";//$NON-NLS-1$
  }

  /**
   * Provides the code descriptor of the implementation, if any.
   */
  @Override
  public Collection<?> getChildren(Object implementationObject)
  {
    Implementation implementation = (Implementation) implementationObject;
    // A new list of zero or one element is built because the model holds a single descriptor, not
    // a collection.
    List<Code> result = new ArrayList<Code>();
    if (implementation.getCodeDescriptor() != null)
    {
      result.add(implementation.getCodeDescriptor());
    }
    return result;
  }

  @Override
  public List<IAction> getActions(Object implementationObject)
  {
    return Arrays.asList(action("Create Code Descriptor", "createCodeDescriptor")); //$NON-NLS-1$ //$NON-NLS-2$
  }

  /**
   * create the code descriptor
   * 
   * @param currentImplementation
   * @throws OperationCanceledException
   */
  public void createCodeDescriptor(Implementation currentImplementation) throws OperationCanceledException
  {
    // With no existing descriptor nothing is asked; with one, declining the confirmation returns
    // before anything is created.
    if ((currentImplementation.getCodeDescriptor() != null) && !MessageDialog.openConfirm(null, "Code Descriptor creation", "Do you want to replace the existing one ?")) //$NON-NLS-1$ //$NON-NLS-2$
    {
      return;
    }
    // Created before the dialog so that its default short name and type can fill the fields.
    Code newCode = ImplementationFactory.eINSTANCE.createCode();
    // The field gets the new object's current name and the identifiables found in the
    // implementation's package.
    TextField fShortName = UiUtil.createShortNameTextField(newCode.getShortName(), IdentifiableUtil21.getIdentifiables(currentImplementation.getARPackage()));

    // optional ShortName/ARPackage fields
    ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newCode, currentImplementation, fShortName, this);

    // Get the kind of code object with ChoiceField
    ChoiceField<CodeTypeEnum> fType = new ChoiceField<CodeTypeEnum>("type", newCode.getType(), CodeTypeEnum.VALUES) //$NON-NLS-1$
    {
      // Choice entries are shown with CodeTypeEnum.toString().
      @Override
      public String getText(CodeTypeEnum sizeEnum)
      {
        return sizeEnum.toString();
      }
    };
    // A type must be chosen because the field is not optional.
    fType.setOptional(false);

    // open a dialog
    openDialog(CREATE_DLG, "Create Code Descriptor", new IField[] { shortNameAndPackageFields, fType }); //$NON-NLS-1$

    // validate changes
    newCode.setShortName(shortNameAndPackageFields.getValue());
    // Reached only if openDialog returns normally; an OperationCanceledException skips naming,
    // identifiers and attaching.
    newCode.setType(fType.getValue());

    // compute identifiers
    IdentifiableUtil21.computeIdentifiers(newCode);

    // add to implementation
    currentImplementation.setCodeDescriptor(newCode);

    // setCodeDescriptor has already displaced any earlier descriptor by the time the new one is
    // shown.
    showObjectsInView(Collections.singleton(newCode));
  }

  @Override
  public String getImageName(Object element)
  {
    return "/icons/full/obj16/Folder.gif"; //$NON-NLS-1$
  }

}
