/*
 * Formats sensor and actuator objects without any case of its own. The generated switch walks from
 * the object's class up through its supertypes, and the first supertype case overridden here,
 * HWElement, ARElement, Identifiable or ARObject, answers it. That case calls the matching method
 * on the ecuresource or infrastructure print service fetched from PrintService.instance. The order
 * in which supertypes are tried comes from the generated switch, not from this class.
 */
package com.calveria.ab.common20.print;

import autosar20.ecuresource.EcuresourcePackage;
import autosar20.ecuresource.HWElement;
import autosar20.ecuresource.sensoractuator.util.SensoractuatorSwitch;
import autosar20.genericstructure.infrastructure.ARElement;
import autosar20.genericstructure.infrastructure.ARObject;
import autosar20.genericstructure.infrastructure.Identifiable;
import autosar20.genericstructure.infrastructure.InfrastructurePackage;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class SensoractuatorPrintService extends SensoractuatorSwitch<String> implements PrintService {    
  
  @Override
  public String print(Object eObject) {
    return doSwitch((EObject) eObject);
  }
  
  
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
  public String caseHWElement(HWElement eObject) {
    // The delegate is looked up again on each call, so nothing is cached here. A service of
    // another type registered for the ecuresource package makes the cast throw ClassCastException.
    return ((EcuresourcetemplatePrintService) ((Internal) PrintService.instance).getService(EcuresourcePackage.eINSTANCE)).caseHWElement(eObject);
  }  
  
  @Override
  public String caseARElement(ARElement eObject) {
    return ((InfrastructurePrintService) ((Internal) PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseARElement(eObject);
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
