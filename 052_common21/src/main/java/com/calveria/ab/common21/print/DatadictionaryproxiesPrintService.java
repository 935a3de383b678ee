/*
 * Sets up a printer for the data-dictionary-proxies package that gives no text of its own. print
 * runs the EMF-generated switch, and the only override sends the ARObject case to the
 * infrastructure service kept by PrintService.instance. Other types use the switch's inherited
 * cases.
 */
package com.calveria.ab.common21.print;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.InfrastructurePackage;
import autosar21.swcomponent.measurementandcalibration.datadictionaryproxies.util.DatadictionaryproxiesSwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class DatadictionaryproxiesPrintService extends DatadictionaryproxiesSwitch<String> implements PrintService {

  // -----------------------------------------------------------------------
  // - Public method(s).
  // -----------------------------------------------------------------------
  
  @Override
  public String print(Object element) {
    // Requires an EObject; when no case gives text the result is null.
    return doSwitch((EObject) element);
  }


  // -----------------------------------------------------------------------
  // - Private method(s).
  // -----------------------------------------------------------------------
  
  private static String iPrint(Object o) {
    return PrintService.instance.print(o);
  }

  private static String iPrint(Collection<?> c) {
    StringBuffer sb = new StringBuffer();
    for (Object o : c) {
      if (sb.length() > 0) sb.append(", ");
      sb.append(iPrint(o));
    }
    return sb.toString();
  }

  // -----------------------------------------------------------------------
  // - Switch method(s).
  // -----------------------------------------------------------------------
  

  @Override
  public String caseARObject(ARObject o) {
    // Casts PrintService.instance to Internal and the returned service to
    // InfrastructurePrintService; a service of any other class throws ClassCastException.
    return ((InfrastructurePrintService) ((Internal) PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(o);
  }


}
