/*
 * Prints units-package model objects through the EMF type switch. This service has no
 * units-specific cases of its own. ARObject, ARElement, PackageableElement and Identifiable are
 * forwarded to the infrastructure and identifiable services registered on PrintService.instance,
 * so units objects print through those generic forms.
 */
package com.calveria.ab.common30.print;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.InfrastructurePackage;
import autosar3x.genericstructure.infrastructure.identifiable.ARElement;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.genericstructure.infrastructure.identifiable.IdentifiablePackage;
import autosar3x.genericstructure.infrastructure.identifiable.PackageableElement;
import autosar3x.swcomponent.datatype.units.util.UnitsSwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class UnitsPrintService extends UnitsSwitch<String> implements PrintService {

  public String print(Object o) {
    // The cast to EObject fails with ClassCastException for any other argument.
    return doSwitch((EObject)o);
  }

  private static String iPrint(Object o) {
    return PrintService.instance.print(o);
  }

  private static String iPrint(java.util.Collection<?> c) {
    // Builds a ", "-separated list, for example "m, s, kg" for three items. Each item is printed
    // through the shared instance.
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

  @Override
  public String caseARElement(ARElement o) {
    // Casts the looked-up service to IdentifiablePrintService, so the service registered for
    // IdentifiablePackage must be of that class.
    return ((IdentifiablePrintService)(((PrintService.Internal)PrintService.instance).getService(IdentifiablePackage.eINSTANCE))).caseARElement(o);
  }

  @Override
  public String casePackageableElement(PackageableElement o) {
    return ((IdentifiablePrintService)(((PrintService.Internal)PrintService.instance).getService(IdentifiablePackage.eINSTANCE))).casePackageableElement(o);
  }

  @Override
  public String caseIdentifiable(Identifiable o) {
    return ((IdentifiablePrintService)(((PrintService.Internal)PrintService.instance).getService(IdentifiablePackage.eINSTANCE))).caseIdentifiable(o);
  }

}
