/*
 * Holds the software-mapping package's switch, which does no formatting of its own. Its ARObject
 * and Identifiable cases, reached as supertype fallbacks, forward to the infrastructure print
 * service fetched from the shared `instance`. The stack-usage print service calls into this class
 * directly for aggregated stack usage.
 */
package com.calveria.ab.common20.print;

import autosar20.genericstructure.infrastructure.ARObject;
import autosar20.genericstructure.infrastructure.Identifiable;
import autosar20.genericstructure.infrastructure.InfrastructurePackage;
import autosar20.system.swmapping.util.SwmappingSwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class SwmappingPrintService extends SwmappingSwitch<String>
    implements PrintService
{

  /**
   * {@inheritDoc}
   */
  @Override
public String print(Object theObject)
  {
    // The argument must be an EObject, or the cast fails.
    return doSwitch((EObject) theObject);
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

  public String caseARObject(ARObject object)
  {
    return ((InfrastructurePrintService)((PrintService.Internal)instance).getService(
        InfrastructurePackage.eINSTANCE)).caseARObject(object);
  }

  /**
   * Forwarded in the same way as caseARObject, so identifiable mapping elements print in the
   * infrastructure service's format.
   */
  public String caseIdentifiable(Identifiable object)
  {
    return ((InfrastructurePrintService)((PrintService.Internal)instance).getService(
        InfrastructurePackage.eINSTANCE)).caseIdentifiable(object);
  }

}
