/*
 * Prints component communication specs with the EMF switch for that package. Server and client com
 * specs print as an empty string. A client-server connector com spec names its operation and the
 * short name of its assembly connector. The operation is printed through the shared `instance`, so
 * its format comes from whichever package service handles its type.
 */
package com.calveria.ab.common20.print;

import autosar20.genericstructure.infrastructure.ARObject;
import autosar20.genericstructure.infrastructure.InfrastructurePackage;
import autosar20.swcomponent.communication.ClientComSpec;
import autosar20.swcomponent.communication.ClientServerConnectorComSpec;
import autosar20.swcomponent.communication.ServerComSpec;
import autosar20.swcomponent.communication.util.CommunicationSwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class Swcomponenttemplate_CommunicationPrintService extends CommunicationSwitch<String>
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

  public String caseServerComSpec(ServerComSpec object)
  {
    // Returning "" rather than null stops the switch here, so caseARObject is not tried for these
    // specs; caseClientComSpec below does the same.
    return "";
  }

  public String caseClientComSpec(ClientComSpec object)
  {
    return "";
  }

  public String caseClientServerConnectorComSpec(ClientServerConnectorComSpec object)
  {
    // With no assembly connector the port shows as "?", giving "Client Server Operation:
    // <operation text> (port: ?)".
    return "Client Server Operation: " + iPrint(object.getOperation()) + " (port: "
        + (object.getAssemblyConnectorPrototype() == null ? "?"
            : object.getAssemblyConnectorPrototype().getShortName()) + ")";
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

}
