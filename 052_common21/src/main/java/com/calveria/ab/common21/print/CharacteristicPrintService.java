/*
 * Formats characteristic model objects, chiefly calprm element prototypes, as "name : type"
 * through CharacteristicSwitch dispatch. Cases inherited from other packages are not rendered
 * here. Data prototypes, calprm reference proxies, port interfaces and the identifiable and
 * infrastructure bases are each handed to the print service registered for their package on the
 * shared instance, so changing their text means changing those services.
 */
package com.calveria.ab.common21.print;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.InfrastructurePackage;
import autosar21.genericstructure.infrastructure.NonSplitableElement;
import autosar21.genericstructure.infrastructure.PackageableElement;
import autosar21.genericstructure.infrastructure.identifiable.ARElement;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.genericstructure.infrastructure.identifiable.IdentifiablePackage;
import autosar21.swcomponent.datatype.datatypes.DataPrototype;
import autosar21.swcomponent.datatype.datatypes.DatatypesPackage;
import autosar21.swcomponent.measurementandcalibration.characteristic.CalprmElementPrototype;
import autosar21.swcomponent.measurementandcalibration.characteristic.util.CharacteristicSwitch;
import autosar21.swcomponent.measurementandcalibration.datadictionaryproxies.DatadictionaryproxiesPackage;
import autosar21.swcomponent.measurementandcalibration.datadictionaryproxies.SwCalprmRefProxy;
import autosar21.swcomponent.portinterface.PortInterface;
import autosar21.swcomponent.portinterface.PortinterfacePackage;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class CharacteristicPrintService extends CharacteristicSwitch<String> implements PrintService {

  @Override
  public String print(Object obj) {
    return doSwitch((EObject) obj);
  }

  @Override
  public String caseCalprmElementPrototype(CalprmElementPrototype cep) {
    // A prototype named "Gain" whose type has short name "UInt8" prints "Gain : UInt8", and with
    // no type it prints "Gain : ?". A null short name shows as "null", and the result is never
    // null, so no more general case runs.
    return cep.getShortName() + " : "
    		+ (cep.getType() != null ? cep.getType().getShortName() : "?");
  }
  private static String iPrint(Object obj) { return instance.print(obj); }

  /**
   * Joins element strings with ", ": "A" and "B" become "A, B", and empty input gives "".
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
  public String caseDataPrototype(DataPrototype o) {
    // Looks up the datatypes package's service and casts it to DatatypesPrintService, whose
    // caseDataPrototype decides the rendering.
    return ((DatatypesPrintService) ((PrintService.Internal) instance).getService(DatatypesPackage.eINSTANCE)).caseDataPrototype(o);
  }

  @Override
  public String caseIdentifiable(Identifiable o) {
    return ((IdentifiablePrintService) ((PrintService.Internal) instance).getService(IdentifiablePackage.eINSTANCE)).caseIdentifiable(o);
  }

  @Override
  public String caseARObject(ARObject o) {
    return ((InfrastructurePrintService) ((PrintService.Internal) instance).getService(InfrastructurePackage.eINSTANCE)).caseARObject(o);
  }

  @Override
  public String caseSwCalprmRefProxy(SwCalprmRefProxy o) {
    // Proxy references are rendered by the DatadictionaryproxiesPrintService; the cast fails if
    // another type is registered for that package.
    return ((DatadictionaryproxiesPrintService) ((PrintService.Internal) instance).getService(DatadictionaryproxiesPackage.eINSTANCE)).caseSwCalprmRefProxy(o);
  }

  @Override
  public String casePortInterface(PortInterface o) {
    // Port interfaces likewise defer to the PortinterfacePrintService registered for their
    // package.
    return ((PortinterfacePrintService) ((PrintService.Internal) instance).getService(PortinterfacePackage.eINSTANCE)).casePortInterface(o);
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

}
