/*
 * Prints communication protocol instance references only by their ARObject base. For objects that
 * are ARObjects, InstancerefSwitch dispatch ends in caseARObject, which forwards to the
 * infrastructure print service from the shared instance.
 */
package com.calveria.ab.common21.print;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.InfrastructurePackage;
import autosar21.system.communicationprotocol.instanceref.util.InstancerefSwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class Communicationprotocol_InstancerefPrintService extends InstancerefSwitch<String> implements PrintService {

  @Override
  public String print(Object obj) {
    return doSwitch((EObject) obj);
  }
  private static String iPrint(Object obj) { return instance.print(obj); }

  /**
   * Joins element strings with ", "; an empty collection yields "".
   */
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
