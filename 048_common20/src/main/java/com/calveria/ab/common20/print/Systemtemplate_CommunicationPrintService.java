/*
 * Prints LIN schedule-table entries of the system communication package. Each entry kind gets a
 * label and shows its delay to the next frame, with "?" printed when the value is unset. The
 * event-triggered slot also shows its frame ID, and the unconditional slot shows the short name of
 * its frame. The generic ARObject, Identifiable and ARElement cases go to the infrastructure print
 * service fetched from the shared `instance`.
 */
package com.calveria.ab.common20.print;

import autosar20.genericstructure.infrastructure.ARElement;
import autosar20.genericstructure.infrastructure.ARObject;
import autosar20.genericstructure.infrastructure.Identifiable;
import autosar20.genericstructure.infrastructure.InfrastructurePackage;
import autosar20.system.communication.EventTriggeredFrameSlot;
import autosar20.system.communication.LinSchedulingTableEntry;
import autosar20.system.communication.SporadicFrameSlot;
import autosar20.system.communication.UnconditionalFrameSlot;
import autosar20.system.communication.util.CommunicationSwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class Systemtemplate_CommunicationPrintService extends CommunicationSwitch<String>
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

  public String caseLinSchedulingTableEntry(LinSchedulingTableEntry lste)
  {
    // A null delay prints as "?", giving "Table entry  (delay : ?)". A set value is appended by
    // string concatenation, so its toString text is used.
    return "Table entry  (delay : "
        + (lste.getDelayToNextFrame() != null ? lste.getDelayToNextFrame() : "?") + ")";
  }

  public String caseEventTriggeredFrameSlot(EventTriggeredFrameSlot etfs)
  {
    String result = "Event Triggered  : ";
    // The frame ID and the delay are checked separately, so either can be "?" on its own: ID 7
    // with no delay begins "Event Triggered  : 7 (delay : ?".
    if (etfs.getEventTriggeredFrameID() != null)
    {
      result += etfs.getEventTriggeredFrameID();
    } else
    {
      result += "?";
    }
    if (etfs.getDelayToNextFrame() != null)
    {
      result += " (delay : " + etfs.getDelayToNextFrame();
    } else
    {
      result += " (delay : ?";
    }
    result += ", lin frame : ";
    result += ")";
    return result;
  }

  public String caseSporadicFrameSlot(SporadicFrameSlot sfs)
  {
    String result = "Sporadic  (delay : ";
    // A set delay is appended through its toString, and a null delay becomes "?".
    if (sfs.getDelayToNextFrame() != null)
    {
      result += sfs.getDelayToNextFrame();
    } else
    {
      result += "?";
    }
    result += ", lin frame : ";
    result += ")";
    return result;
  }

  public String caseUnconditionalFrameSlot(UnconditionalFrameSlot ufs)
  {
    String result = "Unconditional  (delay : ";
    if (ufs.getDelayToNextFrame() != null)
    {
      result += ufs.getDelayToNextFrame();
    } else
    {
      result += "?";
    }
    // With delay 10 and a frame named F1 the result is "Unconditional  (delay : 10, lin frame :
    // F1)". When no frame is set, "?" takes the place of the name.
    if (ufs.getUnconditionalFrame() != null)
    {
      result += ", lin frame : " + ufs.getUnconditionalFrame().getShortName();
    } else
    {
      result += ", lin frame : ?";
    }
    result += ")";
    return result;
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
   * Reached only after the more specific cases for the object returned null.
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
