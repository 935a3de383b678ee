/*
 * Lets the property view set a DigitalIO's edge detection, passing the chosen enum value straight
 * to the model.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.ecuresource.peripherals.DigitalIO;
import autosar3x.ecuresource.peripherals.DigitalIoEdgeDetectionEnum;

public class DigitalIOController extends PeripheralController {



  //--- DigitalIO::edgeDetection
  
    public void setEdgeDetection(DigitalIO currentDigitalIO, DigitalIoEdgeDetectionEnum value) {
        currentDigitalIO.setEdgeDetection(value);
    }

  
}
