/*
 * Describes calibration parameter model objects as text through CalibrationparameterSwitch. A
 * calprm axis is rendered field by field into one line. The inherited infrastructure and
 * identifiable cases go to the print services for those packages, fetched from the shared instance
 * on each call.
 */
package com.calveria.ab.common21.print;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.InfrastructurePackage;
import autosar21.genericstructure.infrastructure.NonSplitableElement;
import autosar21.genericstructure.infrastructure.PackageableElement;
import autosar21.genericstructure.infrastructure.identifiable.ARElement;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.genericstructure.infrastructure.identifiable.IdentifiablePackage;
import autosar21.swcomponent.measurementandcalibration.calibrationparameter.SwCalprmAxis;
import autosar21.swcomponent.measurementandcalibration.calibrationparameter.util.CalibrationparameterSwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class CalibrationparameterPrintService extends CalibrationparameterSwitch<String> implements PrintService {

  @Override
  public String print(Object obj) {
    return doSwitch((EObject) obj);
  }

  @Override
  public String caseSwCalprmAxis(SwCalprmAxis swc) {
    // Index, calibration access literal and base type name are joined in that order, and a missing
    // base type prints as "?", so an axis with no base type ends in "- base type: ?". getLiteral
    // is called directly on the access value, so that value must be set.
    return "SW Calprm Axis - index: "
    		+ swc.getSwAxisIndex()
    		+ " - cal. access: "
    		+ swc.getSwCalibrationAccess().getLiteral()
    		+ " - base type: "
    		+ (swc.getBaseType() != null ? swc.getBaseType().getShortName() : "?");
  }
  private static String iPrint(Object obj) { return instance.print(obj); }

  /**
   * Builds the ", "-separated list of element strings; an empty collection gives "".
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
    // The infrastructure package's registered service must be an InfrastructurePrintService or the
    // cast throws.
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
