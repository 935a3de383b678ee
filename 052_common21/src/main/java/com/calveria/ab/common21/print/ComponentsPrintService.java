/*
 * Turns provided and required port prototypes into short display labels. print hands an element to
 * the EMF-generated switch, which runs the case for its most specific type and falls back to
 * supertype cases while they return null. Cases for base types from other packages (identifiable,
 * object, packageable) are sent on to the sibling service that PrintService.instance keeps for
 * that package, so those types print the same way whichever switch reaches them.
 */
package com.calveria.ab.common21.print;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.InfrastructurePackage;
import autosar21.genericstructure.infrastructure.NonSplitableElement;
import autosar21.genericstructure.infrastructure.PackageableElement;
import autosar21.genericstructure.infrastructure.identifiable.ARElement;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.genericstructure.infrastructure.identifiable.IdentifiablePackage;
import autosar21.swcomponent.components.PPortPrototype;
import autosar21.swcomponent.components.RPortPrototype;
import autosar21.swcomponent.components.util.ComponentsSwitch;

import com.calveria.ab.common21.utils.IdentifiableUtil21;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class ComponentsPrintService extends ComponentsSwitch<String> implements PrintService {

  // -----------------------------------------------------------------------
  // - Public method(s).
  // -----------------------------------------------------------------------
  
  @Override
  public String print(Object element) {
    // The argument must be an EObject or the cast throws ClassCastException; null comes back when
    // no case produces text.
    return doSwitch((EObject) element);
  }


  // -----------------------------------------------------------------------
  // - Interface method(s).
  // -----------------------------------------------------------------------

  @Override
  public String casePPortPrototype(PPortPrototype pport) {
    // Short name, then the provided interface's reference name in parentheses, or "?" when none is
    // set: a port "Out" without interface gives "Out (?)". The concatenation is never null, so the
    // switch stops here and no supertype case runs for this type.
    return pport.getShortName()
               + " ("
               + ((pport.getProvidedInterface() != null) ? IdentifiableUtil21.getRefName(pport.getProvidedInterface()) : "?")
               + ")";
  }

  @Override
  public String caseRPortPrototype(RPortPrototype rport) {
    // Same layout for the required side, so "In (?)" means no required interface is set.
    return rport.getShortName()
               + " ("
               + ((rport.getRequiredInterface() != null) ? IdentifiableUtil21.getRefName(rport.getRequiredInterface()) : "?")
               + ")";
  }


  // -----------------------------------------------------------------------
  // - Private method(s).
  // -----------------------------------------------------------------------
  
  private static String iPrint(Object o) {
    // Dispatches through the shared instance rather than this switch, so an element of any package
    // reaches the service for its own type.
    return PrintService.instance.print(o);
  }

  private static String iPrint(Collection<?> c) {
    // Joins the printed elements with ", ": items a, b, c give "a, b, c", and an empty collection
    // gives "". Each loop element is typed Object, so the loop calls the single-element overload,
    // not this one.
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
  public String caseIdentifiable(Identifiable o) {
    // Each redirect casts PrintService.instance to Internal and the looked-up service to its
    // concrete class; a service of any other class makes the cast throw ClassCastException.
    return ((IdentifiablePrintService) ((Internal) PrintService.instance).getService(IdentifiablePackage.eINSTANCE)).caseIdentifiable(o);
  }

  @Override
  public String caseARObject(ARObject o) {
    return ((InfrastructurePrintService) ((Internal) PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(o);
  }

  @Override
  public String caseARElement(ARElement o) {
    return ((IdentifiablePrintService) ((Internal) PrintService.instance).getService(IdentifiablePackage.eINSTANCE)).caseARElement(o);
  }

  @Override
  public String caseNonSplitableElement(NonSplitableElement o) {
    return ((InfrastructurePrintService) ((Internal) PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseNonSplitableElement(o);
  }

  @Override
  public String casePackageableElement(PackageableElement o) {
    return ((InfrastructurePrintService) ((Internal) PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).casePackageableElement(o);
  }

}
