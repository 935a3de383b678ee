/*
 * Shows and edits the three ends of a delegation connector: the outer port, the inner component
 * prototype and the inner port. The getters turn each reference into a display name through
 * IdentifiableUtil30. The insert action copies the current ends into an AatConnectorUtil dialog
 * context, lets the dialog change them, then writes them back. The inner ends are read from and
 * written to the object returned by getInnerPort, so that object must exist before the getters or
 * the action run.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.swcomponent.components.PortPrototype;
import autosar3x.swcomponent.composition.ComponentPrototype;
import autosar3x.swcomponent.composition.DelegationConnectorPrototype;

import com.calveria.ab.common30.ui.properties.Methods;
import com.calveria.ab.common30.ui.treeitems.Ops;
import com.calveria.ab.common30.ui.wizards.utils.AatConnectorUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;

public class DelegationConnectorPrototypeController extends ConnectorPrototypeController {



  //--- DelegationConnectorPrototype::compositionType
  
    public String getCompositionType(DelegationConnectorPrototype currentDelegationConnectorPrototype) {
        return IdentifiableUtil30.getRefName(currentDelegationConnectorPrototype.getCompositionType());
    }

    

  
  //--- DelegationConnectorPrototype::set(outerPort innerComp innerPort)
  //Note: sets the 3 fields
  
  public void delegateConnectionElementsInsertAction(DelegationConnectorPrototype currentDelegationConnectorPrototype) {
      // The context is pre-filled with the current ends so the dialog opens on the existing
      // connection; the dialog leaves the user's choices in the same fields.
      AatConnectorUtil.DelegationConnectorPrototypeDialogContext context = new AatConnectorUtil.DelegationConnectorPrototypeDialogContext();
      context.outerPort = currentDelegationConnectorPrototype.getOuterPort();
      context.innerComponent = currentDelegationConnectorPrototype.getInnerPort().getComponentPrototype();
      context.innerPort = currentDelegationConnectorPrototype.getInnerPort().getPortPrototype();
      
      AatConnectorUtil.delegationConnectorPrototypeDialog(currentDelegationConnectorPrototype.getCompositionType(),
              currentDelegationConnectorPrototype,
              dialogUtil,
              context);
      
      // The dialog returns a short name only when asked for one; this one is not, so the
      // connector keeps its name.
      if (context.withShortnameField)
          currentDelegationConnectorPrototype.setShortName(context.shortname);
      PortPrototype outerPort = context.outerPort;
      ComponentPrototype innerCompProto = context.innerComponent;
      PortPrototype innerPort = context.innerPort;
      
     
      // Both ports are required; the inner component is copied as it is, even when null. If either
      // port is missing, nothing changes and an info message reports the cancellation.
      if(outerPort!=null && innerPort!=null ) {
          currentDelegationConnectorPrototype.setOuterPort(outerPort);
          currentDelegationConnectorPrototype.getInnerPort().setComponentPrototype(innerCompProto);
          currentDelegationConnectorPrototype.getInnerPort().setPortPrototype(innerPort);
          
          // The form is refreshed only after all three ends are written, so it shows a consistent
          // connector.
          Methods.refreshCurrentForm(currentDelegationConnectorPrototype);
      }
      else
          Ops.INFO("the 2 ports must be filled : action canceled");
  }
 
  
   
    
  //--- DelegationConnectorPrototype::outer(port)
  
    public String getCompositionTypePort(DelegationConnectorPrototype currentDelegationConnectorPrototype) {
        return IdentifiableUtil30.getRefName(currentDelegationConnectorPrototype.getOuterPort());
    }

    
  
  //--- DelegationConnectorPrototype::inner(component)
  
    public String getComponentPrototype(DelegationConnectorPrototype currentDelegationConnectorPrototype) {
        return IdentifiableUtil30.getRefName(currentDelegationConnectorPrototype.getInnerPort().getComponentPrototype());
    }

    
  
  //--- DelegationConnectorPrototype::inner(port)
  
    public String getComponentPrototypePort(DelegationConnectorPrototype currentDelegationConnectorPrototype) {
        return IdentifiableUtil30.getRefName(currentDelegationConnectorPrototype.getInnerPort().getPortPrototype());
    }

    
}
