/*
 * Edits a watchdog peripheral in an ECU model for a property view. Getters turn model references
 * into display strings, and setters and insert/remove actions write the user's input back into the
 * WatchDog object. The clock source is set either from typed text, found or created by reference
 * through the inherited helper, or picked from a list of oscillators gathered under the root ECU.
 * Threshold values are an integer list that grows through a validated input dialog and shrinks
 * through a multi-select dialog, both using the inherited dialogUtil and openDialog.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecuresource.peripherals;

import autosar21.ecuresource.ECU;
import autosar21.ecuresource.ecuelectronics.Oscillator;
import autosar21.ecuresource.peripherals.WatchDog;
import autosar21.ecuresource.peripherals.WatchDogModeEnum;

import com.calveria.ab.common21.utils.EcuUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.ValueValidator;

import java.util.List;

public class WatchDogController extends PeripheralController {

    public String getClock(final WatchDog currentWatchDog) {
        return IdentifiableUtil21.getRefName(currentWatchDog.getClockSource());
    }

    public void setClock(final WatchDog currentWatchDog, String currentString) {
        // Removes any "(unresolved)" marker and the surrounding spaces, so "Osc1 (unresolved)" is
        // looked up as "Osc1", and a field holding only the marker counts as empty and clears the
        // reference.
        currentString = currentString.replace("(unresolved)", "").trim();
        if (currentString.isEmpty()) {
            currentWatchDog.setClockSource(null);
        }
        else {
            final Oscillator value = getOrCreateObjectByReference(currentWatchDog, currentString, Oscillator.class);
            // When the lookup yields null, the existing clock source is kept rather than cleared.
            if (value != null) {
                currentWatchDog.setClockSource(value);
            }
        }
    }

    public void clockInsertAction(final WatchDog currentWatchDog) {
        final ECU ecu = (ECU) currentWatchDog.eContainer();
        // Candidates come from the whole root ECU, not just the watchdog's direct container, and
        // the current clock source is removed so the user cannot pick it again.
        final List<Oscillator> oscils = EcuUtil.getElementsInECU(EcuUtil.getRootECU(currentWatchDog), Oscillator.class);
        oscils.remove(currentWatchDog.getClockSource());

        final Oscillator osci = dialogUtil.inputfromlist(oscils, "Oscillators");
        // A null result from the list dialog leaves the clock source unchanged.
        if (osci != null) {
            currentWatchDog.setClockSource(osci);
        }
    }

    public void setMode(WatchDog currentWatchDog, WatchDogModeEnum value) {
        currentWatchDog.setMode(value);

    }

    public void thresholdValueInsertAction(final WatchDog current) {
        final ValueValidator<String> valueValidator = new ValueValidator<String>() {

            protected String getDefaultMessage() {
                return "Invalid integer";
            }

            @Override
            public boolean isValid(final String value) {
                // Accepts only text that parses as an int and is not already in the list: "7"
                // passes the first time, and a second "7" fails with "Value already exists"; "abc"
                // fails with the default message.
                try {
                    Integer.parseInt(value);
                    if (current.getThresholdValues().contains(Integer.valueOf(value)) == false) {
                        return true;
                    }
                    else {
                        message = "Value already exists";
                        return false;
                    }
                }
                catch (final NumberFormatException e) {
                    return false;
                }
            }
        };

        final TextField fint = new TextField("threshold value", "", valueValidator);
        openDialog(INSERT_DLG, "Enter an Integer", fint);
        // A value is added only when the field yields an integer, so the validator's duplicate
        // check keeps the list free of repeats.
        if (fint.getIntegerValue() != null) {
            current.getThresholdValues().add(fint.getIntegerValue());
        }
    }

    public List<Integer> getThresholdValues(final WatchDog current) {
        return current.getThresholdValues();
    }

    public void thresholdValueRemoveAction(final WatchDog current) {
        // Only entries the user picks from the current list are removed; an empty pick removes
        // nothing.
        current.getThresholdValues().removeAll(dialogUtil.inputfrommlist(current.getThresholdValues(), "Threshold values"));
    }

}
