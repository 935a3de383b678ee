/*
 * Prints stack-usage model objects as short labels that name the ECU they apply to, using the EMF
 * switch generated for the stack-usage package. Measured, rough-estimate and worst-case usages are
 * formatted here. Aggregated usage goes to the software-mapping print service and the generic
 * ARObject fallback goes to the infrastructure service, both fetched from the shared `instance`.
 */
package com.calveria.ab.common20.print;

import autosar20.genericstructure.infrastructure.ARObject;
import autosar20.genericstructure.infrastructure.InfrastructurePackage;
import autosar20.swcomponent.resources.stackusage.MeasuredStackUsage;
import autosar20.swcomponent.resources.stackusage.RoughEstimateStackUsage;
import autosar20.swcomponent.resources.stackusage.WorstCaseStackUsage;
import autosar20.swcomponent.resources.stackusage.util.StackusageSwitch;
import autosar20.system.swmapping.AggregatedStackUsage;
import autosar20.system.swmapping.SwmappingPackage;

import com.calveria.ab.common20.utils.IdentifiableUtil20;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class StackusagePrintService extends StackusageSwitch<String>
    implements PrintService
{

  /**
   * {@inheritDoc}
   */
  @Override
public String print(Object theObject)
  {
    // A non-EObject argument fails the cast before any dispatch happens.
    return doSwitch((EObject) theObject);
  }

  public String caseMeasuredStackUsage(MeasuredStackUsage object)
  {
    // The ECU reference is rendered through IdentifiableUtil20.getRefName, as in the two cases
    // below, so the three labels differ only in their prefix.
    return "measured stack usage on: " + IdentifiableUtil20.getRefName(object.getEcu());
  }

  public String caseRoughEstimateStackUsage(RoughEstimateStackUsage object)
  {
    return "rough estimate stack usage on: " + IdentifiableUtil20.getRefName(object.getEcu());
  }

  public String caseWorstCaseStackUsage(WorstCaseStackUsage object)
  {
    return "worst case stack usage on: " + IdentifiableUtil20.getRefName(object.getEcu());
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

  /**
   * AggregatedStackUsage belongs to the software-mapping package, so its text comes from that
   * package's print service rather than being built here.
   */
  public String caseAggregatedStackUsage(AggregatedStackUsage object)
  {
    return ((SwmappingPrintService)((PrintService.Internal)instance).getService(
        SwmappingPackage.eINSTANCE)).caseAggregatedStackUsage(object);
  }

  /**
   * The switch reaches this case only when every more specific case for the object returned null.
   */
  public String caseARObject(ARObject object)
  {
    return ((InfrastructurePrintService)((PrintService.Internal)instance).getService(
        InfrastructurePackage.eINSTANCE)).caseARObject(object);
  }

}
