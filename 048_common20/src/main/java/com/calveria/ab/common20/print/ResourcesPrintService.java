/*
 * Turns software-component resource objects into display strings through the generated EMF switch.
 * A ResourceConsumption prints as its short name alone. The Identifiable and ARObject fallbacks
 * are answered by the infrastructure print service looked up in PrintService.instance.
 */
package com.calveria.ab.common20.print;

import autosar20.genericstructure.infrastructure.ARObject;
import autosar20.genericstructure.infrastructure.Identifiable;
import autosar20.genericstructure.infrastructure.InfrastructurePackage;
import autosar20.swcomponent.resources.ResourceConsumption;
import autosar20.swcomponent.resources.util.ResourcesSwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class ResourcesPrintService extends ResourcesSwitch<String> implements PrintService {    
  
  @Override
  public String print(Object eObject) {
    return doSwitch((EObject) eObject);
  }
  
  @Override
  public String caseResourceConsumption(ResourceConsumption resourceConsumption) {
    return resourceConsumption.getShortName();
  }

  
  private static String iPrint(Object eObject) {
    return PrintService.instance.print(eObject);
  }
  
  /**
   * Joins the printed elements with ", " and adds a separator only once something has been
   * written. An empty collection yields "", and a first element that prints as "" gets no
   * separator after it, so "" then "a" gives "a".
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
