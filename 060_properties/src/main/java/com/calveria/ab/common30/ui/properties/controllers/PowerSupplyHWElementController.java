/*
 * Property-sheet controller that reads and writes the attributes of a PowerSupplyHWElement for UI
 * widgets. Plain attributes go straight to the element's own setters. The over-current,
 * over-voltage and under-voltage notification sub-objects are read through null-safe getters and
 * written through setters that create the sub-object on first write. Each notification also holds
 * a list of interrupt port references, shown as one string and edited through paired insert and
 * remove actions that let the user pick ports from a list dialog. The unsuffixed interrupt methods
 * act on over-current, suffix 2 on over-voltage and suffix 3 on under-voltage.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.ecuresource.ECU;
import autosar3x.ecuresource.HWElement;
import autosar3x.ecuresource.ecuelectronics.HwElementResetOnFaultBehaviourEnum;
import autosar3x.ecuresource.ecuelectronics.PowerSupplyHWElement;
import autosar3x.ecuresource.processingunit.InterruptProduceHWPort;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common30.utils.IdentifiableUtil30;

import java.util.ArrayList;
import java.util.List;

/**
 * Declares no fields of its own, and every method takes the target element as its first argument,
 * so one instance can serve any element; the list dialogs come from the inherited dialogUtil.
 */
public class PowerSupplyHWElementController extends ECUElectronicsController {
    /**
     * The setter method for BackupCapacity.
     *
     * @param currentPowerSupplyHWElement
     */
    public void setBackupCapacity(
        final PowerSupplyHWElement currentPowerSupplyHWElement,
        final Double value) {
        // The boxed value is passed through unchanged, so a null from the widget reaches the model
        // as null; no range check happens here.
        currentPowerSupplyHWElement.setBackupCapacity(value);
    }

    /**
     * The setter method for DefaultVoltageOnReset.
     *
     * @param currentPowerSupplyHWElement
     */
    public void setDefaultVoltageOnReset(
        final PowerSupplyHWElement currentPowerSupplyHWElement,
        final Double value) {
        currentPowerSupplyHWElement.setDefaultVoltageOnReset(value);
    }

    /**
     * The setter method for MaxVoltage.
     *
     * @param currentPowerSupplyHWElement
     */
    public void setMaxVoltage(
        final PowerSupplyHWElement currentPowerSupplyHWElement,
        final Double value) {
        // Written independently of setMinVoltage; this class does not enforce any ordering between
        // the two limits.
        currentPowerSupplyHWElement.setMaxVoltage(value);
    }

    /**
     * The setter method for MinVoltage.
     *
     * @param currentPowerSupplyHWElement
     */
    public void setMinVoltage(
        final PowerSupplyHWElement currentPowerSupplyHWElement,
        final Double value) {
        // Written independently of setMaxVoltage, so the stored minimum may end up above the
        // stored maximum as far as this class is concerned.
        currentPowerSupplyHWElement.setMinVoltage(value);
    }

    /**
     * The setter method for NotificationOverTemperature.
     *
     * @param currentPowerSupplyHWElement
     */
    public void setNotificationOverTemperature(
        final PowerSupplyHWElement currentPowerSupplyHWElement,
        final Boolean value) {
        currentPowerSupplyHWElement.setNotificationOverTemperature(value);
    }

    /**
     * The setter method for NotificationReset.
     *
     * @param currentPowerSupplyHWElement
     */
    public void setNotificationReset(
        final PowerSupplyHWElement currentPowerSupplyHWElement,
        final Boolean value) {
        currentPowerSupplyHWElement.setNotificationReset(value);
    }

    /**
     * The setter method for ResetDelay.
     *
     * @param currentPowerSupplyHWElement
     */
    public void setResetDelay(
        final PowerSupplyHWElement currentPowerSupplyHWElement,
        final Double value) {
        currentPowerSupplyHWElement.setResetDelay(value);
    }

    /**
     * The setter method for ResetOnFaultBehaviour.
     *
     * @param currentPowerSupplyHWElement
     */
    public void setResetOnFaultBehaviour(
        final PowerSupplyHWElement currentPowerSupplyHWElement,
        final HwElementResetOnFaultBehaviourEnum value) {
        // The enum literal chosen in the UI is stored as is; a null value is forwarded like any
        // other.
        currentPowerSupplyHWElement.setResetOnFaultBehaviour(value);
    }

    /**
     * The setter method for WakeupCapability.
     *
     * @param currentPowerSupplyHWElement
     */
    public void setWakeupCapability(
        final PowerSupplyHWElement currentPowerSupplyHWElement,
        final Boolean value) {
        currentPowerSupplyHWElement.setWakeupCapability(value);
    }

    /**
     * The getter method for OverCurrentNotification.Hysteresis.
     *
     * @param currentPowerSupplyHWElement
     * @return
     */
    public Double getOverCurrentNotificationHysteresis(
        final PowerSupplyHWElement currentPowerSupplyHWElement) {
        // An element without an over-current notification reports null instead of creating one, so
        // just displaying the page never changes the model.
        if (currentPowerSupplyHWElement.getOverCurrentNotification() == null) {
            return null;
        }
        return currentPowerSupplyHWElement.getOverCurrentNotification()
                                          .getHysteresis();
    }

    /**
     * The setter method for OverCurrentNotification.Hysteresis.
     *
     * @param currentPowerSupplyHWElement
     * @param currentDouble
     */
    public void setOverCurrentNotificationHysteresis(
        final PowerSupplyHWElement currentPowerSupplyHWElement,
        final Double currentDouble) {
        // Creates the notification on first write so callers need not know whether it exists; e.g.
        // setting 0.5 on a fresh element first creates the object, then stores 0.5, leaving its
        // level unset.
        if (currentPowerSupplyHWElement.getOverCurrentNotification() == null) {
            currentPowerSupplyHWElement.setOverCurrentNotification(
                Autosar3xFactory.eINSTANCE.createPowerSupplyCurrentNotification());
        }
        // Re-reads the notification rather than keeping a local, so the same line covers both the
        // existing and the freshly created object.
        currentPowerSupplyHWElement.getOverCurrentNotification()
                                   .setHysteresis(currentDouble);
    }

    /**
     * The getter method for OverCurrentNotification.Level.
     *
     * @param currentPowerSupplyHWElement
     * @return
     */
    public Double getOverCurrentNotificationLevel(
        final PowerSupplyHWElement currentPowerSupplyHWElement) {
        // Same null rule as the hysteresis getter: with no notification the level shows as null.
        if (currentPowerSupplyHWElement.getOverCurrentNotification() == null) {
            return null;
        }
        return currentPowerSupplyHWElement.getOverCurrentNotification()
                                          .getLevel();
    }

    /**
     * The setter method for OverCurrentNotification.Level.
     *
     * @param currentPowerSupplyHWElement
     * @param currentDouble
     */
    public void setOverCurrentNotificationLevel(
        final PowerSupplyHWElement currentPowerSupplyHWElement,
        final Double currentDouble) {
        // Shares one notification object with the hysteresis setter, so whichever is written first
        // creates it and the other reuses it.
        if (currentPowerSupplyHWElement.getOverCurrentNotification() == null) {
            currentPowerSupplyHWElement.setOverCurrentNotification(
                Autosar3xFactory.eINSTANCE.createPowerSupplyCurrentNotification());
        }
        currentPowerSupplyHWElement.getOverCurrentNotification()
                                   .setLevel(currentDouble);
    }

    /**
     * The getter method for OverCurrentNotification.Interrupt.refs.
     *
     * @param currentPowerSupplyHWElement
     * @return
     */
    public String getInterruptRefs(
        final PowerSupplyHWElement currentPowerSupplyHWElement) {
        // With no notification there is nothing to list and null is returned; otherwise
        // IdentifiableUtil30 folds the interrupt list into one display string.
        if (currentPowerSupplyHWElement.getOverCurrentNotification() == null) {
            return null;
        }
        return IdentifiableUtil30.getRefName(currentPowerSupplyHWElement.getOverCurrentNotification()
                                                                        .getInterrupts());
    }

    /**
     * The method is called on Insert button to validate the changes.
     *
     * @param currentPowerSupplyHWElement
     */
    public void interruptRefsInsertAction(
        final PowerSupplyHWElement currentPowerSupplyHWElement) {
        // Holds the candidate ports the user may add.
        List<InterruptProduceHWPort> ports = new ArrayList<InterruptProduceHWPort>();

        // Precondition: the element must sit directly in an ECU, because its container is cast to
        // ECU, and the over-current notification must already exist, because it is used below
        // without a null check.
        for (HWElement he : ((ECU) currentPowerSupplyHWElement.eContainer()).getContainedElements()) {
            // Only sibling elements of type InterruptProduceHWPort not yet referenced qualify;
            // e.g. with ports A, B, C in the ECU and B already referenced, the dialog offers A and
            // C, so duplicates are never offered.
            if ((he instanceof InterruptProduceHWPort) &&
                    !currentPowerSupplyHWElement.getOverCurrentNotification()
                                                    .getInterrupts().contains(he)) {
                ports.add((InterruptProduceHWPort) he);
            }
        }

        // The dialog's result replaces the candidate list, and whatever it returns is appended
        // next.
        ports = dialogUtil.inputfrommlist(ports, "Interrupt Produce HW Ports");
        currentPowerSupplyHWElement.getOverCurrentNotification()
                                   .getInterrupts().addAll(ports);
    }

    /**
     * The method is called on Remove button to validate the changes.
     *
     * @param currentPowerSupplyHWElement
     */
    public void interruptRefsRemoveAction(
        final PowerSupplyHWElement currentPowerSupplyHWElement) {
        // Offers exactly the currently referenced ports; e.g. with A and B referenced and A
        // picked, only B remains. The notification must already exist, as it is read without a
        // null check.
        List<InterruptProduceHWPort> ports = dialogUtil.inputfrommlist(currentPowerSupplyHWElement.getOverCurrentNotification()
                                                                                                   .getInterrupts(),
                "Interrupt Produce HW Ports");
        currentPowerSupplyHWElement.getOverCurrentNotification()
                                   .getInterrupts().removeAll(ports);
    }

    /**
     * The getter method for OverVoltageNotification.Hystereses.
     *
     * @param currentPowerSupplyHWElement
     * @return
     */
    public Double getOverVoltageNotificationHystereses(
        final PowerSupplyHWElement currentPowerSupplyHWElement) {
        // The voltage notification type names this accessor getHystereses, unlike getHysteresis on
        // the current notification; with no over-voltage notification the result is null.
        if (currentPowerSupplyHWElement.getOverVoltageNotification() == null) {
            return null;
        }
        return currentPowerSupplyHWElement.getOverVoltageNotification()
                                          .getHystereses();
    }

    /**
     * The setter method for OverVoltageNotification.Hystereses.
     *
     * @param currentPowerSupplyHWElement
     * @param currentDouble
     */
    public void setOverVoltageNotificationHystereses(
        final PowerSupplyHWElement currentPowerSupplyHWElement,
        final Double currentDouble) {
        // The over-voltage slot gets a PowerSupplyVoltageNotification, the same type used for
        // under-voltage, while over-current uses the current-notification type.
        if (currentPowerSupplyHWElement.getOverVoltageNotification() == null) {
            currentPowerSupplyHWElement.setOverVoltageNotification(
                Autosar3xFactory.eINSTANCE.createPowerSupplyVoltageNotification());
        }
        currentPowerSupplyHWElement.getOverVoltageNotification()
                                   .setHystereses(currentDouble);
    }

    /**
     * The getter method for OverVoltageNotification.Level.
     *
     * @param currentPowerSupplyHWElement
     * @return
     */
    public Double getOverVoltageNotificationLevel(
        final PowerSupplyHWElement currentPowerSupplyHWElement) {
        // Returns null when no over-voltage notification exists, leaving the model untouched.
        if (currentPowerSupplyHWElement.getOverVoltageNotification() == null) {
            return null;
        }
        return currentPowerSupplyHWElement.getOverVoltageNotification()
                                          .getLevel();
    }

    /**
     * The setter method for OverVoltageNotification.Level.
     *
     * @param currentPowerSupplyHWElement
     * @param currentDouble
     */
    public void setOverVoltageNotificationLevel(
        final PowerSupplyHWElement currentPowerSupplyHWElement,
        final Double currentDouble) {
        // Reuses the notification that the hystereses setter may already have created, and creates
        // it otherwise.
        if (currentPowerSupplyHWElement.getOverVoltageNotification() == null) {
            currentPowerSupplyHWElement.setOverVoltageNotification(
                Autosar3xFactory.eINSTANCE.createPowerSupplyVoltageNotification());
        }
        currentPowerSupplyHWElement.getOverVoltageNotification()
                                   .setLevel(currentDouble);
    }

    /**
     * The getter method for OverVoltageNotification.Interrupt.refs.
     *
     * @param currentPowerSupplyHWElement
     * @return
     */
    public String getInterruptRefs2(
        final PowerSupplyHWElement currentPowerSupplyHWElement) {
        // Over-voltage counterpart of getInterruptRefs: null without a notification, otherwise the
        // joined reference names.
        if (currentPowerSupplyHWElement.getOverVoltageNotification() == null) {
            return null;
        }
        return IdentifiableUtil30.getRefName(currentPowerSupplyHWElement.getOverVoltageNotification()
                                                                        .getInterrupts());
    }

    /**
     * The method is called on Insert button to validate the changes.
     *
     * @param currentPowerSupplyHWElement
     */
    public void interruptRefs2InsertAction(
        final PowerSupplyHWElement currentPowerSupplyHWElement) {
        List<InterruptProduceHWPort> ports = new ArrayList<InterruptProduceHWPort>();

        // Same ECU-container and existing-notification preconditions as the over-current insert,
        // but candidates are filtered against the over-voltage interrupts; a port referenced by
        // the over-current notification can still be offered here.
        for (HWElement he : ((ECU) currentPowerSupplyHWElement.eContainer()).getContainedElements()) {
            if ((he instanceof InterruptProduceHWPort) &&
                    !currentPowerSupplyHWElement.getOverVoltageNotification()
                                                    .getInterrupts().contains(he)) {
                ports.add((InterruptProduceHWPort) he);
            }
        }

        // Ports the user picks are appended to the over-voltage list only.
        ports = dialogUtil.inputfrommlist(ports, "Interrupt Produce HW Ports");
        currentPowerSupplyHWElement.getOverVoltageNotification()
                                   .getInterrupts().addAll(ports);
    }

    /**
     * The method is called on Remove button to validate the changes.
     *
     * @param currentPowerSupplyHWElement
     */
    public void interruptRefs2RemoveAction(
        final PowerSupplyHWElement currentPowerSupplyHWElement) {
        // Offers and removes only over-voltage references, so the other two notifications keep
        // their interrupt lists.
        List<InterruptProduceHWPort> ports = dialogUtil.inputfrommlist(currentPowerSupplyHWElement.getOverVoltageNotification()
                                                                                                   .getInterrupts(),
                "Interrupt Produce HW Ports");
        currentPowerSupplyHWElement.getOverVoltageNotification()
                                   .getInterrupts().removeAll(ports);
    }

    /**
     * The getter method for UnderVoltageNotification.Hystereses.
     *
     * @param currentPowerSupplyHWElement
     * @return
     */
    public Double getUnderVoltageNotificationHystereses(
        final PowerSupplyHWElement currentPowerSupplyHWElement) {
        // Reads the under-voltage notification, which is separate from the over-voltage one
        // although both share a type.
        if (currentPowerSupplyHWElement.getUnderVoltageNotification() == null) {
            return null;
        }
        return currentPowerSupplyHWElement.getUnderVoltageNotification()
                                          .getHystereses();
    }

    /**
     * The setter method for UnderVoltageNotification.Hystereses.
     *
     * @param currentPowerSupplyHWElement
     * @param currentDouble
     */
    public void setUnderVoltageNotificationHystereses(
        final PowerSupplyHWElement currentPowerSupplyHWElement,
        final Double currentDouble) {
        // Creating the under-voltage notification here does not create the over-voltage one, and
        // the reverse holds too.
        if (currentPowerSupplyHWElement.getUnderVoltageNotification() == null) {
            currentPowerSupplyHWElement.setUnderVoltageNotification(
                Autosar3xFactory.eINSTANCE.createPowerSupplyVoltageNotification());
        }
        currentPowerSupplyHWElement.getUnderVoltageNotification()
                                   .setHystereses(currentDouble);
    }

    /**
     * The getter method for UnderVoltageNotification.Level.
     *
     * @param currentPowerSupplyHWElement
     * @return
     */
    public Double getUnderVoltageNotificationLevel(
        final PowerSupplyHWElement currentPowerSupplyHWElement) {
        // Returns null until something has created the under-voltage notification.
        if (currentPowerSupplyHWElement.getUnderVoltageNotification() == null) {
            return null;
        }
        return currentPowerSupplyHWElement.getUnderVoltageNotification()
                                          .getLevel();
    }

    /**
     * The setter method for UnderVoltageNotification.Level.
     *
     * @param currentPowerSupplyHWElement
     * @param currentDouble
     */
    public void setUnderVoltageNotificationLevel(
        final PowerSupplyHWElement currentPowerSupplyHWElement,
        final Double currentDouble) {
        // Creates the under-voltage notification on first write, then stores the level in it.
        if (currentPowerSupplyHWElement.getUnderVoltageNotification() == null) {
            currentPowerSupplyHWElement.setUnderVoltageNotification(
                Autosar3xFactory.eINSTANCE.createPowerSupplyVoltageNotification());
        }
        currentPowerSupplyHWElement.getUnderVoltageNotification()
                                   .setLevel(currentDouble);
    }

    /**
     * The getter method for UnderVoltageNotification.Interrupt.refs.
     *
     * @param currentPowerSupplyHWElement
     * @return
     */
    public String getInterruptRefs3(
        final PowerSupplyHWElement currentPowerSupplyHWElement) {
        // Under-voltage counterpart of getInterruptRefs, with the same null rule.
        if (currentPowerSupplyHWElement.getUnderVoltageNotification() == null) {
            return null;
        }
        return IdentifiableUtil30.getRefName(currentPowerSupplyHWElement.getUnderVoltageNotification()
                                                                        .getInterrupts());
    }

    /**
     * The method is called on Insert button to validate the changes.
     *
     * @param currentPowerSupplyHWElement
     */
    public void interruptRefs3InsertAction(
        final PowerSupplyHWElement currentPowerSupplyHWElement) {
        List<InterruptProduceHWPort> ports = new ArrayList<InterruptProduceHWPort>();

        // Requires an ECU container and an existing under-voltage notification; candidates are the
        // ECU's interrupt ports not already in that notification's list.
        for (HWElement he : ((ECU) currentPowerSupplyHWElement.eContainer()).getContainedElements()) {
            if ((he instanceof InterruptProduceHWPort) &&
                    !currentPowerSupplyHWElement.getUnderVoltageNotification()
                                                    .getInterrupts().contains(he)) {
                ports.add((InterruptProduceHWPort) he);
            }
        }

        // The selection is appended to the under-voltage interrupts.
        ports = dialogUtil.inputfrommlist(ports, "Interrupt Produce HW Ports");
        currentPowerSupplyHWElement.getUnderVoltageNotification()
                                   .getInterrupts().addAll(ports);
    }

    /**
     * The method is called on Remove button to validate the changes.
     *
     * @param currentPowerSupplyHWElement
     */
    public void interruptRefs3RemoveAction(
        final PowerSupplyHWElement currentPowerSupplyHWElement) {
        // Only ports already referenced by the under-voltage notification can be picked, and the
        // chosen ones are removed from it.
        List<InterruptProduceHWPort> ports = dialogUtil.inputfrommlist(currentPowerSupplyHWElement.getUnderVoltageNotification()
                                                                                                   .getInterrupts(),
                "Interrupt Produce HW Ports");
        currentPowerSupplyHWElement.getUnderVoltageNotification()
                                   .getInterrupts().removeAll(ports);
    }
}
