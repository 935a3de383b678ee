/*
 * Turns base type model objects into short display strings through BasetypesSwitch dispatch.
 * doSwitch picks the most specific case, and a base type prints its short name. Each inherited
 * ancestor case here is forwarded to the identifiable or infrastructure print service obtained
 * from the shared instance, so those types render through that one service.
 */
package com.calveria.ab.common21.print;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.InfrastructurePackage;
import autosar21.genericstructure.infrastructure.NonSplitableElement;
import autosar21.genericstructure.infrastructure.PackageableElement;
import autosar21.genericstructure.infrastructure.identifiable.ARElement;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.genericstructure.infrastructure.identifiable.IdentifiablePackage;
import autosar21.swcomponent.measurementandcalibration.basetypes.SwBaseType;
import autosar21.swcomponent.measurementandcalibration.basetypes.util.BasetypesSwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class BasetypesPrintService extends BasetypesSwitch<String> implements PrintService {

  @Override
  public String print(Object obj) {
    // The argument must be an EObject; anything else fails on the cast with a ClassCastException
    // before any case is tried.
    return doSwitch((EObject) obj);
  }
  @Override
  public String caseSwBaseType(SwBaseType object) {
    return object.getShortName();
  }

  private static String iPrint(Object obj) { return instance.print(obj); }

  /**
   * The separator is added only once the buffer holds text, so three elements printing as "X", "Y"
   * and "Z" give "X, Y, Z".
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
  public String caseARElement(ARElement o) {
    // Forwards to the identifiable package's service, which must be an IdentifiablePrintService
    // for the cast to succeed.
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

  @Override
  public String caseARObject(ARObject o) {
    return ((InfrastructurePrintService) ((PrintService.Internal) instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(o);
  }

}
