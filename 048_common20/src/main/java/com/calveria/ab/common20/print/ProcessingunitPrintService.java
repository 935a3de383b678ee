/*
 * Renders processing-unit model objects as short display strings by dispatching on their EMF class
 * through the generated switch. The MPU is the only case built here, and it lists the MPU's
 * protected memory hardware ports. The other case methods hand the object to the ecuresource or
 * infrastructure print service, which is fetched from the shared PrintService.instance registry on
 * every call.
 */
package com.calveria.ab.common20.print;

import autosar20.ecuresource.EcuresourcePackage;
import autosar20.ecuresource.HWElement;
import autosar20.ecuresource.HWPort;
import autosar20.ecuresource.processingunit.MPU;
import autosar20.ecuresource.processingunit.util.ProcessingunitSwitch;
import autosar20.genericstructure.infrastructure.ARElement;
import autosar20.genericstructure.infrastructure.ARObject;
import autosar20.genericstructure.infrastructure.Identifiable;
import autosar20.genericstructure.infrastructure.InfrastructurePackage;

import com.calveria.ab.common20.utils.IdentifiableUtil20;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class ProcessingunitPrintService extends ProcessingunitSwitch<String> implements PrintService {    
  
  @Override
  public String print(Object eObject) {
    // The cast throws ClassCastException for anything that is not an EObject. doSwitch tries the
    // most specific case first and moves on to supertype cases only when a case returns null.
    return doSwitch((EObject) eObject);
  }
  
  @Override
  public String caseMPU(MPU mpu) {
    // Yields "MPU (" followed by the reference names of the port list and then ")". String
    // concatenation never gives null, so the supertype cases are never consulted for an MPU.
    return "MPU ("
      + IdentifiableUtil20.getRefName(mpu.getProtectedMemoryHWPorts())
      + ")";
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
  public String caseHWPort(HWPort eObject) {
    // The registry entry for the ecuresource package is cast to EcuresourcetemplatePrintService,
    // so a service of any other type registered there makes this throw ClassCastException.
    return ((EcuresourcetemplatePrintService) ((Internal) PrintService.instance).getService(EcuresourcePackage.eINSTANCE)).caseHWPort(eObject);
  }  
  
  @Override
  public String caseIdentifiable(Identifiable eObject) {
    return ((InfrastructurePrintService) ((Internal) PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseIdentifiable(eObject);
  }  
  
  @Override
  public String caseARObject(ARObject eObject) {
    return ((InfrastructurePrintService) ((Internal) PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(eObject);
  }  
  
  @Override
  public String caseHWElement(HWElement eObject) {
    return ((EcuresourcetemplatePrintService) ((Internal) PrintService.instance).getService(EcuresourcePackage.eINSTANCE)).caseHWElement(eObject);
  }  
  
  @Override
  public String caseARElement(ARElement eObject) {
    return ((InfrastructurePrintService) ((Internal) PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseARElement(eObject);
  }  
  
}
