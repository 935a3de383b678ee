/*
 * Prints top-level system-template elements by their short name, followed by the element they
 * refer to in parentheses. A communication-matrix instance shows its matrix type, a software
 * composition shows the composition it wraps, and a system mapping shows only its own short name.
 * The ARObject, Identifiable and ARElement fallbacks go to the infrastructure print service taken
 * from the shared `instance`.
 */
package com.calveria.ab.common20.print;

import autosar20.genericstructure.infrastructure.ARElement;
import autosar20.genericstructure.infrastructure.ARObject;
import autosar20.genericstructure.infrastructure.Identifiable;
import autosar20.genericstructure.infrastructure.InfrastructurePackage;
import autosar20.system.CommunicationMatrixInstance;
import autosar20.system.SoftwareComposition;
import autosar20.system.SystemMapping;
import autosar20.system.util.SystemSwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class SystemtemplatePrintService extends SystemSwitch<String>
    implements PrintService
{

  /**
   * {@inheritDoc}
   */
  @Override
public String print(Object theObject)
  {
    return doSwitch((EObject) theObject);
  }

  public String caseCommunicationMatrixInstance(CommunicationMatrixInstance object)
  {

    StringBuilder res = new StringBuilder();
    // For an instance with short name M and matrix type T this gives "M (T)"; with no type set it
    // gives "M (?)".
    res.append(object.getShortName()).append(" (").append(
        object.getCommunicationMatrixType() == null ? "?"
            : object.getCommunicationMatrixType().getShortName()).append(")");
    return res.toString();
  }

  public String caseSystemMapping(SystemMapping object)
  {
    // Shows no referenced element, unlike the other two cases.
    return object.getShortName();
  }

  public String caseSoftwareComposition(SoftwareComposition sc)
  {
    StringBuilder builder = new StringBuilder();
    builder.append(sc.getShortName());
    builder.append(" (");
    // Uses the same "name (reference)" form as above, with "?" when no referenced composition is
    // set, e.g. "SC (?)".
    builder.append(sc.getSoftwareComposition() == null ? "?"
        : sc.getSoftwareComposition().getShortName());
    builder.append(")");
    return builder.toString();

  }

  private static String iPrint(Object theObject)
  {
    return instance.print(theObject);
  }

  /**
   * Joins the printed elements with ", ", and an empty collection gives "".
   */
  private static String iPrint(Collection<?> theCollection)
  {
    StringBuffer result = new StringBuffer();
    for (Object current : theCollection)
    {
      if (result.length() > 0)
      {
        result.append(", ");
      }
      result.append(iPrint(current));
    }
    return result.toString();
  }

  /**
   * Reached only when the more specific cases for the object returned null.
   */
  public String caseARObject(ARObject object)
  {
    return ((InfrastructurePrintService)((PrintService.Internal)instance).getService(
        InfrastructurePackage.eINSTANCE)).caseARObject(object);
  }

  public String caseIdentifiable(Identifiable object)
  {
    return ((InfrastructurePrintService)((PrintService.Internal)instance).getService(
        InfrastructurePackage.eINSTANCE)).caseIdentifiable(object);
  }

  public String caseARElement(ARElement object)
  {
    return ((InfrastructurePrintService)((PrintService.Internal)instance).getService(
        InfrastructurePackage.eINSTANCE)).caseARElement(object);
  }

}
