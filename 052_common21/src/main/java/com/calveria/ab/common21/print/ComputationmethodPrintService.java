/*
 * Labels computation-method parts by the direction they convert in, and labels constant compu
 * entries with a fixed text. print runs the EMF-generated switch, which calls the case for the
 * element's own type and then supertype cases while they return null. Base types from other
 * packages, and formula values, are passed to the sibling service that PrintService.instance keeps
 * for their package.
 */
package com.calveria.ab.common21.print;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.InfrastructurePackage;
import autosar21.genericstructure.infrastructure.NonSplitableElement;
import autosar21.genericstructure.infrastructure.PackageableElement;
import autosar21.genericstructure.infrastructure.identifiable.ARElement;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.genericstructure.infrastructure.identifiable.IdentifiablePackage;
import autosar21.swcomponent.datatype.computationmethod.Compu;
import autosar21.swcomponent.datatype.computationmethod.CompuConst;
import autosar21.swcomponent.datatype.computationmethod.util.ComputationmethodSwitch;
import autosar21.swcomponent.datatype.valuemodel.ValueByFormula;
import autosar21.swcomponent.datatype.valuemodel.ValuemodelPackage;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class ComputationmethodPrintService extends ComputationmethodSwitch<String> implements PrintService {

  // -----------------------------------------------------------------------
  // - Public method(s).
  // -----------------------------------------------------------------------
  
  @Override
  public String print(Object element) {
    // The argument must be an EObject, or the cast throws ClassCastException.
    return doSwitch((EObject) element);
  }


  // -----------------------------------------------------------------------
  // - Interface method(s).
  // -----------------------------------------------------------------------

  @Override
  public String caseCompu(Compu compu) {
    // The direction comes from the back-reference to the owning method, confirmed by that method
    // pointing back to this same compu. Suppose a compu is held only as a method's
    // physical-to-internal part. Its internal-to-physical back-reference is null, so the first
    // test fails and the second returns "Physical to Internal". A compu matched by neither gives
    // "?".
    if ((compu.getCompuMethodForCompuInternalToPhys() != null) && (compu.getCompuMethodForCompuInternalToPhys().getCompuInternalToPhys().equals(compu))) {
      return "Internal to Physical";
    } else if ((compu.getCompuMethodForCompuPhysToInternal() != null) && (compu.getCompuMethodForCompuPhysToInternal().getCompuPhysToInternal().equals(compu))) {
      return "Physical to Internal";
    } else {
      return "?";
    }
  }

  @Override
  public String caseCompuConst(CompuConst object) {
    // Fixed label; the constant's content is not read.
    return "Compu Const";
  }


  // -----------------------------------------------------------------------
  // - Private method(s).
  // -----------------------------------------------------------------------
  
  private static String iPrint(Object o) {
    return PrintService.instance.print(o);
  }

  /**
   * Joins the printed elements with ", ". An empty collection gives "", and a single element gives
   * its text with no separator.
   */
  private static String iPrint(Collection<?> c) {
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
  public String caseARObject(ARObject o) {
    return ((InfrastructurePrintService) ((Internal) PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(o);
  }

  @Override
  public String caseValueByFormula(ValueByFormula o) {
    // Formula values are printed by the value-model service, so their text matches wherever they
    // appear.
    return ((ValuemodelPrintService) ((Internal) PrintService.instance).getService(ValuemodelPackage.eINSTANCE)).caseValueByFormula(o);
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

  @Override
  public String caseIdentifiable(Identifiable o) {
    // The identifiable redirect comes last, but the generated switch fixes the order the cases are
    // tried in, not the order they are declared here.
    return ((IdentifiablePrintService) ((Internal) PrintService.instance).getService(IdentifiablePackage.eINSTANCE)).caseIdentifiable(o);
  }

}
