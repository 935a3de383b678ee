/*
 * Turns system-template model objects into display strings through the EMF type switch. print
 * casts its argument to EObject, and doSwitch sends it to the most specific case method. A system
 * mapping prints as its short name, and a software composition as its name plus the referenced
 * composition's name. The ARElement, PackageableElement, Identifiable and ARObject cases go to the
 * package services looked up on the shared PrintService.instance, so those types print the same
 * way in every service.
 */
package com.calveria.ab.common30.print;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.InfrastructurePackage;
import autosar3x.genericstructure.infrastructure.identifiable.ARElement;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.genericstructure.infrastructure.identifiable.IdentifiablePackage;
import autosar3x.genericstructure.infrastructure.identifiable.PackageableElement;
import autosar3x.system.SoftwareComposition;
import autosar3x.system.SystemMapping;
import autosar3x.system.util.SystemSwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class SystemtemplatePrintService extends SystemSwitch<String> implements PrintService {

  public String print(Object o) {
    // An argument that is not an EObject fails here with ClassCastException.
    return doSwitch((EObject)o);
  }
  
  @Override
  public String caseSystemMapping(SystemMapping object) {
    return object.getShortName();
  }
  
  @Override
  public String caseSoftwareComposition(SoftwareComposition sc) {
    // Produces "name (referencedName)", for example "Body (BodyComp)". If the referenced
    // composition is not set, "?" stands in its place.
    return sc.getShortName() + " (" + (sc.getSoftwareComposition() == null ? "?" : sc.getSoftwareComposition().getShortName()) + ")";
  }

  private static String iPrint(Object o) {
    return PrintService.instance.print(o);
  }

  private static String iPrint(java.util.Collection<?> c) {
    // Joins the printed items with ", ", so three items give "A, B, C". The comma is skipped while
    // the buffer is still empty, so a leading item that prints as "" adds no separator before the
    // next one.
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
  public String caseARElement(ARElement o) {
    // Fetches the service registered for the identifiable package and reuses its ARElement case,
    // keeping the format shared across packages.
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

  @Override
  public String caseARObject(ARObject o) {
    return ((InfrastructurePrintService)(((PrintService.Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE))).caseARObject(o);
  }

}
