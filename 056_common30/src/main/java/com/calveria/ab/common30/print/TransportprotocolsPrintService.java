/*
 * Dispatches transport-protocol channel and connection objects through the EMF type switch. Each
 * transport-specific case returns null, so the printed text comes from the more general cases the
 * switch tries next. Those include the ARObject case, which delegates to the infrastructure
 * service on PrintService.instance.
 */
package com.calveria.ab.common30.print;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.InfrastructurePackage;
import autosar3x.system.transportprotocols.CanTpConnectionChannel;
import autosar3x.system.transportprotocols.FlexRayTpChannel;
import autosar3x.system.transportprotocols.FlexRayTpConnection;
import autosar3x.system.transportprotocols.LinTpChannel;
import autosar3x.system.transportprotocols.TpChannel;
import autosar3x.system.transportprotocols.util.TransportprotocolsSwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class TransportprotocolsPrintService extends TransportprotocolsSwitch<String> implements PrintService {

  public String print(Object o) {
    return doSwitch((EObject)o);
  }

  @Override
  public String caseCanTpConnectionChannel(CanTpConnectionChannel object) {
    // A null result is not final. The generated switch then tries the supertype cases of
    // CanTpConnectionChannel, and defaultCase last.
    return null;
  }

  @Override
  public String caseFlexRayTpChannel(FlexRayTpChannel object) {
    return null;
  }

  @Override
  public String caseFlexRayTpConnection(FlexRayTpConnection object) {
    return null;
  }

  @Override
  public String caseLinTpChannel(LinTpChannel object) {
    return null;
  }

  @Override
  public String caseTpChannel(TpChannel object) {
    return null;
  }

  private static String iPrint(Object o) {
    return PrintService.instance.print(o);
  }

  private static String iPrint(java.util.Collection<?> c) {
    // Joins the printed items with ", ". The comma test looks at the buffer length, not the item
    // index, so leading items that print empty add no separator.
    StringBuffer sb = new StringBuffer();
    for (Object o: c) {
      if (!(sb.length()==0)) {
        sb.append(", ");
      }
      sb.append(iPrint(o));
    }
    return sb.toString();
  }

  @Override
  public String caseARObject(ARObject o) {
    return ((InfrastructurePrintService)(((PrintService.Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE))).caseARObject(o);
  }

}
