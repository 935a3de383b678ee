/*
 * Controller for the reference from a sensor-actuator software component type to its
 * SensorActuatorHW. The reference is shown as a name and can be set by typing a name or by picking
 * from the sensor/actuator hardware found inside ECUs.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.ecuresource.ECU;
import autosar3x.ecuresource.HWElement;
import autosar3x.ecuresource.sensoractuator.SensorActuatorHW;
import autosar3x.swcomponent.components.SensorActuatorSoftwareComponentType;

import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;

import java.util.ArrayList;
import java.util.List;

public class SensorActuatorSoftwareComponentTypeController extends AtomicSoftwareComponentTypeController {
    public String getSensorActuatorHW(SensorActuatorSoftwareComponentType currentSensorActuatorSoftwareComponentType) {
        return IdentifiableUtil30.getRefName(currentSensorActuatorSoftwareComponentType.getSensorActuator());
    }

    public void setSensorActuatorHW(SensorActuatorSoftwareComponentType currentSensorActuatorSoftwareComponentType, String currentString) {
        // Removes the literal text "(unresolved)" and the surrounding whitespace. For example, "
        // S1 (unresolved)" becomes "S1".
        currentString = currentString.replace("(unresolved)", "").trim();
        // Empty text after trimming clears the reference.
        if (currentString.isEmpty()) {
            currentSensorActuatorSoftwareComponentType.setSensorActuator(null);
        } else {
            // Resolves the name to a SensorActuatorHW through getOrCreateObjectByReference. A null
            // result leaves the current reference unchanged.
            final SensorActuatorHW value = getOrCreateObjectByReference(currentSensorActuatorSoftwareComponentType, currentString, SensorActuatorHW.class);
            if (value != null) {
                currentSensorActuatorSoftwareComponentType.setSensorActuator(value);
            }
        }
    }

    public void sensorActuatorHWInsertAction(SensorActuatorSoftwareComponentType currentSensorActuatorSoftwareComponentType) {
        // Collects candidates from every ECU reachable from the type, keeping only the directly
        // contained elements that are SensorActuatorHW.
        List<ECU> ecus = ARPackageUtil.getAllElements(currentSensorActuatorSoftwareComponentType, ECU.class);
        List<SensorActuatorHW> sensors = new ArrayList<SensorActuatorHW>();
        for (ECU ecu : ecus) {
            for (HWElement he : ecu.getContainedElements()) {
                if (he instanceof SensorActuatorHW) {
                    sensors.add((SensorActuatorHW) he);
                }
            }
        }
        SensorActuatorHW sensor = dialogUtil.inputfromlist(sensors, "Sensors Actuators HW");
        // A null pick from the dialog leaves the reference unchanged.
        if (sensor != null) {
            currentSensorActuatorSoftwareComponentType.setSensorActuator(sensor);
        }
    }

}
