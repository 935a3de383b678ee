/*
 * Category node listing an implementation's code descriptors, with one action that creates a new
 * Code descriptor through a dialog. The new Code is built first so its default short name and type
 * seed the dialog fields. The chosen values are then written back and identifiers computed. Only
 * after that is the Code added to the implementation and shown.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.commonstructure.implementation.Code;
import autosar3x.commonstructure.implementation.CodeTypeEnum;
import autosar3x.commonstructure.implementation.Implementation;
import autosar3x.commonstructure.implementation.ImplementationFactory;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class ImplementationCodeDescriptorsCategory extends AbstractItem {

  public Collection<?> getChildren (Object implementationObject) {
    Implementation implementation = (Implementation) implementationObject;
    return implementation.getCodeDescriptors();
  }
  
  @Override
  public List<IAction> getActions(Object implementationObject) {
    return Arrays.asList( action ("Create Code Descriptor", "createCodeDescriptor"));
  }
  
  public void createCodeDescriptor( Implementation currentImplementation) throws OperationCanceledException {
    // Building the Code before the dialog lets its defaults prefill the fields; it is not part of
    // the model until the add at the end.
    Code newCode = ImplementationFactory.eINSTANCE.createCode ();

    // The identifiables of the implementation's package are handed to the short-name field
    // together with the current name.
    TextField fShortName = UiUtil.createShortNameTextField( newCode.getShortName (), 
                                                           IdentifiableUtil30.getIdentifiables( currentImplementation.getARPackage ()));
    // Offers every CodeTypeEnum value, each shown by its toString text.
    ChoiceField<CodeTypeEnum> fType = new ChoiceField<CodeTypeEnum>( "type", newCode.getType (), CodeTypeEnum.VALUES)
    {
      
      @Override public String getText( CodeTypeEnum c)
      {
        return c.toString ();
      }
    };
    // A type must be chosen; the field is not optional.
    fType.setOptional (false);
    
    // The method declares OperationCanceledException; if the dialog throws it, the detached Code
    // is simply dropped.
    openDialog(CREATE_DLG, "Create Code Descriptor", new IField[] {fShortName, fType});
    
    newCode.setShortName (fShortName.getValue ());
    newCode.setType (fType.getValue ());
    IdentifiableUtil30.computeIdentifiers (newCode);
    
    // Attaching the Code last keeps the model unchanged until name, type and identifiers are all
    // set.
    currentImplementation.getCodeDescriptors ().add (newCode);
    showObjectsInView (Collections.singleton (newCode));
  }
}
