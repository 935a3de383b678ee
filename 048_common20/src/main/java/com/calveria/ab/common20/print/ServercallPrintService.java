/*
 * Prints server call points as "shortName (operations) : timeout", formatting each referenced
 * operation through the shared PrintService.instance. Identifiable and ARObject fallbacks are left
 * to the infrastructure print service.
 */
package com.calveria.ab.common20.print;

import autosar20.genericstructure.infrastructure.ARObject;
import autosar20.genericstructure.infrastructure.Identifiable;
import autosar20.genericstructure.infrastructure.InfrastructurePackage;
import autosar20.swcomponent.internalbehavior.servercall.ServerCallPoint;
import autosar20.swcomponent.internalbehavior.servercall.util.ServercallSwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class ServercallPrintService extends ServercallSwitch<String> implements PrintService {

  @Override
  public String print(Object eObject) {
    return doSwitch((EObject) eObject);
  }

  @Override
  public String caseServerCallPoint(ServerCallPoint _object) {
    // The operation list is joined with ", " and may be empty, giving "name () ". A set timeout
    // adds " : " and its string form after that trailing space.
    return _object.getShortName()+" ("+ iPrint(_object.getOperations())+") "+(_object.getTimeout() == null ? "" : " : "+_object.getTimeout());
  }
    

  private static String iPrint(Object eObject) {
    return PrintService.instance.print(eObject);
  }
  
  /**
   * The separator is appended only once the buffer is non-empty, so the first element gets no
   * leading comma.
   */
  private static String iPrint(Collection<? extends Object> collection) {
    StringBuffer result = new StringBuffer();
    for (Object elt : collection) {
      if (result.length() > 0) result.append(", ");
      result.append(iPrint(elt));
    }
    return result.toString();
  }
  
  @Override
  public String caseIdentifiable(Identifiable eObject) {
    return ((InfrastructurePrintService) ((Internal) PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseIdentifiable(eObject);
  }  
  
  @Override
  public String caseARObject(ARObject eObject) {
    return ((InfrastructurePrintService) ((Internal) PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(eObject);
  }  
  
}
