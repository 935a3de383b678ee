/*
 * Handles the cycle time of sensor/actuator hardware. It looks up the structural feature named
 * "cycleTime" by name on the element's EClass, so an element whose class lacks that feature reads
 * as null and ignores writes. Writes run as an EMF operation on the element's transactional
 * editing domain through the workspace operation history. getCreateCycleTime builds on the other
 * two: it reads the value and, when none exists, creates a TimeRange and stores it with
 * setCycleTime.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.ecuresource.basicelements.TimeRange;
import autosar3x.ecuresource.sensoractuator.SensorActuatorHW;
import autosar3x.util.Autosar3xFactory;

import org.artop.ecl.emf.util.WorkspaceEditingDomainUtil;
import org.artop.ecl.emf.util.WorkspaceTransactionUtil;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.workspace.AbstractEMFOperation;

public class SensorActuatorHWController extends HWElementController {
    public TimeRange getCycleTime(SensorActuatorHW curreSensorActuatorHW) {
        // A feature lookup that finds nothing yields null, so a class without "cycleTime" never
        // reaches the eGet call.
        EStructuralFeature cycleTimefeFeature = curreSensorActuatorHW.eClass().getEStructuralFeature("cycleTime");
        if (cycleTimefeFeature != null) {
            return (TimeRange) curreSensorActuatorHW.eGet(cycleTimefeFeature);
        }

        return null;
    }

    public TimeRange getCreateCycleTime(SensorActuatorHW curreSensorActuatorHW) {
        EStructuralFeature cycleTime = curreSensorActuatorHW.eClass().getEStructuralFeature("cycleTime");

        if (cycleTime != null) {
            // The lazy creation path runs only when the feature exists and currently holds no
            // value.
            if (getCycleTime(curreSensorActuatorHW) == null) {
                TimeRange newCycleTime = Autosar3xFactory.eINSTANCE.createTimeRange();
                // The new range is stored through the transactional setter before it is returned,
                // so the caller gets the same instance the model holds.
                setCycleTime(curreSensorActuatorHW, newCycleTime);
                return newCycleTime;
            } else {
                return getCycleTime(curreSensorActuatorHW);
            }
        }
        return null;
    }

    public void setCycleTime(final SensorActuatorHW curreSensorActuatorHW, final TimeRange cycleTime) {
        final EStructuralFeature cycleTimeFeature = curreSensorActuatorHW.eClass().getEStructuralFeature("cycleTime");

        if (cycleTimeFeature != null) {
            TransactionalEditingDomain editingDomain = WorkspaceEditingDomainUtil.getEditingDomain(curreSensorActuatorHW);
            // The model change happens inside doExecute, which the operation history runs within a
            // transaction on the element's editing domain.
            AbstractEMFOperation o = new AbstractEMFOperation(editingDomain, "setCycleTime", WorkspaceTransactionUtil.getDefaultTransactionOptions()) {
                @Override
                protected IStatus doExecute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
                    curreSensorActuatorHW.eSet(cycleTimeFeature, cycleTime);
                    return Status.OK_STATUS;
                }

                @Override
                public boolean canUndo() {
                    // The operation reports itself as not undoable.
                    return false;
                }
            };
            try {
                // Runs with a NullProgressMonitor and no adaptable info.
                WorkspaceTransactionUtil.getOperationHistory(editingDomain).execute(o, new NullProgressMonitor(), null);
            } catch (ExecutionException e) {
            }
        }
    }

}
