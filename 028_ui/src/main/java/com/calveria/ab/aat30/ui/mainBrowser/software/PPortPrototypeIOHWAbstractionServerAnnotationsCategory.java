/*
 * Builds the tree node for a P-port's IO hardware abstraction server annotations. Children are the
 * port's annotations, copied into a new list. The create action is offered only for ports whose
 * provided interface is a client-server service interface with an operation named GET or SET.
 * Creating an annotation links a factory-made annotation to the port and reveals it in the view.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.swcomponent.applicationattributes.ApplicationattributesFactory;
import autosar3x.swcomponent.applicationattributes.IoHwAbstractionServerAnnotation;
import autosar3x.swcomponent.components.PPortPrototype;
import autosar3x.swcomponent.portinterface.ClientServerInterface;
import autosar3x.swcomponent.portinterface.OperationPrototype;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.jface.action.IAction;

public class PPortPrototypeIOHWAbstractionServerAnnotationsCategory extends AbstractItem {
  
  public Collection<?> getChildren(Object pPortPrototypeObject) {
    PPortPrototype pPortPrototype = (PPortPrototype) pPortPrototypeObject;
    List<IoHwAbstractionServerAnnotation> result = new ArrayList<IoHwAbstractionServerAnnotation>();
    // The instanceof test passes every non-null element, so in effect the loop copies the list and
    // drops null entries.
    for (IoHwAbstractionServerAnnotation pa : pPortPrototype.getIoHwAbstractionServerAnnotations()) {
      if ((pa instanceof IoHwAbstractionServerAnnotation)) {
        result.add(pa);
      }
    }
    return result;
  }

  @Override
  public List<IAction> getActions(Object pPortPrototypeObject) {
    PPortPrototype port = (PPortPrototype) pPortPrototypeObject;
    if (port.getProvidedInterface() != null) {
      // Boolean.TRUE.equals treats a null isService flag as false, so such interfaces get no
      // action.
      if (port.getProvidedInterface() instanceof ClientServerInterface
          && Boolean.TRUE.equals(port.getProvidedInterface().getIsService())) {
        ClientServerInterface csi = (ClientServerInterface) port.getProvidedInterface();
        for (OperationPrototype op : csi.getOperations()) {
          // The first operation named exactly GET or SET is enough, and the action list is
          // returned at once.
          if (op.getShortName().equals("GET") || op.getShortName().equals("SET")) {
            return Arrays.asList(new IAction[] { action("Create IO HW Abstraction Server Annotation",
                "createIOHWAbstractionServerAnnotation") });
          }
        }
      }
    }
    // Any port that fails a check gets an empty, fixed-size action list rather than null.
    return Arrays.asList(new IAction[] {});
  }

  public void createIOHWAbstractionServerAnnotation(PPortPrototype currentPPortPrototype) {

    IoHwAbstractionServerAnnotation newIoHwAbstractionServerAnnotation = ApplicationattributesFactory.eINSTANCE
        .createIoHwAbstractionServerAnnotation();
    // Only the annotation's port reference is set, and the port's own annotation list is not
    // touched here.
    newIoHwAbstractionServerAnnotation.setPortPrototype(currentPPortPrototype);

    showObjectsInView(Collections.singleton(newIoHwAbstractionServerAnnotation));

  }

}
