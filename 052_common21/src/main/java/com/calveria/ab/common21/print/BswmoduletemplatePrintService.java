/*
 * Gives BSW module model objects a display string without any case of its own. The only cases it
 * handles are the inherited identifiable and infrastructure ones, and each is forwarded to the
 * print service registered for that package on the shared instance, so the text comes entirely
 * from those services.
 */
package com.calveria.ab.common21.print;

import autosar21.bswmodule.util.BswmoduleSwitch;
import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.InfrastructurePackage;
import autosar21.genericstructure.infrastructure.NonSplitableElement;
import autosar21.genericstructure.infrastructure.PackageableElement;
import autosar21.genericstructure.infrastructure.identifiable.ARElement;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.genericstructure.infrastructure.identifiable.IdentifiablePackage;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class BswmoduletemplatePrintService extends BswmoduleSwitch<String> implements PrintService {

  @Override
  public String print(Object obj) {
    // Objects that match none of the overridden cases end in the switch's default case;
    // non-EObject arguments fail on the cast.
    return doSwitch((EObject) obj);
  }
  private static String iPrint(Object obj) { return instance.print(obj); }

  /**
   * ", " goes before every element except the first; an empty collection yields "".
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
    // Both identifiable cases use the same lookup on IdentifiablePackage.eINSTANCE, and it is
    // repeated on each call rather than cached.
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
