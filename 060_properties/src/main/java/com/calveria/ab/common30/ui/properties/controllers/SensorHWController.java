/*
 * Property accessors for sensor hardware: plain setters for accuracy, resolution, type and signal
 * quality, plus get/set pairs for the typical, minimum and maximum cycle time. The getters return
 * null while no TimeRange exists. Each setter first creates a TimeRange, which means setting one
 * bound alone creates the range with the other two unset. These setters write the model directly,
 * without the operation used by the inherited setCycleTime.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.ecuresource.sensoractuator.SensorHW;
import autosar3x.ecuresource.sensoractuator.SensorHwSignalQualityEnum;
import autosar3x.util.Autosar3xFactory;

public class SensorHWController extends SensorActuatorHWController {
    public void setAccuracy(SensorHW currentSensorHW, double value) {
        currentSensorHW.setAccuracy(value);
    }

    public void setResolution(SensorHW currentSensorHW, double value) {
        currentSensorHW.setResolution(value);
    }

    public void setType(SensorHW currentSensorHW, String value) {
        currentSensorHW.setType(value);
    }

    public void setSignalQuality(SensorHW currentSensorHW, SensorHwSignalQualityEnum value) {
        currentSensorHW.setSignalQuality(value);
    }

    /**
     * A missing cycle time reads as null rather than as a number.
     */
    public Double getGetCYCLETIMETypical(SensorHW currentSensorHW) {
        if (currentSensorHW.getCycleTime() == null)
            return null;
        return currentSensorHW.getCycleTime().getTypical();
    }

    public void setGetCYCLETIMETypical(SensorHW currentSensorHW, Double currentDouble) {
        // Creates the range on demand, so the setTypical call below always has a TimeRange to
        // write to.
        if (currentSensorHW.getCycleTime() == null) {
            currentSensorHW.setCycleTime(Autosar3xFactory.eINSTANCE.createTimeRange());
        }
        currentSensorHW.getCycleTime().setTypical(currentDouble);
    }

    public Double getGetCYCLETIMEMin(SensorHW currentSensorHW) {
        if (currentSensorHW.getCycleTime() == null)
            return null;
        return currentSensorHW.getCycleTime().getMin();
    }

    public void setGetCYCLETIMEMin(SensorHW currentSensorHW, Double currentDouble) {
        if (currentSensorHW.getCycleTime() == null) {
            currentSensorHW.setCycleTime(Autosar3xFactory.eINSTANCE.createTimeRange());
        }
        currentSensorHW.getCycleTime().setMin(currentDouble);
    }

    public Double getGetCYCLETIMEMax(SensorHW currentSensorHW) {
        if (currentSensorHW.getCycleTime() == null)
            return null;
        return currentSensorHW.getCycleTime().getMax();
    }

    public void setGetCYCLETIMEMax(SensorHW currentSensorHW, Double currentDouble) {
        if (currentSensorHW.getCycleTime() == null) {
            currentSensorHW.setCycleTime(Autosar3xFactory.eINSTANCE.createTimeRange());
        }
        currentSensorHW.getCycleTime().setMax(currentDouble);
    }
}
