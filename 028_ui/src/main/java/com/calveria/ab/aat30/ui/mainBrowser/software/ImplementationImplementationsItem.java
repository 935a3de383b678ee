/*
 * Tree node for an implementation whose only possible child is its resource consumption, with an
 * action that creates a new one. Creation asks for confirmation when one already exists, then asks
 * for a short name and computes identifiers. It then sets the new consumption on the
 * implementation, replacing any previous one, and shows it.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.commonstructure.implementation.Implementation;
import autosar3x.commonstructure.resourceconsumption.ResourceConsumption;
import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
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

public class ImplementationImplementationsItem extends AbstractItem {

  public String getText (Object object) {
    return UiUtil.getText (object);
  }

  /**
   * Returns an empty list when no resource consumption is set, otherwise a one-element list.
   */
  public Collection<?> getChildren (Object implementationObject) {
    Implementation implementation = (Implementation) implementationObject;
    
    List<ARObject> result = new ArrayList<ARObject>();
    if (implementation.getResourceConsumption () != null)
    {
      result.add (implementation.getResourceConsumption ());
    }    
    return result;
  }
  
  @Override
  public List<IAction> getActions(Object implementationObject) {
    return Arrays.asList( action ("Create Resource Consumption", "createResourceConsumption"));
  }
  
  public void createResourceConsumption( Implementation currentImplementation) throws OperationCanceledException {
    ResourceConsumption newResourceConsumption = Autosar3xFactory.eINSTANCE.createResourceConsumption ();

    // Stays true when no resource consumption exists, so the dialog opens without a question.
    boolean bool = true;
    boolean val = (currentImplementation.getResourceConsumption ()!=null);
    if (val) {
      // openQuestion returns true only when the user confirms; it is given no parent shell.
      bool = MessageDialog.openQuestion( null, "Resource exists", "A resource consumption already exists.\nCreating a new one will replace the current one and its contents will be destroyed.\nDo you confirm ?");
    }
    
    // Declining leaves the implementation untouched and returns normally; the consumption created
    // above is dropped.
    if (bool) {
      TextField fShortName = UiUtil.createShortNameTextField( newResourceConsumption.getShortName (), 
                                                             IdentifiableUtil30.getIdentifiables( currentImplementation.getARPackage ()));
    
      openDialog(CREATE_DLG, "Create Resource Consumption", new IField[] {fShortName});
      
      newResourceConsumption.setShortName (fShortName.getValue ());
      IdentifiableUtil30.computeIdentifiers (newResourceConsumption);
      
      // Replaces whatever getResourceConsumption returned before; this is the only step that
      // changes the implementation.
      currentImplementation.setResourceConsumption( newResourceConsumption);
      
      showObjectsInView (Collections.singleton (newResourceConsumption));
    }  
  }
}
