/*
 * Hooks the special-data package into the print dispatch: print runs the generated switch. The two
 * general cases overridden here, ARObject and Identifiable, are answered by the infrastructure and
 * identifiable print services looked up from the shared instance.
 */
package com.calveria.ab.common30.print;

import autosar3x.genericstructure.commonpatterns.specialdata.util.SpecialdataSwitch;
import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.InfrastructurePackage;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.genericstructure.infrastructure.identifiable.IdentifiablePackage;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class SpecialdataPrintService
    extends
    SpecialdataSwitch<String>
    implements
    PrintService {
  public String print(Object object) {
    return doSwitch((EObject) object);
  }

  private static String iPrint(Object object) {
    return instance.print(object);
  }

  /**
   * Joins the printed elements with ", " only between entries, returning "" for an empty
   * collection.
   */
  private static String iPrint(Collection<?> collection) {
    StringBuffer sb = new StringBuffer();
    for (Object object : collection) {
      if (sb.length() > 0) {
        sb.append(", ");
      }
      sb.append(iPrint(object));
    }
    return sb.toString();
  }

  @Override
  public String caseARObject(ARObject object) {
    return ((InfrastructurePrintService) ((PrintService.Internal) instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(object);
  }

  @Override
  public String caseIdentifiable(Identifiable object) {
    // The service registered for IdentifiablePackage must be an IdentifiablePrintService,
    // otherwise the cast fails.
    return ((IdentifiablePrintService) ((PrintService.Internal) instance).getService(IdentifiablePackage.eINSTANCE)).caseIdentifiable(object);
  }

}
