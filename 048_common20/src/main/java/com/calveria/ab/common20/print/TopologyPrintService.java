/*
 * Prints topology model objects. An ECU communication port instance shows its short name followed
 * by the reference name of its port in parentheses. The generic Identifiable, ARObject and
 * ARElement cases forward to the infrastructure print service obtained from the shared `instance`,
 * so elements without their own case print in that service's format.
 */
package com.calveria.ab.common20.print;

import autosar20.genericstructure.infrastructure.ARElement;
import autosar20.genericstructure.infrastructure.ARObject;
import autosar20.genericstructure.infrastructure.Identifiable;
import autosar20.genericstructure.infrastructure.InfrastructurePackage;
import autosar20.system.topology.ECUCommunicationPortInstance;
import autosar20.system.topology.util.TopologySwitch;

import com.calveria.ab.common20.utils.IdentifiableUtil20;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class TopologyPrintService extends TopologySwitch<String> implements PrintService
{

  /**
   * {@inheritDoc}
   */
  @Override
public String print(Object theObject)
  {
    return doSwitch((EObject) theObject);
  }

  public String caseECUCommunicationPortInstance(ECUCommunicationPortInstance ecuipi)
  {
    StringBuilder builder = new StringBuilder();
    builder.append(ecuipi.getShortName());
    builder.append(" (");
    // No "?" substitution is made here, so the text for an unset port is whatever
    // IdentifiableUtil20.getRefName returns; with port reference name P the result is "<short
    // name> (P)".
    builder.append(IdentifiableUtil20.getRefName(ecuipi.getPort()));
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
   * The cast expects getService to return an InfrastructurePrintService for the infrastructure
   * package.
   */
  public String caseIdentifiable(Identifiable object)
  {
    return ((InfrastructurePrintService)((PrintService.Internal)instance).getService(
        InfrastructurePackage.eINSTANCE)).caseIdentifiable(object);
  }

  public String caseARObject(ARObject object)
  {
    return ((InfrastructurePrintService)((PrintService.Internal)instance).getService(
        InfrastructurePackage.eINSTANCE)).caseARObject(object);
  }

  public String caseARElement(ARElement object)
  {
    return ((InfrastructurePrintService)((PrintService.Internal)instance).getService(
        InfrastructurePackage.eINSTANCE)).caseARElement(object);
  }

}
