/*
 * Lists a required port's IO hardware abstraction server annotations in the tree. It offers
 * creating a new one only for service ports whose operations include GET or SET. Creation asks for
 * no input: the annotation is made, linked to the port and shown.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.swcomponent.applicationattributes.ApplicationattributesFactory;
import autosar3x.swcomponent.applicationattributes.IoHwAbstractionServerAnnotation;
import autosar3x.swcomponent.components.RPortPrototype;
import autosar3x.swcomponent.portinterface.ClientServerInterface;
import autosar3x.swcomponent.portinterface.OperationPrototype;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.jface.action.IAction;

public class RPortPrototypeIOHWAbstractionServerAnnotationsCategory extends AbstractItem {

    public Collection<?> getChildren(Object rPortPrototypeObject) {
        RPortPrototype rPortPrototype = (RPortPrototype) rPortPrototypeObject;
        
		return rPortPrototype.getIoHwAbstractionServerAnnotations();
	}
	
  @Override
  public List<IAction> getActions(Object rPortPrototypeObject) {
	  RPortPrototype port = (RPortPrototype)rPortPrototypeObject;
	  // The offer needs a client-server required interface whose isService is Boolean.TRUE, so a
	  // null flag counts as false. It also needs at least one operation whose short name is
	  // exactly "GET" or "SET", including case. The loop returns at the first match, so at most
	  // one entry is offered.
	  if	(port.getRequiredInterface() != null  && 
			 port.getRequiredInterface() instanceof ClientServerInterface && 
			 Boolean.TRUE.equals(port.getRequiredInterface().getIsService())) {
		  ClientServerInterface csi = (ClientServerInterface)port.getRequiredInterface();
		  for (OperationPrototype op : csi.getOperations()) {
			  if (op.getShortName().equals("GET") || op.getShortName().equals("SET")) {
				  return Arrays.asList(action("Create IO HW Abstraction Server Annotation", "createIOHWAbstractionServerAnnotation"));
			  }
		  }
	  }
	  // Any other port gets an empty, unmodifiable menu list.
	  return Arrays.asList();
  }

  public void createIOHWAbstractionServerAnnotation(RPortPrototype currentRPortPrototype) {
      IoHwAbstractionServerAnnotation newIoHwAbstractionServerAnnotation = ApplicationattributesFactory.eINSTANCE.createIoHwAbstractionServerAnnotation();
      newIoHwAbstractionServerAnnotation.setPortPrototype(currentRPortPrototype);
      
      showObjectsInView(Collections.singleton(newIoHwAbstractionServerAnnotation));
  }

}
