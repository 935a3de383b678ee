/*
 * Prints system-signal model objects. A cluster signal transmitter prints as the reference name of
 * its communication port, obtained through IdentifiableUtil20. The generic ARObject, ARElement and
 * Identifiable cases are reached when a more specific case gives null. They forward to the
 * infrastructure print service fetched from the shared `instance`, so shared supertypes print the
 * same way across packages.
 */
package com.calveria.ab.common20.print;

import autosar20.genericstructure.infrastructure.ARElement;
import autosar20.genericstructure.infrastructure.ARObject;
import autosar20.genericstructure.infrastructure.Identifiable;
import autosar20.genericstructure.infrastructure.InfrastructurePackage;
import autosar20.system.systemsignal.ClusterSignalTransmitter;
import autosar20.system.systemsignal.util.SystemsignalSwitch;

import com.calveria.ab.common20.utils.IdentifiableUtil20;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class SystemsignalPrintService extends SystemsignalSwitch<String>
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

  public String caseClusterSignalTransmitter(ClusterSignalTransmitter object)
  {
    // Adds no label or short name of its own, so the output is only the port's reference name.
    return IdentifiableUtil20.getRefName(object.getCommunicationPort());
  }

  private static String iPrint(Object theObject)
  {
    return instance.print(theObject);
  }

  /**
   * Joins the printed elements with ", ", and an empty collection yields "".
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

  public String caseARElement(ARElement object)
  {
    return ((InfrastructurePrintService)((PrintService.Internal)instance).getService(
        InfrastructurePackage.eINSTANCE)).caseARElement(object);
  }

  /**
   * The cast assumes getService returns an InfrastructurePrintService for the infrastructure
   * package; any other type makes it throw ClassCastException.
   */
  public String caseIdentifiable(Identifiable object)
  {
    return ((InfrastructurePrintService)((PrintService.Internal)instance).getService(
        InfrastructurePackage.eINSTANCE)).caseIdentifiable(object);
  }

}
