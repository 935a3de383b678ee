/*
 * Builds a new CyclicTiming from a three-field dialog and attaches it to the IPduTiming of the
 * selected object. createCyclicTiming creates the timing and opens the dialog. It then calls
 * setStructureFor, and only after that copies the field values into two new TimeRangeType values
 * and the repetition count. setStructureFor creates an IPduTiming on an IPduTriggering or
 * SignalIPdu context only when none exists yet.
 */
package com.calveria.ab.common30.ui.extendedapi.system;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.SignalIPdu;
import autosar3x.system.fibex.fibexcore.corecommunication.timing.CyclicTiming;
import autosar3x.system.fibex.fibexcore.corecommunication.timing.TimeRangeType;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common30.ui.treeitems.DialogUtils;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import org.eclipse.core.runtime.OperationCanceledException;

public class CyclicTiming_ExtendedApi {

  /**
   * Create and open the appropriate dialog to create and parameters a given object.
   * 
   * @param current current ARObject context (usually selection in workbench)
   * @param dialogUtil {@link DialogToolkit} dialog tool-kit used to open the dialog
   * @return a new object if the user choice OK
   * @throws OperationCanceledException if the user choices to Cancel dialog
   */
  public static CyclicTiming createCyclicTiming(final ARObject current, final DialogToolkit dialogUtil)
    throws OperationCanceledException {

    final CyclicTiming timing = Autosar3xFactory.eINSTANCE.createCyclicTiming();

    final TextField fStartingTime = new TextField("starting time", "0.0");
    fStartingTime.setValidator(DialogUtils.getDoubleValidator());

    final TextField fRepeatingTime = new TextField("repeating time", "1.0");
    fRepeatingTime.setValidator(DialogUtils.getDoubleValidator());

    final TextField fFinalRepetitions = new TextField("final repetitions", "1");
    fFinalRepetitions.setValidator(DialogUtils.getIntegerValidator());


    // Per the method contract, Cancel surfaces as OperationCanceledException, so none of the
    // following steps, including the changes made to current, run in that case.
    dialogUtil.openDialog(DialogToolkit.CREATE_DLG, "Create Cyclic Timing", new IField[] {
      fStartingTime, fRepeatingTime, fFinalRepetitions });

    // When current is neither an IPduTriggering nor a SignalIPdu, the timing is returned without
    // any IPduTiming link.
    setStructureFor(current, timing);

    final TimeRangeType trt1 = Autosar3xFactory.eINSTANCE.createTimeRangeType();
    // The reads depend on the validators set on the fields; with the defaults this yields a start
    // of 0.0, a repeat of 1.0 and 1 final repetition.
    trt1.setValue(new Double(fStartingTime.getDoubleValue()));
    timing.setStartingTime(trt1);

    final TimeRangeType trt2 = Autosar3xFactory.eINSTANCE.createTimeRangeType();
    trt2.setValue(new Double(fRepeatingTime.getDoubleValue()));
    timing.setRepeatingTime(trt2);
    timing.setFinalRepetitions(fFinalRepetitions.getIntegerValue());

    return timing;
  }

  private static void setStructureFor(final ARObject current, final CyclicTiming timing) {
    if (current instanceof IPduTriggering) {
      final IPduTriggering currentIPduTriggering = (IPduTriggering) current;
      // An existing timing requirement is reused rather than replaced, so earlier timings attached
      // to it stay in place.
      if (currentIPduTriggering.getTimingRequirement() == null) {
        currentIPduTriggering.setTimingRequirement(Autosar3xFactory.eINSTANCE.createIPduTiming());
      }

      timing.setIPduTiming(currentIPduTriggering.getTimingRequirement());
    }
    // This check is not an else branch; a context matching both types ends up linked to the
    // SignalIPdu's timing specification.
    if (current instanceof SignalIPdu) {
      final SignalIPdu currentSignalIPdu = (SignalIPdu) current;
      
      if (currentSignalIPdu.getIPduTimingSpecification() == null) {
        currentSignalIPdu.setIPduTimingSpecification(Autosar3xFactory.eINSTANCE.createIPduTiming());
      }
      timing.setIPduTiming(currentSignalIPdu.getIPduTimingSpecification());
    }
  }

}
