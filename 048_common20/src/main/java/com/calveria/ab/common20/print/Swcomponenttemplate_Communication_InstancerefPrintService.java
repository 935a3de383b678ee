/*
 * Prints instance references of component communication specs. Server and client operation
 * references both print as their operation prototype, which the shared `instance` formats rather
 * than this class. Anything else falls back to the infrastructure service's ARObject case.
 */
package com.calveria.ab.common20.print;

import autosar20.genericstructure.infrastructure.ARObject;
import autosar20.genericstructure.infrastructure.InfrastructurePackage;
import autosar20.swcomponent.communication.instanceref.ClientComSpecOperation;
import autosar20.swcomponent.communication.instanceref.ServerComSpecOperation;
import autosar20.swcomponent.communication.instanceref.util.InstancerefSwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class Swcomponenttemplate_Communication_InstancerefPrintService extends InstancerefSwitch<String>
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

  public String caseServerComSpecOperation(ServerComSpecOperation object)
  {
    // The prototype goes back through the shared instance, which dispatches on the prototype's own
    // type, so this case adds no text of its own.
    return iPrint(object.getOperationPrototype());
  }

  public String caseClientComSpecOperation(ClientComSpecOperation object)
  {
    return iPrint(object.getOperationPrototype());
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
