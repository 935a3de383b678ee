/*
 * Tree category under an implementation that lists its code descriptors and offers one action to
 * create a new descriptor. createCodeDescriptor asks for confirmation before replacing existing
 * descriptors, collects a short name and a code type in a dialog, then clears the list and adds
 * the new descriptor. After a completed run the implementation therefore holds exactly one
 * descriptor.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import autosar20.swcomponent.implementation.Code;
import autosar20.swcomponent.implementation.CodeTypeEnum;
import autosar20.swcomponent.implementation.Implementation;
import autosar20.swcomponent.implementation.ImplementationFactory;

import com.calveria.ab.common20.ui.treeitems.AbstractItem;
import com.calveria.ab.common20.ui.treeitems.UiUtil;
import com.calveria.ab.common20.utils.IdentifiableUtil20;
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

public class ImplementationCodeDescriptorsCategory extends AbstractItem {

  @Override
  public Collection<?> getChildren( Object implementationObject ) {
    Implementation implementation = ( Implementation ) implementationObject;
    new ArrayList<>();
    return implementation.getCodeDescriptors();
  }

  @Override
  public List<IAction> getActions( Object implementationObject ) {
    return Arrays.asList( action( "Create Code Descriptor" , "createCodeDescriptor" ) );
  }

  public void createCodeDescriptor( Implementation currentImplementation ) throws OperationCanceledException {
    // Confirmation is asked only when at least one descriptor exists, and declining returns before
    // anything is created.
    if( ( currentImplementation.getCodeDescriptors() != null && !currentImplementation.getCodeDescriptors().isEmpty() ) ) {
      if( !MessageDialog.openConfirm( null , "Code Descriptor creation" , "Do you want to replace the existing one ?" ) ) {
        return;
      }
    }

    Code newCode = ImplementationFactory.eINSTANCE.createCode();

    // The short-name field starts from the new Code's default name and receives the identifiables
    // of the implementation's package.
    TextField fShortName = UiUtil.createShortNameTextField( newCode.getShortName() , IdentifiableUtil20.getIdentifiables( currentImplementation.getARPackage() ) );

    // All CodeTypeEnum.VALUES are offered, each labelled by the constant's toString.
    ChoiceField<CodeTypeEnum> fType = new ChoiceField<CodeTypeEnum>( "type" , newCode.getType() , CodeTypeEnum.VALUES ) {
      @Override
      public String getText( CodeTypeEnum c ) {
        return c.toString();
      }
    };
    // The type field is mandatory.
    fType.setOptional( false );

    // If openDialog throws the OperationCanceledException this method declares, the implementation
    // is left unchanged, because the list is only modified below.
    openDialog( CREATE_DLG , "Create Code Descriptor" , new IField<?>[] { fShortName, fType } );

    newCode.setShortName( fShortName.getValue() );
    newCode.setType( fType.getValue() );
    IdentifiableUtil20.computeIdentifiers( newCode );

    // Clearing before adding removes every existing descriptor, which is the replacement the user
    // confirmed above.
    currentImplementation.getCodeDescriptors().clear();
    currentImplementation.getCodeDescriptors().add( newCode );

    showObjectsInView( Collections.< Object > singleton( newCode ) );
  }

}
