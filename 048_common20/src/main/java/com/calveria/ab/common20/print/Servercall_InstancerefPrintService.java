/*
 * Prints server-call operation instance references by showing only the referenced operation
 * prototype, formatted by whatever service PrintService.instance picks for it. The ARObject
 * fallback is handed to the infrastructure print service.
 */
package com.calveria.ab.common20.print;

import autosar20.genericstructure.infrastructure.ARObject;
import autosar20.genericstructure.infrastructure.InfrastructurePackage;
import autosar20.swcomponent.internalbehavior.servercall.instanceref.ServerCallPointOperation;
import autosar20.swcomponent.internalbehavior.servercall.instanceref.util.InstancerefSwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class Servercall_InstancerefPrintService extends InstancerefSwitch<String> implements PrintService {    
  
  @Override
  public String print(Object eObject) {
    return doSwitch((EObject) eObject);
  }
  
  @Override
  public String caseServerCallPointOperation(ServerCallPointOperation serverCallPointOperation) {
    // Only the operation prototype is printed; no other feature of the reference appears in the
    // text.
    return iPrint(serverCallPointOperation.getOperationPrototype());
  }

  
  /**
   * Sends the object back through the shared registry, so the prototype, which belongs to another
   * package, is formatted by that package's service rather than this switch.
   */
  private static String iPrint(Object eObject) {
    return PrintService.instance.print(eObject);
  }
  
  private static String iPrint(Collection<? extends Object> collection) {
    StringBuffer result = new StringBuffer();
    for (Object elt : collection) {
      if (result.length() > 0) result.append(", ");
      result.append(iPrint(elt));
    }
    return result.toString();
  }
  
  @Override
  public String caseARObject(ARObject eObject) {
    return ((InfrastructurePrintService) ((Internal) PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(eObject);
  }  
  
}
