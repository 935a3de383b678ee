/*
 * Prints instance references of the software-mapping package. A component-to-ECU mapping reference
 * prints as an empty string. The ARObject fallback is forwarded to the infrastructure print
 * service obtained from the shared `instance`.
 */
package com.calveria.ab.common20.print;

import autosar20.genericstructure.infrastructure.ARObject;
import autosar20.genericstructure.infrastructure.InfrastructurePackage;
import autosar20.system.swmapping.instanceref.SwCompToEcuMappingComponent;
import autosar20.system.swmapping.instanceref.util.InstancerefSwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class Swmapping_InstancerefPrintService extends InstancerefSwitch<String>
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

  public String caseSwCompToEcuMappingComponent(SwCompToEcuMappingComponent object)
  {
    // Returning "" rather than null ends the switch here, so this reference never reaches
    // caseARObject.
    return "";
  }

  private static String iPrint(Object theObject)
  {
    return instance.print(theObject);
  }

  /**
   * Joins the printed elements with ", ": elements printing "a" and "b" give "a, b", and an empty
   * collection gives "".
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
