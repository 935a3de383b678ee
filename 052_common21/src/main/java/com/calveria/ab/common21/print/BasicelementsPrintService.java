/*
 * Prints boot time elements as a labelled pair and forwards the ARObject case to the
 * infrastructure print service. BasicelementsSwitch picks the case for each object passed to
 * print.
 */
package com.calveria.ab.common21.print;

import autosar21.ecuresource.basicelements.BootTime;
import autosar21.ecuresource.basicelements.util.BasicelementsSwitch;
import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.InfrastructurePackage;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class BasicelementsPrintService extends BasicelementsSwitch<String> implements PrintService {

  @Override
  public String print(Object obj) {
    return doSwitch((EObject) obj);
  }

  @Override
  public String caseBootTime(BootTime bt) {
    // Reset time comes first, then cold start time; values 10 and 20 print as "Boot time (10,
    // 20)".
    return  "Boot time ("
            + bt.getResetTime()
            + ", "
            + bt.getColdStartTime()
            + ")";
  }
  private static String iPrint(Object obj) { return instance.print(obj); }

  private static String iPrint(Collection<?> objs) {
    StringBuffer sb = new StringBuffer();
    for (Object obj : objs) {
      if (sb.length() > 0) sb.append(", ");
      sb.append(iPrint(obj));
    }

    return sb.toString();
  }

  @Override
  public String caseARObject(ARObject o) {
    return ((InfrastructurePrintService) ((PrintService.Internal) instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(o);
  }

}
