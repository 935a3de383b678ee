/*
 * Prints constant literals as "name : value" and array or record specifications by name alone.
 * print runs the EMF-generated switch, which tries the case for the element's own type first and
 * then supertype cases while they return null. Data-prototype and infrastructure base types are
 * passed to the service that PrintService.instance keeps for their package. Each literal case
 * always yields text, so its supertype cases are never reached.
 */
package com.calveria.ab.common21.print;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.InfrastructurePackage;
import autosar21.genericstructure.infrastructure.NonSplitableElement;
import autosar21.genericstructure.infrastructure.PackageableElement;
import autosar21.genericstructure.infrastructure.identifiable.ARElement;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.genericstructure.infrastructure.identifiable.IdentifiablePackage;
import autosar21.swcomponent.datatype.constants.ArraySpecification;
import autosar21.swcomponent.datatype.constants.BooleanLiteral;
import autosar21.swcomponent.datatype.constants.CharLiteral;
import autosar21.swcomponent.datatype.constants.IntegerLiteral;
import autosar21.swcomponent.datatype.constants.OpaqueLiteral;
import autosar21.swcomponent.datatype.constants.RealLiteral;
import autosar21.swcomponent.datatype.constants.RecordSpecification;
import autosar21.swcomponent.datatype.constants.StringLiteral;
import autosar21.swcomponent.datatype.constants.util.ConstantsSwitch;
import autosar21.swcomponent.datatype.datatypes.DataPrototype;
import autosar21.swcomponent.datatype.datatypes.DatatypesPackage;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class ConstantsPrintService extends ConstantsSwitch<String> implements PrintService {

  // -----------------------------------------------------------------------
  // - Public method(s).
  // -----------------------------------------------------------------------
  
  @Override
  public String print(Object element) {
    // Non-EObject arguments fail the cast with ClassCastException.
    return doSwitch((EObject) element);
  }


  // -----------------------------------------------------------------------
  // - Interface method(s).
  // -----------------------------------------------------------------------
  
  
  @Override
  public String caseBooleanLiteral(BooleanLiteral object) {
    // A missing value prints "undefined", for example "Enabled : undefined". The other literal
    // kinds print "?" instead.
    return object.getShortName()
               + " : "
               + ((object.getValue() == null) ? "undefined" : object.getValue().toString());
  }

  @Override
  public String caseCharLiteral(CharLiteral object) {
    // The value is appended directly, without toString. A null short name shows as "null" through
    // string concatenation, and this holds for every literal case.
    return object.getShortName()
               + " : "
               + ((object.getValue() == null) ? "?" : object.getValue());
  }

  @Override
  public String caseIntegerLiteral(IntegerLiteral object) {
    // A literal "MaxSpeed" with value 120 gives "MaxSpeed : 120", and one with no value gives
    // "MaxSpeed : ?".
    return object.getShortName()
               + " : "
               + ((object.getValue() == null) ? "?" : object.getValue().toString());
  }

  @Override
  public String caseOpaqueLiteral(OpaqueLiteral object) {
    return object.getShortName()
               + " : "
               + ((object.getValue() == null) ? "?" : object.getValue());
  }

  @Override
  public String caseRealLiteral(RealLiteral object) {
    return object.getShortName()
               + " : "
               + ((object.getValue() == null) ? "?" : object.getValue().toString());
  }

  @Override
  public String caseStringLiteral(StringLiteral object) {
    return object.getShortName()
               + " : "
               + ((object.getValue() == null) ? "?" : object.getValue());
  }


  
  @Override
  public String caseArraySpecification(ArraySpecification object) {
    // The elements of the specification are not printed. If the short name is null the case
    // returns null, and the switch moves on to supertype cases such as the data-prototype
    // redirect.
    return object.getShortName();
  }
  
  @Override
  public String caseRecordSpecification(RecordSpecification object) {
    // Same rule as arrays: only the name, with a null name letting supertype cases run.
    return object.getShortName();
  }
  
  
  


  // -----------------------------------------------------------------------
  // - Private method(s).
  // -----------------------------------------------------------------------
  
  private static String iPrint(Object o) {
    // Goes through the shared instance so any element reaches the service for its own type.
    return PrintService.instance.print(o);
  }

  private static String iPrint(Collection<?> c) {
    // Elements are separated by ", ". An empty collection gives "".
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
  public String caseDataPrototype(DataPrototype o) {
    // Data prototypes are printed by the datatypes service; the cast fails if that service is of
    // another class.
    return ((DatatypesPrintService) ((Internal) PrintService.instance).getService(DatatypesPackage.eINSTANCE)).caseDataPrototype(o);
  }

  @Override
  public String caseIdentifiable(Identifiable o) {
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
    // Packageable elements go to the infrastructure service like the other infrastructure base
    // types.
    return ((InfrastructurePrintService) ((Internal) PrintService.instance).getService(InfrastructurePackage.eINSTANCE)).casePackageableElement(o);
  }

}
