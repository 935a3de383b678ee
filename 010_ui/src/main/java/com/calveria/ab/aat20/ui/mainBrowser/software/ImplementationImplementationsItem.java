/*
 * Tree item for an implementation, labelled through UiUtil.getText, whose only possible child is
 * its resource consumption. getChildren wraps that single reference in a list that is empty when
 * none is set. The create action asks before replacing an existing resource consumption, gathers a
 * short name in a dialog, then sets the new object on the implementation, which replaces the old
 * one.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import autosar20.genericstructure.infrastructure.ARObject;
import autosar20.swcomponent.implementation.Implementation;
import autosar20.swcomponent.resources.ResourceConsumption;
import autosar20.swcomponent.resources.ResourcesFactory;

import com.calveria.ab.common20.ui.treeitems.AbstractItem;
import com.calveria.ab.common20.ui.treeitems.UiUtil;
import com.calveria.ab.common20.utils.IdentifiableUtil20;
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

/** Browser elements for Implementation */
public class ImplementationImplementationsItem extends AbstractItem {

  public String getText( Object object ) {
    return UiUtil.getText( object );
  }

  @Override
  public Collection<?> getChildren( Object implementationObject ) {
    Implementation implementation = ( Implementation ) implementationObject;
    // A new list is built on each call; it holds one element when a resource consumption is set
    // and none otherwise.
    List<ARObject> result = new ArrayList<ARObject>();
    if (implementation.getResourceConsumption() != null)
    	result.add(implementation.getResourceConsumption());
    return result;
  }

  @Override
  public List<IAction> getActions( Object implementationObject ) {
    return Arrays.asList( action( "Create Resource Consumption" , "createResourceConsumption" ) );
  }

  public void createResourceConsumption( Implementation currentImplementation ) throws OperationCanceledException {
    // The new object is created before the question, so it is dropped unused if the user declines.
    ResourceConsumption newResourceConsumption = ResourcesFactory.eINSTANCE.createResourceConsumption();

    boolean replaceConfirmed = true;
    boolean exists = currentImplementation.getResourceConsumption() != null;
    if( exists ) {
      // openQuestion returns false for No, which leaves replaceConfirmed false and ends the method
      // without any change.
      replaceConfirmed = MessageDialog.openQuestion( null , "Resource exists" , "A resource consumption already exists." + "\n" +
        "Creating a new one will replace the current one and its contents will be destroyed." + "\n" + "Do you confirm ?" );
    }

    if( replaceConfirmed ) {
      // The short-name field starts from the new object's default name and receives the
      // identifiables of the implementation's package.
      TextField fShortName = UiUtil.createShortNameTextField( newResourceConsumption.getShortName() , IdentifiableUtil20.getIdentifiables( currentImplementation.getARPackage() ) );

      // If openDialog throws OperationCanceledException, the existing resource consumption stays
      // in place, because it is set only after the dialog.
      openDialog( CREATE_DLG , "Create Resource Consumption" , new IField<?>[] { fShortName } );

      newResourceConsumption.setShortName( fShortName.getValue() );
      IdentifiableUtil20.computeIdentifiers( newResourceConsumption );

      // Setting the single-valued reference replaces the previous resource consumption, whose
      // contents the question warned would be destroyed.
      currentImplementation.setResourceConsumption( newResourceConsumption );

      showObjectsInView( Collections.< Object > singleton( newResourceConsumption ) );
    }
  }
}
