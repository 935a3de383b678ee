/*
 * Dispatches timing model objects (tolerances, time ranges, cyclic, event- and request-controlled
 * timings, transmission mode conditions and declarations) through the EMF type switch to produce
 * display strings. Each timing-specific case returns null. The generated switch then goes on to
 * the more general cases it tries for that type, so any text comes from the ARObject case, which
 * is looked up on the shared PrintService.instance, or from defaultCase.
 */
package com.calveria.ab.common30.print;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.InfrastructurePackage;
import autosar3x.system.fibex.fibexcore.corecommunication.timing.AbsoluteTolerance;
import autosar3x.system.fibex.fibexcore.corecommunication.timing.CyclicTiming;
import autosar3x.system.fibex.fibexcore.corecommunication.timing.EventControlledTiming;
import autosar3x.system.fibex.fibexcore.corecommunication.timing.RelativeTolerance;
import autosar3x.system.fibex.fibexcore.corecommunication.timing.RequestControlledTiming;
import autosar3x.system.fibex.fibexcore.corecommunication.timing.TimeRangeType;
import autosar3x.system.fibex.fibexcore.corecommunication.timing.TimeRangeTypeTolerance;
import autosar3x.system.fibex.fibexcore.corecommunication.timing.TransmissionModeCondition;
import autosar3x.system.fibex.fibexcore.corecommunication.timing.TransmissionModeDeclaration;
import autosar3x.system.fibex.fibexcore.corecommunication.timing.TransmissionModeFalseTiming;
import autosar3x.system.fibex.fibexcore.corecommunication.timing.util.TimingSwitch;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

class TimingPrintService extends TimingSwitch<String> implements PrintService {

  public String print(Object o) {
    return doSwitch((EObject)o);
  }

  @Override
  public String caseAbsoluteTolerance(AbsoluteTolerance object) {
    // Returning null tells the generated switch that this case has no result. It then tries the
    // more general cases for the object's type in turn and ends in defaultCase if none of them
    // returns a value.
    return null;
  }

  @Override
  public String caseTimeRangeTypeTolerance(TimeRangeTypeTolerance object) {
    return null;
  }

  @Override
  public String caseCyclicTiming(CyclicTiming object) {
    return null;
  }

  @Override
  public String caseTimeRangeType(TimeRangeType object) {
    return null;
  }

  @Override
  public String caseEventControlledTiming(EventControlledTiming object) {
    return null;
  }

  @Override
  public String caseRelativeTolerance(RelativeTolerance object) {
    return null;
  }

  @Override
  public String caseTransmissionModeCondition(TransmissionModeCondition object) {
    return null;
  }

  @Override
  public String caseTransmissionModeDeclaration(TransmissionModeDeclaration object) {
    return null;
  }

  @Override
  public String caseTransmissionModeFalseTiming(TransmissionModeFalseTiming object) {
    return null;
  }

  @Override
  public String caseRequestControlledTiming(RequestControlledTiming object) {
    return null;
  }

  private static String iPrint(Object o) {
    // Sends a nested value back through the shared PrintService.instance, so it is printed by
    // whichever package service handles its type.
    return PrintService.instance.print(o);
  }

  private static String iPrint(java.util.Collection<?> c) {
    // Prints each element and separates them with ", ". For example, two elements give "X, Y", and
    // an empty collection gives "". A first element that prints as "" leaves the buffer empty, so
    // the next element gets no comma before it.
    StringBuffer sb = new StringBuffer();
    for (Object o: c) {
      if (!(sb.length()==0)) {
        sb.append(", ");
      }
      sb.append(iPrint(o));
    }
    return sb.toString();
  }

  @Override
  public String caseARObject(ARObject o) {
    // Delegates to the infrastructure package's service, which is looked up through the
    // PrintService.Internal view of the shared instance.
    return ((InfrastructurePrintService)(((PrintService.Internal)PrintService.instance).getService(InfrastructurePackage.eINSTANCE))).caseARObject(o);
  }

}
