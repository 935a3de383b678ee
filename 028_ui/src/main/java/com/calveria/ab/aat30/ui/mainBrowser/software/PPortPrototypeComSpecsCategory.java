package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.swcomponent.communication.PPortComSpec;
import autosar3x.swcomponent.communication.QueuedSenderComSpec;
import autosar3x.swcomponent.communication.ServerComSpec;
import autosar3x.swcomponent.communication.UnqueuedSenderComSpec;
import autosar3x.swcomponent.components.PPortPrototype;
import autosar3x.swcomponent.portinterface.ClientServerInterface;
import autosar3x.swcomponent.portinterface.PortInterface;
import autosar3x.swcomponent.portinterface.SenderReceiverInterface;

import com.calveria.ab.common.ui.messages.AatUIMessages;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.ComSpecs_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class PPortPrototypeComSpecsCategory extends AbstractItem {

  /**
   * getChildren
   * 
   * Filter the list of provided comm specifications to keep only the supported
   * ones:
   * - UnqueuedSenderComSpec, QueuedSenderComSpec & ServerComSpec  
   * 
   * @param pPortPrototype the PPortPrototype
   * @return List<PPortComSpec> : List of supported comm specifications
   */
  public Collection<?> getChildren(Object pPortPrototype) {
    // Other provided com spec kinds stay in the model but are not shown. The original order is
    // kept.
    List<PPortComSpec> result = new ArrayList<PPortComSpec>();

    for (PPortComSpec comSpec : ((PPortPrototype) pPortPrototype).getProvidedComSpecs()) {
      if ((comSpec instanceof UnqueuedSenderComSpec) || (comSpec instanceof QueuedSenderComSpec)
          || (comSpec instanceof ServerComSpec)) {
        result.add(comSpec);
      }
    }
    return result;
  }

  /**
   * getActions
   * 
   * Provide actions to create communication specifications regarding
   * interface type.
   *  
   * @param pPortPrototype the PPortPrototype
   * @return List<IAction> : List of available actions
   */
  @Override
  public List<IAction> getActions(Object pPortPrototype) {
    List<IAction> actions = new ArrayList<IAction>();
    // check if the type of pPortPrototype is valid (send/receiver) or (client/server)
    if ((pPortPrototype instanceof PPortPrototype)) {
      PortInterface providedInterface = ((PPortPrototype) pPortPrototype).getProvidedInterface();
      if (providedInterface instanceof SenderReceiverInterface) {
        actions.add(action(AatUIMessages.createComSpec_Sender, "createSenderComSpec"));
      }
      if ((providedInterface instanceof ClientServerInterface)) {
        actions.add(action(AatUIMessages.createComSpec_Server, "createServerComSpec"));
      }
    }
    return actions;
  }
  

  /**
   * createSenderComSpec
   * 
   * Updates the communication specifications of a port with a sender interface.
   *  
   * @param pPortPrototype the PPortPrototype
   */
  public void createSenderComSpec(PPortPrototype pPortPrototype) throws OperationCanceledException {

    ComSpecs_ExtendedApi.updateCommSpecs(pPortPrototype);

  }


  /**
   * createServerComSpec
   * 
   * Updates the communication specifications of a port with a client/server interface.
   *  
   * @param pPortPrototype the PPortPrototype
   */
  public void createServerComSpec(PPortPrototype pPortPrototype) throws OperationCanceledException {

    ComSpecs_ExtendedApi.updateCommSpecs(pPortPrototype);

  }

}
