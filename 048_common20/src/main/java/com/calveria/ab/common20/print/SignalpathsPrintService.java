/*
 * Provides the print entry for the signal-paths package, which has no case of its own. Any object
 * of this package that is an ARObject is printed by the infrastructure print service fetched from
 * PrintService.instance. Other objects get the switch's default result.
 */
package com.calveria.ab.common20.print;

import autosar20.genericstructure.infrastructure.ARObject;
import autosar20.genericstructure.infrastructure.InfrastructurePackage;
import autosar20.system.signalpaths.util.SignalpathsSwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class SignalpathsPrintService extends SignalpathsSwitch<String> implements PrintService {    
  
  @Override
  public String print(Object eObject) {
    // The cast rejects any argument that is not an EObject with ClassCastException.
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
  public String caseARObject(ARObject eObject) {
    return ((InfrastructurePrintService) ((Internal) PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(eObject);
  }  
  
}
