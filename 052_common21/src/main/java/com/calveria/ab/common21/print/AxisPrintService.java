/*
 * Renders axis model objects as short display strings using the EMF switch dispatch of AxisSwitch.
 * print passes the object to doSwitch, which tries the most specific case first. The two axis
 * types print their short name. The shared infrastructure and identifiable cases are forwarded to
 * sibling print services fetched from the shared instance.
 */
package com.calveria.ab.common21.print;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.InfrastructurePackage;
import autosar21.genericstructure.infrastructure.NonSplitableElement;
import autosar21.genericstructure.infrastructure.PackageableElement;
import autosar21.genericstructure.infrastructure.identifiable.ARElement;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.genericstructure.infrastructure.identifiable.IdentifiablePackage;
import autosar21.swcomponent.measurementandcalibration.axis.SwAxisType;
import autosar21.swcomponent.measurementandcalibration.axis.SwGenericAxisParamType;
import autosar21.swcomponent.measurementandcalibration.axis.util.AxisSwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class AxisPrintService extends AxisSwitch<String> implements PrintService {

  @Override
  public String print(Object obj) {
    return doSwitch((EObject) obj);
  }
  @Override
  public String caseSwAxisType(SwAxisType object) {
    // A null short name counts as unhandled in the generated switch, so dispatch moves on to the
    // more general cases and ends in the delegated Identifiable or ARObject rendering.
    return object.getShortName();
  }
  @Override
  public String caseSwGenericAxisParamType(SwGenericAxisParamType object) {
    return object.getShortName();
  }

  private static String iPrint(Object obj) { return instance.print(obj); }

  /**
   * Joins element strings with ", ": an empty collection gives "", and elements printing as "A"
   * and "B" give "A, B".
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
    // The registry lookup runs again on every call, and the service for the infrastructure package
    // must be an InfrastructurePrintService or the cast throws.
    return ((InfrastructurePrintService) ((PrintService.Internal) instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(o);
  }

  @Override
  public String caseARElement(ARElement o) {
    return ((IdentifiablePrintService) ((PrintService.Internal) instance).getService(IdentifiablePackage.eINSTANCE)).caseARElement(o);
  }

  @Override
  public String caseNonSplitableElement(NonSplitableElement o) {
    return ((InfrastructurePrintService) ((PrintService.Internal) instance).getService(InfrastructurePackage.eINSTANCE)).caseNonSplitableElement(o);
  }

  @Override
  public String casePackageableElement(PackageableElement o) {
    return ((InfrastructurePrintService) ((PrintService.Internal) instance).getService(InfrastructurePackage.eINSTANCE)).casePackageableElement(o);
  }

  @Override
  public String caseIdentifiable(Identifiable o) {
    return ((IdentifiablePrintService) ((PrintService.Internal) instance).getService(IdentifiablePackage.eINSTANCE)).caseIdentifiable(o);
  }

}
